/*
 * Holds one payment refund as an immutable protobuf message with eleven single-valued fields and
 * one repeated list of ProcessingFee entries. Instances come from the constructor, copy,
 * Builder.build or ADAPTER.decode, and newBuilder turns one back into an editable Builder. ADAPTER
 * writes tags 1 to 12 in order, followed by any unknown bytes. Its decode gathers every field in
 * locals before one constructor call, so processing_fee fills element by element while each other
 * field takes the last value seen. CREATOR reuses ADAPTER for Android parcels, and redact runs the
 * two Money fields and each fee through their own redaction.
 */
package com.squareup.protos.connect.v2

import android.os.Parcelable
import com.squareup.protos.connect.v2.common.Money
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

/** A refund of (part of) a payment. */
public class PaymentRefund(
  id: String? = null,
  status: String? = null,
  created_at: String? = null,
  updated_at: String? = null,
  payment_id: String? = null,
  amount_money: Money? = null,
  app_fee_money: Money? = null,
  location_id: String? = null,
  order_id: String? = null,
  team_member_id: String? = null,
  processing_fee: List<ProcessingFee> = emptyList(),
  reason: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PaymentRefund, PaymentRefund.Builder>(ADAPTER, unknownFields) {
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val id: String? = id

  /**
   * Status here is free text, not an enum, so decode stores whatever string tag 2 carries and
   * needs no fallback for unknown numbers.
   */
  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val status: String? = status

  @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val created_at: String? = created_at

  @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val updated_at: String? = updated_at

  @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val payment_id: String? = payment_id

  @WireField(tag = 6, adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER")
  @JvmField
  public val amount_money: Money? = amount_money

  @WireField(tag = 7, adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER")
  @JvmField
  public val app_fee_money: Money? = app_fee_money

  @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val location_id: String? = location_id

  @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val order_id: String? = order_id

  @WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val team_member_id: String? = team_member_id

  /**
   * Never null: the default is an empty list, and whatever list is given goes through
   * immutableCopyOf before it is stored; fees keep their wire order.
   */
  @WireField(tag = 11, adapter = "com.squareup.protos.connect.v2.ProcessingFee#ADAPTER", label = WireField.Label.REPEATED)
  @JvmField
  public val processing_fee: List<ProcessingFee> = immutableCopyOf("processing_fee", processing_fee)

  @WireField(tag = 12, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val reason: String? = reason

  /**
   * Hands the builder this object's own processing_fee list and carries unknownFields over, so
   * build() on an unchanged builder gives an equal refund.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.id = id
    builder.status = status
    builder.created_at = created_at
    builder.updated_at = updated_at
    builder.payment_id = payment_id
    builder.amount_money = amount_money
    builder.app_fee_money = app_fee_money
    builder.location_id = location_id
    builder.order_id = order_id
    builder.team_member_id = team_member_id
    builder.processing_fee = processing_fee
    builder.reason = reason
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * unknownFields is compared first and then each field in turn; processing_fee uses List
   * equality, so the same fees in a different order make two refunds unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PaymentRefund) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (status != other.status) return false
    if (created_at != other.created_at) return false
    if (updated_at != other.updated_at) return false
    if (payment_id != other.payment_id) return false
    if (amount_money != other.amount_money) return false
    if (app_fee_money != other.app_fee_money) return false
    if (location_id != other.location_id) return false
    if (order_id != other.order_id) return false
    if (team_member_id != other.team_member_id) return false
    if (processing_fee != other.processing_fee) return false
    if (reason != other.reason) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field and computed again on every call when the
   * sum comes out as 0. processing_fee needs no null case because the list is never null; an empty
   * list still adds its List hash, and reordering the fees changes the result.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (id?.hashCode() ?: 0)
      result = result * 37 + (status?.hashCode() ?: 0)
      result = result * 37 + (created_at?.hashCode() ?: 0)
      result = result * 37 + (updated_at?.hashCode() ?: 0)
      result = result * 37 + (payment_id?.hashCode() ?: 0)
      result = result * 37 + (amount_money?.hashCode() ?: 0)
      result = result * 37 + (app_fee_money?.hashCode() ?: 0)
      result = result * 37 + (location_id?.hashCode() ?: 0)
      result = result * 37 + (order_id?.hashCode() ?: 0)
      result = result * 37 + (team_member_id?.hashCode() ?: 0)
      result = result * 37 + processing_fee.hashCode()
      result = result * 37 + (reason?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * processing_fee appears only when non-empty and prints through the list's own toString without
   * sanitize. Every other string is sanitized and null fields are left out, so a refund with
   * nothing set prints as PaymentRefund{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (id != null) result += """id=${sanitize(id)}"""
    if (status != null) result += """status=${sanitize(status)}"""
    if (created_at != null) result += """created_at=${sanitize(created_at)}"""
    if (updated_at != null) result += """updated_at=${sanitize(updated_at)}"""
    if (payment_id != null) result += """payment_id=${sanitize(payment_id)}"""
    if (amount_money != null) result += """amount_money=${amount_money}"""
    if (app_fee_money != null) result += """app_fee_money=${app_fee_money}"""
    if (location_id != null) result += """location_id=${sanitize(location_id)}"""
    if (order_id != null) result += """order_id=${sanitize(order_id)}"""
    if (team_member_id != null) result += """team_member_id=${sanitize(team_member_id)}"""
    if (processing_fee.isNotEmpty()) result += """processing_fee=$processing_fee"""
    if (reason != null) result += """reason=${sanitize(reason)}"""
    return result.joinToString(prefix = "PaymentRefund{", separator = ", ", postfix = "}")
  }

  /**
   * A new processing_fee list passed here goes back through the constructor, so it gets the same
   * immutableCopyOf handling as any other construction.
   */
  public fun copy(
    id: String? = this.id,
    status: String? = this.status,
    created_at: String? = this.created_at,
    updated_at: String? = this.updated_at,
    payment_id: String? = this.payment_id,
    amount_money: Money? = this.amount_money,
    app_fee_money: Money? = this.app_fee_money,
    location_id: String? = this.location_id,
    order_id: String? = this.order_id,
    team_member_id: String? = this.team_member_id,
    processing_fee: List<ProcessingFee> = this.processing_fee,
    reason: String? = this.reason,
    unknownFields: ByteString = this.unknownFields
  ): PaymentRefund = PaymentRefund(id, status, created_at, updated_at, payment_id, amount_money, app_fee_money, location_id, order_id, team_member_id, processing_fee, reason, unknownFields)

  /**
   * Every field starts null, or empty for processing_fee. Each setter returns the same builder for
   * chaining and checks nothing.
   */
  public class Builder : Message.Builder<PaymentRefund, Builder>() {
    @JvmField
    public var id: String? = null

    @JvmField
    public var status: String? = null

    @JvmField
    public var created_at: String? = null

    @JvmField
    public var updated_at: String? = null

    @JvmField
    public var payment_id: String? = null

    @JvmField
    public var amount_money: Money? = null

    @JvmField
    public var app_fee_money: Money? = null

    @JvmField
    public var location_id: String? = null

    @JvmField
    public var order_id: String? = null

    @JvmField
    public var team_member_id: String? = null

    @JvmField
    public var processing_fee: List<ProcessingFee> = emptyList()

    @JvmField
    public var reason: String? = null

    public fun id(id: String?): Builder {
      this.id = id
      return this
    }

    public fun status(status: String?): Builder {
      this.status = status
      return this
    }

    public fun created_at(created_at: String?): Builder {
      this.created_at = created_at
      return this
    }

    public fun updated_at(updated_at: String?): Builder {
      this.updated_at = updated_at
      return this
    }

    public fun payment_id(payment_id: String?): Builder {
      this.payment_id = payment_id
      return this
    }

    public fun amount_money(amount_money: Money?): Builder {
      this.amount_money = amount_money
      return this
    }

    public fun app_fee_money(app_fee_money: Money?): Builder {
      this.app_fee_money = app_fee_money
      return this
    }

    public fun location_id(location_id: String?): Builder {
      this.location_id = location_id
      return this
    }

    public fun order_id(order_id: String?): Builder {
      this.order_id = order_id
      return this
    }

    public fun team_member_id(team_member_id: String?): Builder {
      this.team_member_id = team_member_id
      return this
    }

    // Stores the caller's list reference unchanged; only build, through the constructor, applies
    // immutableCopyOf.
    public fun processing_fee(processing_fee: List<ProcessingFee>): Builder {
      this.processing_fee = processing_fee
      return this
    }

    public fun reason(reason: String?): Builder {
      this.reason = reason
      return this
    }

    // Each call builds a new refund from the builder's current field values plus
    // buildUnknownFields.
    override fun build(): PaymentRefund = PaymentRefund(
      id, status, created_at, updated_at, payment_id, amount_money, app_fee_money, location_id, order_id, team_member_id, processing_fee, reason, buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PaymentRefund> = object : ProtoAdapter<PaymentRefund>(
      FieldEncoding.LENGTH_DELIMITED, PaymentRefund::class, "type.googleapis.com/squareup.connect.v2.PaymentRefund", PROTO_2, null
    ) {
      // The total has to match exactly what encode writes, tag by tag. The list goes through
      // asRepeated, which counts a key and length prefix for each fee, so two fees of 10 bytes
      // each add 2 × (1 + 1 + 10) = 24 bytes.
      override fun encodedSize(value: PaymentRefund): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.status)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.created_at)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.updated_at)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.payment_id)
        size += Money.ADAPTER.encodedSizeWithTag(6, value.amount_money)
        size += Money.ADAPTER.encodedSizeWithTag(7, value.app_fee_money)
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.location_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.order_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.team_member_id)
        size += ProcessingFee.ADAPTER.asRepeated().encodedSizeWithTag(11, value.processing_fee)
        size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.reason)
        return size
      }

      // Writes tags 1 to 12 in ascending order. Null fields and an empty fee list write nothing,
      // and the unknown bytes come last.
      override fun encode(writer: ProtoWriter, value: PaymentRefund) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.status)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.created_at)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.updated_at)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.payment_id)
        Money.ADAPTER.encodeWithTag(writer, 6, value.amount_money)
        Money.ADAPTER.encodeWithTag(writer, 7, value.app_fee_money)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.location_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.order_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.team_member_id)
        // Each fee is written as its own tag-11 record, which matches decode reading them one at a
        // time.
        ProcessingFee.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.processing_fee)
        ProtoAdapter.STRING.encodeWithTag(writer, 12, value.reason)
        writer.writeBytes(value.unknownFields)
      }

      // Scalar and Money fields take the last occurrence of their tag; a second tag 6 replaces the
      // Money rather than merging it. Each tag 11 appends one fee, keeping wire order. Any other
      // tag goes to readUnknownField, and the token from beginMessage must be passed to
      // endMessageAndGetUnknownFields after the loop.
      override fun decode(reader: ProtoReader): PaymentRefund {
        var id: String? = null
        var status: String? = null
        var created_at: String? = null
        var updated_at: String? = null
        var payment_id: String? = null
        var amount_money: Money? = null
        var app_fee_money: Money? = null
        var location_id: String? = null
        var order_id: String? = null
        var team_member_id: String? = null
        // A fresh mutable list for each decode; the constructor receives it and applies
        // immutableCopyOf.
        val processing_fee = mutableListOf<ProcessingFee>()
        var reason: String? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> status = ProtoAdapter.STRING.decode(reader)
            3 -> created_at = ProtoAdapter.STRING.decode(reader)
            4 -> updated_at = ProtoAdapter.STRING.decode(reader)
            5 -> payment_id = ProtoAdapter.STRING.decode(reader)
            6 -> amount_money = Money.ADAPTER.decode(reader)
            7 -> app_fee_money = Money.ADAPTER.decode(reader)
            8 -> location_id = ProtoAdapter.STRING.decode(reader)
            9 -> order_id = ProtoAdapter.STRING.decode(reader)
            10 -> team_member_id = ProtoAdapter.STRING.decode(reader)
            11 -> processing_fee.add(ProcessingFee.ADAPTER.decode(reader))
            12 -> reason = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Built once after the loop, so a tag that never appears leaves its field null, or the fee
        // list empty.
        return PaymentRefund(
          id = id,
          status = status,
          created_at = created_at,
          updated_at = updated_at,
          payment_id = payment_id,
          amount_money = amount_money,
          app_fee_money = app_fee_money,
          location_id = location_id,
          order_id = order_id,
          team_member_id = team_member_id,
          processing_fee = processing_fee,
          reason = reason,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Runs both Money fields and every fee through their adapters' redaction and empties
      // unknownFields. The nine string fields, including reason, are kept unchanged.
      override fun redact(value: PaymentRefund): PaymentRefund = value.copy(
        amount_money = value.amount_money?.let(Money.ADAPTER::redact),
        app_fee_money = value.app_fee_money?.let(Money.ADAPTER::redact),
        processing_fee = value.processing_fee.redactElements(ProcessingFee.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels are read back through ADAPTER.decode, so a parceled refund keeps its fee order and
     * its unknown bytes.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<PaymentRefund> = AndroidMessage.newCreator(ADAPTER)
  }
}
