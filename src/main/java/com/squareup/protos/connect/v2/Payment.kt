/*
 * Models one payment record as an immutable protobuf message with fourteen optional fields: string
 * ids and timestamps, three Money amounts, string status and source_type, and nested cash, card
 * and external detail messages. Nothing in this class ties source_type to which detail message is
 * set, so any combination of the three may be present. The response messages embed it, and its
 * ADAPTER in turn hands the Money and detail fields to their own adapters for sizing, encoding,
 * decoding and redaction. Unknown tags are kept through decode and written back by encode, so
 * fields this class does not define survive a round trip.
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
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

/** A payment as the Connect v2 API returns it; status and source_type are the API strings. */
public class Payment(
  id: String? = null,
  created_at: String? = null,
  updated_at: String? = null,
  amount_money: Money? = null,
  tip_money: Money? = null,
  app_fee_money: Money? = null,
  status: String? = null,
  source_type: String? = null,
  location_id: String? = null,
  order_id: String? = null,
  reference_id: String? = null,
  cash_details: CashPaymentDetails? = null,
  card_details: CardPaymentDetails? = null,
  external_details: ExternalPaymentDetails? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Payment, Payment.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1 string. Redaction keeps it, and it is printed through sanitize.
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val id: String? = id

  /**
   * The timestamp is kept as the raw string from the wire. Nothing in this class parses or checks
   * its format.
   */
  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val created_at: String? = created_at

  @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val updated_at: String? = updated_at

  /**
   * Tags 4, 5 and 6 all use Money.ADAPTER. Each is a separate nested message, and redact scrubs
   * all three.
   */
  @WireField(tag = 4, adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER")
  @JvmField
  public val amount_money: Money? = amount_money

  @WireField(tag = 5, adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER")
  @JvmField
  public val tip_money: Money? = tip_money

  @WireField(tag = 6, adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER")
  @JvmField
  public val app_fee_money: Money? = app_fee_money

  /**
   * A plain string rather than an enum, so any value the server sends is kept unchanged and no
   * mapping is needed to read it.
   */
  @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val status: String? = status

  @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val source_type: String? = source_type

  @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val location_id: String? = location_id

  @WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val order_id: String? = order_id

  @WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val reference_id: String? = reference_id

  /**
   * Tags 12 to 14 are independent nullable fields. decode fills whichever ones appear, so more
   * than one can be set at a time.
   */
  @WireField(tag = 12, adapter = "com.squareup.protos.connect.v2.CashPaymentDetails#ADAPTER")
  @JvmField
  public val cash_details: CashPaymentDetails? = cash_details

  @WireField(tag = 13, adapter = "com.squareup.protos.connect.v2.CardPaymentDetails#ADAPTER")
  @JvmField
  public val card_details: CardPaymentDetails? = card_details

  @WireField(tag = 14, adapter = "com.squareup.protos.connect.v2.ExternalPaymentDetails#ADAPTER")
  @JvmField
  public val external_details: ExternalPaymentDetails? = external_details

  /**
   * Copies all fourteen fields and the unknown bytes. A field added to the class must also be
   * added here, in Builder, copy, equals, hashCode, toString and every ADAPTER method, or it will
   * be dropped in those paths.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.id = id
    builder.created_at = created_at
    builder.updated_at = updated_at
    builder.amount_money = amount_money
    builder.tip_money = tip_money
    builder.app_fee_money = app_fee_money
    builder.status = status
    builder.source_type = source_type
    builder.location_id = location_id
    builder.order_id = order_id
    builder.reference_id = reference_id
    builder.cash_details = cash_details
    builder.card_details = card_details
    builder.external_details = external_details
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Stops at the first differing field. unknownFields is checked before any known field, and
   * nested messages are compared by their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Payment) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (created_at != other.created_at) return false
    if (updated_at != other.updated_at) return false
    if (amount_money != other.amount_money) return false
    if (tip_money != other.tip_money) return false
    if (app_fee_money != other.app_fee_money) return false
    if (status != other.status) return false
    if (source_type != other.source_type) return false
    if (location_id != other.location_id) return false
    if (order_id != other.order_id) return false
    if (reference_id != other.reference_id) return false
    if (cash_details != other.cash_details) return false
    if (card_details != other.card_details) return false
    if (external_details != other.external_details) return false
    return true
  }

  /**
   * Folds fourteen fields after unknownFields, each as result * 37 + h with null counted as 0. For
   * two fields with hashes a and b after an unknownFields hash u, the value is (u*37+a)*37+b. Int
   * overflow wraps, and the value is cached unless it is exactly 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (id?.hashCode() ?: 0)
      result = result * 37 + (created_at?.hashCode() ?: 0)
      result = result * 37 + (updated_at?.hashCode() ?: 0)
      result = result * 37 + (amount_money?.hashCode() ?: 0)
      result = result * 37 + (tip_money?.hashCode() ?: 0)
      result = result * 37 + (app_fee_money?.hashCode() ?: 0)
      result = result * 37 + (status?.hashCode() ?: 0)
      result = result * 37 + (source_type?.hashCode() ?: 0)
      result = result * 37 + (location_id?.hashCode() ?: 0)
      result = result * 37 + (order_id?.hashCode() ?: 0)
      result = result * 37 + (reference_id?.hashCode() ?: 0)
      result = result * 37 + (cash_details?.hashCode() ?: 0)
      result = result * 37 + (card_details?.hashCode() ?: 0)
      result = result * 37 + (external_details?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Strings go through sanitize and nested messages print with their own toString. Null fields are
   * skipped, so a Payment with only status set prints a single entry.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (id != null) result += """id=${sanitize(id)}"""
    if (created_at != null) result += """created_at=${sanitize(created_at)}"""
    if (updated_at != null) result += """updated_at=${sanitize(updated_at)}"""
    if (amount_money != null) result += """amount_money=${amount_money}"""
    if (tip_money != null) result += """tip_money=${tip_money}"""
    if (app_fee_money != null) result += """app_fee_money=${app_fee_money}"""
    if (status != null) result += """status=${sanitize(status)}"""
    if (source_type != null) result += """source_type=${sanitize(source_type)}"""
    if (location_id != null) result += """location_id=${sanitize(location_id)}"""
    if (order_id != null) result += """order_id=${sanitize(order_id)}"""
    if (reference_id != null) result += """reference_id=${sanitize(reference_id)}"""
    if (cash_details != null) result += """cash_details=${cash_details}"""
    if (card_details != null) result += """card_details=${card_details}"""
    if (external_details != null) result += """external_details=${external_details}"""
    return result.joinToString(prefix = "Payment{", separator = ", ", postfix = "}")
  }

  /**
   * Named arguments default to the current values, so copy(status = "COMPLETED") returns a new
   * Payment that differs only in status and leaves the receiver unchanged.
   */
  public fun copy(
    id: String? = this.id,
    created_at: String? = this.created_at,
    updated_at: String? = this.updated_at,
    amount_money: Money? = this.amount_money,
    tip_money: Money? = this.tip_money,
    app_fee_money: Money? = this.app_fee_money,
    status: String? = this.status,
    source_type: String? = this.source_type,
    location_id: String? = this.location_id,
    order_id: String? = this.order_id,
    reference_id: String? = this.reference_id,
    cash_details: CashPaymentDetails? = this.cash_details,
    card_details: CardPaymentDetails? = this.card_details,
    external_details: ExternalPaymentDetails? = this.external_details,
    unknownFields: ByteString = this.unknownFields
  ): Payment = Payment(id, created_at, updated_at, amount_money, tip_money, app_fee_money, status, source_type, location_id, order_id, reference_id, cash_details, card_details, external_details, unknownFields)

  /**
   * Mutable counterpart used by newBuilder and by callers. Every field starts null and build()
   * accepts any combination, so no field is required.
   */
  public class Builder : Message.Builder<Payment, Builder>() {
    @JvmField
    public var id: String? = null

    @JvmField
    public var created_at: String? = null

    @JvmField
    public var updated_at: String? = null

    @JvmField
    public var amount_money: Money? = null

    @JvmField
    public var tip_money: Money? = null

    @JvmField
    public var app_fee_money: Money? = null

    @JvmField
    public var status: String? = null

    @JvmField
    public var source_type: String? = null

    @JvmField
    public var location_id: String? = null

    @JvmField
    public var order_id: String? = null

    @JvmField
    public var reference_id: String? = null

    @JvmField
    public var cash_details: CashPaymentDetails? = null

    @JvmField
    public var card_details: CardPaymentDetails? = null

    @JvmField
    public var external_details: ExternalPaymentDetails? = null

    public fun id(id: String?): Builder {
      this.id = id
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

    public fun amount_money(amount_money: Money?): Builder {
      this.amount_money = amount_money
      return this
    }

    public fun tip_money(tip_money: Money?): Builder {
      this.tip_money = tip_money
      return this
    }

    public fun app_fee_money(app_fee_money: Money?): Builder {
      this.app_fee_money = app_fee_money
      return this
    }

    public fun status(status: String?): Builder {
      this.status = status
      return this
    }

    public fun source_type(source_type: String?): Builder {
      this.source_type = source_type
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

    public fun reference_id(reference_id: String?): Builder {
      this.reference_id = reference_id
      return this
    }

    public fun cash_details(cash_details: CashPaymentDetails?): Builder {
      this.cash_details = cash_details
      return this
    }

    public fun card_details(card_details: CardPaymentDetails?): Builder {
      this.card_details = card_details
      return this
    }

    public fun external_details(external_details: ExternalPaymentDetails?): Builder {
      this.external_details = external_details
      return this
    }

    // Passes the fields in constructor order. Swapping two String arguments here would compile and
    // still misplace their values.
    override fun build(): Payment = Payment(
      id, created_at, updated_at, amount_money, tip_money, app_fee_money, status, source_type, location_id, order_id, reference_id, cash_details, card_details, external_details, buildUnknownFields()
    )
  }

  public companion object {
    /**
     * The type URL and PROTO_2 syntax identify the message. LENGTH_DELIMITED means an enclosing
     * message writes it as a length-prefixed record.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<Payment> = object : ProtoAdapter<Payment>(
      FieldEncoding.LENGTH_DELIMITED, Payment::class, "type.googleapis.com/squareup.connect.v2.Payment", PROTO_2, null
    ) {
      // Must count exactly what encode writes: the unknown bytes plus, for each non-null field,
      // its tag key, a length prefix and the payload. For example, id = "p1" under tag 1 costs 1
      // key byte, 1 length byte and 2 data bytes, 4 in total.
      override fun encodedSize(value: Payment): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.created_at)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.updated_at)
        // Each Money field costs its nested encoded size from Money.ADAPTER plus a tag key and a
        // length prefix.
        size += Money.ADAPTER.encodedSizeWithTag(4, value.amount_money)
        size += Money.ADAPTER.encodedSizeWithTag(5, value.tip_money)
        size += Money.ADAPTER.encodedSizeWithTag(6, value.app_fee_money)
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.status)
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.source_type)
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.location_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.order_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.reference_id)
        // The detail messages recurse into their own adapters, so their unknown fields count
        // toward this total.
        size += CashPaymentDetails.ADAPTER.encodedSizeWithTag(12, value.cash_details)
        size += CardPaymentDetails.ADAPTER.encodedSizeWithTag(13, value.card_details)
        size += ExternalPaymentDetails.ADAPTER.encodedSizeWithTag(14, value.external_details)
        return size
      }

      // Writes fields in ascending tag order and skips nulls. Any change to this order or to these
      // tags must be mirrored in encodedSize and decode.
      override fun encode(writer: ProtoWriter, value: Payment) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.created_at)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.updated_at)
        Money.ADAPTER.encodeWithTag(writer, 4, value.amount_money)
        Money.ADAPTER.encodeWithTag(writer, 5, value.tip_money)
        Money.ADAPTER.encodeWithTag(writer, 6, value.app_fee_money)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.status)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.source_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.location_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.order_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 11, value.reference_id)
        CashPaymentDetails.ADAPTER.encodeWithTag(writer, 12, value.cash_details)
        CardPaymentDetails.ADAPTER.encodeWithTag(writer, 13, value.card_details)
        ExternalPaymentDetails.ADAPTER.encodeWithTag(writer, 14, value.external_details)
        // Unknown bytes are appended last, so re-encoding keeps them even if they arrived earlier
        // in the stream.
        writer.writeBytes(value.unknownFields)
      }

      // All locals start null, so a field whose tag never appears stays null in the result.
      override fun decode(reader: ProtoReader): Payment {
        var id: String? = null
        var created_at: String? = null
        var updated_at: String? = null
        var amount_money: Money? = null
        var tip_money: Money? = null
        var app_fee_money: Money? = null
        var status: String? = null
        var source_type: String? = null
        var location_id: String? = null
        var order_id: String? = null
        var reference_id: String? = null
        var cash_details: CashPaymentDetails? = null
        var card_details: CardPaymentDetails? = null
        var external_details: ExternalPaymentDetails? = null
        val token = reader.beginMessage()
        // nextTag returns -1 at the end of this message's bytes, which ends the loop. Nested
        // records are consumed fully by their adapters before the next tag is read.
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> created_at = ProtoAdapter.STRING.decode(reader)
            3 -> updated_at = ProtoAdapter.STRING.decode(reader)
            // Tags 4 to 6 each decode a separate Money, so an amount record can never land in the
            // tip or fee field.
            4 -> amount_money = Money.ADAPTER.decode(reader)
            5 -> tip_money = Money.ADAPTER.decode(reader)
            6 -> app_fee_money = Money.ADAPTER.decode(reader)
            7 -> status = ProtoAdapter.STRING.decode(reader)
            8 -> source_type = ProtoAdapter.STRING.decode(reader)
            9 -> location_id = ProtoAdapter.STRING.decode(reader)
            10 -> order_id = ProtoAdapter.STRING.decode(reader)
            11 -> reference_id = ProtoAdapter.STRING.decode(reader)
            // A second tag-12 record replaces the earlier cash_details rather than merging into
            // it, and the same holds for tags 13 and 14.
            12 -> cash_details = CashPaymentDetails.ADAPTER.decode(reader)
            13 -> card_details = CardPaymentDetails.ADAPTER.decode(reader)
            14 -> external_details = ExternalPaymentDetails.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // unknownFields must be read through the same token that beginMessage returned for this
        // message.
        return Payment(
          id = id,
          created_at = created_at,
          updated_at = updated_at,
          amount_money = amount_money,
          tip_money = tip_money,
          app_fee_money = app_fee_money,
          status = status,
          source_type = source_type,
          location_id = location_id,
          order_id = order_id,
          reference_id = reference_id,
          cash_details = cash_details,
          card_details = card_details,
          external_details = external_details,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Redacts the three Money amounts and the three detail messages through their adapters and
      // clears unknown fields. Every string field keeps its value, including id, location_id,
      // order_id and reference_id.
      override fun redact(value: Payment): Payment = value.copy(
        amount_money = value.amount_money?.let(Money.ADAPTER::redact),
        tip_money = value.tip_money?.let(Money.ADAPTER::redact),
        app_fee_money = value.app_fee_money?.let(Money.ADAPTER::redact),
        cash_details = value.cash_details?.let(CashPaymentDetails.ADAPTER::redact),
        card_details = value.card_details?.let(CardPaymentDetails.ADAPTER::redact),
        external_details = value.external_details?.let(ExternalPaymentDetails.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcelable creator built on ADAPTER, so a parceled Payment carries its protobuf bytes,
     * unknown fields included.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<Payment> = AndroidMessage.newCreator(ADAPTER)
  }
}
