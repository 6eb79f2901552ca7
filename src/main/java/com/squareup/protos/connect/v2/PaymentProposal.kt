/*
 * Holds one payment proposal as an immutable protobuf message and moves it between three forms:
 * the object itself, a mutable Builder, and the proto2 bytes that ADAPTER reads and writes.
 * newBuilder and copy start from an existing instance, while Builder.build and ADAPTER.decode
 * create new ones. CREATOR sends instances through Android parcels using the same ADAPTER
 * encoding. Bytes under tags this class does not know are kept in unknownFields, and encode writes
 * them back after the known fields, so they survive a decode and re-encode. hashCode stores its
 * result in the inherited hashCode field.
 */
package com.squareup.protos.connect.v2

import android.os.Parcelable
import com.squareup.protos.connect.v2.common.Money
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

/** A proposal for a payment, created before the payment is taken. */
public class PaymentProposal(
  id: String? = null,
  status: PaymentProposalStatus? = null,
  location_id: String? = null,
  amount_money: Money? = null,
  payment_id: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PaymentProposal, PaymentProposal.Builder>(ADAPTER, unknownFields) {
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val id: String? = id

  /**
   * A status number on the wire with no matching constant never lands here: decode leaves this
   * null and keeps the raw number in unknownFields.
   */
  @WireField(tag = 2, adapter = "com.squareup.protos.connect.v2.PaymentProposalStatus#ADAPTER")
  @JvmField
  public val status: PaymentProposalStatus? = status

  @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val location_id: String? = location_id

  @WireField(tag = 4, adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER")
  @JvmField
  public val amount_money: Money? = amount_money

  @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val payment_id: String? = payment_id

  /**
   * Copies every field, unknown bytes included, so build() on an unchanged builder yields an
   * object equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.id = id
    builder.status = status
    builder.location_id = location_id
    builder.amount_money = amount_money
    builder.payment_id = payment_id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Unknown bytes count toward equality, so two proposals with the same five fields but different
   * unknownFields are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PaymentProposal) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (status != other.status) return false
    if (location_id != other.location_id) return false
    if (amount_money != other.amount_money) return false
    if (payment_id != other.payment_id) return false
    return true
  }

  /**
   * A computed sum of 0 looks the same as not yet computed, so in that case the hash is worked out
   * again on every call. With only id set, the result is u*37^5 + h(id)*37^4, where u is the
   * unknownFields hash and Int overflow wraps around.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (id?.hashCode() ?: 0)
      result = result * 37 + (status?.hashCode() ?: 0)
      result = result * 37 + (location_id?.hashCode() ?: 0)
      result = result * 37 + (amount_money?.hashCode() ?: 0)
      result = result * 37 + (payment_id?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, so a proposal with nothing set prints as PaymentProposal{};
   * strings pass through sanitize, while status and amount_money print via their own toString.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (id != null) result += """id=${sanitize(id)}"""
    if (status != null) result += """status=${status}"""
    if (location_id != null) result += """location_id=${sanitize(location_id)}"""
    if (amount_money != null) result += """amount_money=${amount_money}"""
    if (payment_id != null) result += """payment_id=${sanitize(payment_id)}"""
    return result.joinToString(prefix = "PaymentProposal{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps this instance's value, including unknownFields.
   */
  public fun copy(
    id: String? = this.id,
    status: PaymentProposalStatus? = this.status,
    location_id: String? = this.location_id,
    amount_money: Money? = this.amount_money,
    payment_id: String? = this.payment_id,
    unknownFields: ByteString = this.unknownFields
  ): PaymentProposal = PaymentProposal(id, status, location_id, amount_money, payment_id, unknownFields)

  public class Builder : Message.Builder<PaymentProposal, Builder>() {
    @JvmField
    public var id: String? = null

    @JvmField
    public var status: PaymentProposalStatus? = null

    @JvmField
    public var location_id: String? = null

    @JvmField
    public var amount_money: Money? = null

    @JvmField
    public var payment_id: String? = null

    public fun id(id: String?): Builder {
      this.id = id
      return this
    }

    public fun status(status: PaymentProposalStatus?): Builder {
      this.status = status
      return this
    }

    public fun location_id(location_id: String?): Builder {
      this.location_id = location_id
      return this
    }

    public fun amount_money(amount_money: Money?): Builder {
      this.amount_money = amount_money
      return this
    }

    public fun payment_id(payment_id: String?): Builder {
      this.payment_id = payment_id
      return this
    }

    // buildUnknownFields returns whatever addUnknownFields received, such as the bytes that
    // newBuilder carried over.
    override fun build(): PaymentProposal = PaymentProposal(
      id, status, location_id, amount_money, payment_id, buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PaymentProposal> = object : ProtoAdapter<PaymentProposal>(
      FieldEncoding.LENGTH_DELIMITED, PaymentProposal::class, "type.googleapis.com/squareup.connect.v2.PaymentProposal", PROTO_2, null
    ) {
      // The total must match exactly what encode writes: each field's tagged size, with null
      // fields adding nothing, plus the raw unknown bytes. For an id of "abc" that is one key
      // byte, one length byte and three content bytes, 5 in all.
      override fun encodedSize(value: PaymentProposal): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        size += PaymentProposalStatus.ADAPTER.encodedSizeWithTag(2, value.status)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.location_id)
        size += Money.ADAPTER.encodedSizeWithTag(4, value.amount_money)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.payment_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PaymentProposal) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        PaymentProposalStatus.ADAPTER.encodeWithTag(writer, 2, value.status)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.location_id)
        Money.ADAPTER.encodeWithTag(writer, 4, value.amount_money)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.payment_id)
        // Unknown bytes are written after all known tags, so their original position among the
        // fields is not kept.
        writer.writeBytes(value.unknownFields)
      }

      // Reads tags until nextTag returns -1. A repeated tag overwrites the earlier value, and a
      // second tag 4 replaces the Money rather than merging it. Tags outside 1 to 5 go to
      // readUnknownField and come back from endMessageAndGetUnknownFields.
      override fun decode(reader: ProtoReader): PaymentProposal {
        var id: String? = null
        var status: PaymentProposalStatus? = null
        var location_id: String? = null
        var amount_money: Money? = null
        var payment_id: String? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> try {
              status = PaymentProposalStatus.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // A status number with no constant, say 9, is stored as a varint under tag 2 among
              // the unknown fields, so re-encoding writes it out again while status stays null.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> location_id = ProtoAdapter.STRING.decode(reader)
            4 -> amount_money = Money.ADAPTER.decode(reader)
            5 -> payment_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PaymentProposal(
          id = id,
          status = status,
          location_id = location_id,
          amount_money = amount_money,
          payment_id = payment_id,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Yields a copy with amount_money passed through the Money redaction and all unknown bytes
      // dropped; id, status, location_id and payment_id are kept as they are.
      override fun redact(value: PaymentProposal): PaymentProposal = value.copy(
        amount_money = value.amount_money?.let(Money.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels carry the ADAPTER encoding, so unknownFields survive a trip through a Parcel.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<PaymentProposal> = AndroidMessage.newCreator(ADAPTER)
  }
}
