/*
 * Maps payment proposal states to wire numbers 1 to 5. fromValue scans the entries for a match and
 * returns null for any other number, such as 0, which the adapter then reports as an unknown
 * constant.
 */
package com.squareup.protos.connect.v2

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/** Where a payment proposal stands. */
public enum class PaymentProposalStatus(override val value: Int) : WireEnum {
  PENDING(1), READY(2), COMPLETED(3), CANCELED(4), EXPIRED(5);

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PaymentProposalStatus> = object : EnumAdapter<PaymentProposalStatus>(PaymentProposalStatus::class, PROTO_2, null) {
      override fun fromValue(value: Int): PaymentProposalStatus? = PaymentProposalStatus.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(value: Int): PaymentProposalStatus? = entries.firstOrNull { it.value == value }
  }
}
