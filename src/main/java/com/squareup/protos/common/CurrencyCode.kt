/*
 * Wire enum that maps currency codes to protobuf numbers 1 through 15. ADAPTER and fromValue
 * convert numbers back to constants.
 */
package com.squareup.protos.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/** ISO 4217 currency codes. */
public enum class CurrencyCode(override val value: Int) : WireEnum {
  AUD(1), CAD(2), CHF(3), CNY(4), DKK(5), EUR(6), GBP(7), HKD(8), JPY(9), MXN(10), NOK(11), NZD(12), SEK(13), SGD(14), USD(15);

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CurrencyCode> = object : EnumAdapter<CurrencyCode>(CurrencyCode::class, PROTO_2, null) {
      override fun fromValue(value: Int): CurrencyCode? = CurrencyCode.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(value: Int): CurrencyCode? = entries.firstOrNull { it.value == value }
  }
}
