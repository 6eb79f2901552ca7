/*
 * Holds an immutable protobuf request of nine optional fields: seven strings and two Money
 * amounts. It moves that request between object, builder, wire bytes and Android Parcel. Every
 * field is nullable and no field is required anywhere in this code, so an empty request builds,
 * encodes and decodes without error. Each field is listed by hand in newBuilder, equals, hashCode,
 * toString, copy, Builder and all four ADAPTER methods, so adding or renumbering a field means
 * touching every one of them. Unknown tags are carried through decode, copy, newBuilder and
 * encode, and only redact discards them.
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

/** Refunds (part of) a payment, to its source or to destination_id. */
public class RefundPaymentRequest(
  idempotency_key: String? = null,
  amount_money: Money? = null,
  app_fee_money: Money? = null,
  payment_id: String? = null,
  order_id: String? = null,
  reason: String? = null,
  payment_version_token: String? = null,
  team_member_id: String? = null,
  destination_id: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<RefundPaymentRequest, RefundPaymentRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Tags 1 to 9 on these fields must match the numbers used in encodedSize, encode and decode
   * below. A null value means unset and produces no bytes on the wire.
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val idempotency_key: String? = idempotency_key

  /**
   * amount_money and app_fee_money are the only message-typed fields, so they are the only ones
   * that toString prints without sanitize and that redact rewrites.
   */
  @WireField(tag = 2, adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER")
  @JvmField
  public val amount_money: Money? = amount_money

  @WireField(tag = 3, adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER")
  @JvmField
  public val app_fee_money: Money? = app_fee_money

  @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val payment_id: String? = payment_id

  @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val order_id: String? = order_id

  @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val reason: String? = reason

  @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val payment_version_token: String? = payment_version_token

  @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val team_member_id: String? = team_member_id

  @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val destination_id: String? = destination_id

  /**
   * All nine fields and unknownFields go into the builder, so newBuilder().build() yields a
   * message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.idempotency_key = idempotency_key
    builder.amount_money = amount_money
    builder.app_fee_money = app_fee_money
    builder.payment_id = payment_id
    builder.order_id = order_id
    builder.reason = reason
    builder.payment_version_token = payment_version_token
    builder.team_member_id = team_member_id
    builder.destination_id = destination_id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Fields are compared in tag order after unknownFields. The first difference returns false, so a
   * message differing only in unknown bytes is unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RefundPaymentRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (idempotency_key != other.idempotency_key) return false
    if (amount_money != other.amount_money) return false
    if (app_fee_money != other.app_fee_money) return false
    if (payment_id != other.payment_id) return false
    if (order_id != other.order_id) return false
    if (reason != other.reason) return false
    if (payment_version_token != other.payment_version_token) return false
    if (team_member_id != other.team_member_id) return false
    if (destination_id != other.destination_id) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. Each
   * field shifts the running value by *37 before adding its own hash or 0 for null. With one field
   * hash of 3 and the next of 4, a start of 1 becomes 1*37+3 = 40, then 40*37+4 = 1484.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (idempotency_key?.hashCode() ?: 0)
      result = result * 37 + (amount_money?.hashCode() ?: 0)
      result = result * 37 + (app_fee_money?.hashCode() ?: 0)
      result = result * 37 + (payment_id?.hashCode() ?: 0)
      result = result * 37 + (order_id?.hashCode() ?: 0)
      result = result * 37 + (reason?.hashCode() ?: 0)
      result = result * 37 + (payment_version_token?.hashCode() ?: 0)
      result = result * 37 + (team_member_id?.hashCode() ?: 0)
      result = result * 37 + (destination_id?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are printed, in tag order. For example, a request with just reason and
   * payment_id set prints payment_id first because it has the lower tag.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (idempotency_key != null) result += """idempotency_key=${sanitize(idempotency_key)}"""
    if (amount_money != null) result += """amount_money=${amount_money}"""
    if (app_fee_money != null) result += """app_fee_money=${app_fee_money}"""
    if (payment_id != null) result += """payment_id=${sanitize(payment_id)}"""
    if (order_id != null) result += """order_id=${sanitize(order_id)}"""
    if (reason != null) result += """reason=${sanitize(reason)}"""
    if (payment_version_token != null) result += """payment_version_token=${sanitize(payment_version_token)}"""
    if (team_member_id != null) result += """team_member_id=${sanitize(team_member_id)}"""
    if (destination_id != null) result += """destination_id=${sanitize(destination_id)}"""
    return result.joinToString(prefix = "RefundPaymentRequest{", separator = ", ", postfix = "}")
  }

  /**
   * The arguments default to the current values, so copy(reason = x) changes only reason. redact
   * passes unknownFields = ByteString.EMPTY here to drop unknown bytes.
   */
  public fun copy(
    idempotency_key: String? = this.idempotency_key,
    amount_money: Money? = this.amount_money,
    app_fee_money: Money? = this.app_fee_money,
    payment_id: String? = this.payment_id,
    order_id: String? = this.order_id,
    reason: String? = this.reason,
    payment_version_token: String? = this.payment_version_token,
    team_member_id: String? = this.team_member_id,
    destination_id: String? = this.destination_id,
    unknownFields: ByteString = this.unknownFields
  ): RefundPaymentRequest = RefundPaymentRequest(idempotency_key, amount_money, app_fee_money, payment_id, order_id, reason, payment_version_token, team_member_id, destination_id, unknownFields)

  /**
   * This is the mutable counterpart, with every field starting null. Setters return this for
   * chaining and can be called in any order before build. Unknown bytes added through
   * addUnknownFields in newBuilder come back out of buildUnknownFields.
   */
  public class Builder : Message.Builder<RefundPaymentRequest, Builder>() {
    @JvmField
    public var idempotency_key: String? = null

    @JvmField
    public var amount_money: Money? = null

    @JvmField
    public var app_fee_money: Money? = null

    @JvmField
    public var payment_id: String? = null

    @JvmField
    public var order_id: String? = null

    @JvmField
    public var reason: String? = null

    @JvmField
    public var payment_version_token: String? = null

    @JvmField
    public var team_member_id: String? = null

    @JvmField
    public var destination_id: String? = null

    public fun idempotency_key(idempotency_key: String?): Builder {
      this.idempotency_key = idempotency_key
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

    public fun payment_id(payment_id: String?): Builder {
      this.payment_id = payment_id
      return this
    }

    public fun order_id(order_id: String?): Builder {
      this.order_id = order_id
      return this
    }

    public fun reason(reason: String?): Builder {
      this.reason = reason
      return this
    }

    public fun payment_version_token(payment_version_token: String?): Builder {
      this.payment_version_token = payment_version_token
      return this
    }

    public fun team_member_id(team_member_id: String?): Builder {
      this.team_member_id = team_member_id
      return this
    }

    public fun destination_id(destination_id: String?): Builder {
      this.destination_id = destination_id
      return this
    }

    // build never checks for missing fields. With all nine fields null, it produces a message
    // whose encoding consists only of its unknown bytes.
    override fun build(): RefundPaymentRequest = RefundPaymentRequest(
      idempotency_key, amount_money, app_fee_money, payment_id, order_id, reason, payment_version_token, team_member_id, destination_id, buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RefundPaymentRequest> = object : ProtoAdapter<RefundPaymentRequest>(
      FieldEncoding.LENGTH_DELIMITED, RefundPaymentRequest::class, "type.googleapis.com/squareup.connect.v2.RefundPaymentRequest", PROTO_2, null
    ) {
      // The size starts from the unknown bytes and adds each field's tagged size, where null adds
      // 0. The total must equal what encode writes, because a nesting message uses it as this
      // message's length prefix.
      override fun encodedSize(value: RefundPaymentRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.idempotency_key)
        size += Money.ADAPTER.encodedSizeWithTag(2, value.amount_money)
        size += Money.ADAPTER.encodedSizeWithTag(3, value.app_fee_money)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.payment_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.order_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.reason)
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.payment_version_token)
        size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.team_member_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.destination_id)
        return size
      }

      // The write order is tags 1 to 9 and then unknown bytes. Decode accepts tags in any order,
      // so the order matters only for byte-identical output.
      override fun encode(writer: ProtoWriter, value: RefundPaymentRequest) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.idempotency_key)
        Money.ADAPTER.encodeWithTag(writer, 2, value.amount_money)
        Money.ADAPTER.encodeWithTag(writer, 3, value.app_fee_money)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.payment_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.order_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.reason)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.payment_version_token)
        ProtoAdapter.STRING.encodeWithTag(writer, 8, value.team_member_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.destination_id)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): RefundPaymentRequest {
        var idempotency_key: String? = null
        var amount_money: Money? = null
        var app_fee_money: Money? = null
        var payment_id: String? = null
        var order_id: String? = null
        var reason: String? = null
        var payment_version_token: String? = null
        var team_member_id: String? = null
        var destination_id: String? = null
        val token = reader.beginMessage()
        while (true) {
          // -1 marks the end of this message. Each known tag assigns its variable, so a tag seen
          // twice keeps the last value, including for the two Money fields. Any other tag is
          // handed to readUnknownField.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> idempotency_key = ProtoAdapter.STRING.decode(reader)
            2 -> amount_money = Money.ADAPTER.decode(reader)
            3 -> app_fee_money = Money.ADAPTER.decode(reader)
            4 -> payment_id = ProtoAdapter.STRING.decode(reader)
            5 -> order_id = ProtoAdapter.STRING.decode(reader)
            6 -> reason = ProtoAdapter.STRING.decode(reader)
            7 -> payment_version_token = ProtoAdapter.STRING.decode(reader)
            8 -> team_member_id = ProtoAdapter.STRING.decode(reader)
            9 -> destination_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields must be called with the token from beginMessage and only
        // after the loop, because it closes this message's scope and returns the bytes gathered by
        // readUnknownField.
        return RefundPaymentRequest(
          idempotency_key = idempotency_key,
          amount_money = amount_money,
          app_fee_money = app_fee_money,
          payment_id = payment_id,
          order_id = order_id,
          reason = reason,
          payment_version_token = payment_version_token,
          team_member_id = team_member_id,
          destination_id = destination_id,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Both Money fields are redacted through Money's adapter, and a null field stays null. All
      // seven string fields, including reason and destination_id, pass through unchanged, while
      // unknown bytes are removed.
      override fun redact(value: RefundPaymentRequest): RefundPaymentRequest = value.copy(
        amount_money = value.amount_money?.let(Money.ADAPTER::redact),
        app_fee_money = value.app_fee_money?.let(Money.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * The Parcel round trip encodes and decodes through ADAPTER, so it keeps unknown fields just
     * as the wire form does.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<RefundPaymentRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
