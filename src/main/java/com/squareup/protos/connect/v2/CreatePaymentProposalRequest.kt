/*
 * Holds the request that asks for a payment proposal: three optional strings and an optional Money
 * amount under tags 1 to 4. Every field is nullable under proto2 syntax, and a null field is
 * simply not written. The constructor stores values as given, the Builder collects them mutably
 * until build(), and copy or newBuilder produce changed versions without touching the original.
 * ADAPTER sizes, writes and reads the fields in ascending tag order and keeps unrecognized tags as
 * raw bytes. CREATOR wraps that adapter for Android parcels.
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

/** Creates a payment proposal. */
public class CreatePaymentProposalRequest(
  idempotency_key: String? = null,
  location_id: String? = null,
  amount_money: Money? = null,
  reference_id: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<CreatePaymentProposalRequest, CreatePaymentProposalRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1. Like the other string fields here, it stays null when not supplied and is then left off
   * the wire rather than sent as an empty value.
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val idempotency_key: String? = idempotency_key

  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val location_id: String? = location_id

  /**
   * Tag 3, a nested Money message, and the only field in this request that redact changes.
   */
  @WireField(tag = 3, adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER")
  @JvmField
  public val amount_money: Money? = amount_money

  @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val reference_id: String? = reference_id

  /**
   * The builder starts from this request's exact values and unknown bytes. Leaving any assignment
   * out here would make newBuilder().build() drop that field.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.idempotency_key = idempotency_key
    builder.location_id = location_id
    builder.amount_money = amount_money
    builder.reference_id = reference_id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreatePaymentProposalRequest) return false
    // Unknown bytes are compared first, then the four fields in tag order. Any difference,
    // including null against a set value, makes the requests unequal.
    if (unknownFields != other.unknownFields) return false
    if (idempotency_key != other.idempotency_key) return false
    if (location_id != other.location_id) return false
    if (amount_money != other.amount_money) return false
    if (reference_id != other.reference_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached value is reused unless it is 0. Each null field still triggers the multiply but
    // adds 0. For example, if unknownFields hashes to 1 and only location_id is set, hashing to 5,
    // the steps run 37, 1374, 50838, 1881006.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (idempotency_key?.hashCode() ?: 0)
      result = result * 37 + (location_id?.hashCode() ?: 0)
      result = result * 37 + (amount_money?.hashCode() ?: 0)
      result = result * 37 + (reference_id?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Strings go through sanitize before they are printed, amount_money uses Money's own toString,
    // and null fields are omitted.
    if (idempotency_key != null) result += """idempotency_key=${sanitize(idempotency_key)}"""
    if (location_id != null) result += """location_id=${sanitize(location_id)}"""
    if (amount_money != null) result += """amount_money=${amount_money}"""
    if (reference_id != null) result += """reference_id=${sanitize(reference_id)}"""
    return result.joinToString(prefix = "CreatePaymentProposalRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to this request's value, so copy(location_id = null) clears that one
   * field and keeps the rest, unknown bytes included.
   */
  public fun copy(
    idempotency_key: String? = this.idempotency_key,
    location_id: String? = this.location_id,
    amount_money: Money? = this.amount_money,
    reference_id: String? = this.reference_id,
    unknownFields: ByteString = this.unknownFields
  ): CreatePaymentProposalRequest = CreatePaymentProposalRequest(idempotency_key, location_id, amount_money, reference_id, unknownFields)

  /**
   * The setters return the same Builder for chaining. Nothing is checked before build(), so the
   * built request may still have all four fields null.
   */
  public class Builder : Message.Builder<CreatePaymentProposalRequest, Builder>() {
    @JvmField
    public var idempotency_key: String? = null

    @JvmField
    public var location_id: String? = null

    @JvmField
    public var amount_money: Money? = null

    @JvmField
    public var reference_id: String? = null

    public fun idempotency_key(idempotency_key: String?): Builder {
      this.idempotency_key = idempotency_key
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

    public fun reference_id(reference_id: String?): Builder {
      this.reference_id = reference_id
      return this
    }

    override fun build(): CreatePaymentProposalRequest = CreatePaymentProposalRequest(
      idempotency_key, location_id, amount_money, reference_id, buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreatePaymentProposalRequest> = object : ProtoAdapter<CreatePaymentProposalRequest>(
      FieldEncoding.LENGTH_DELIMITED, CreatePaymentProposalRequest::class, "type.googleapis.com/squareup.connect.v2.CreatePaymentProposalRequest", PROTO_2, null
    ) {
      // For a request with only idempotency_key = "abc" and no unknown bytes, the size is 5: one
      // tag byte, one length byte and three UTF-8 bytes, while each null field adds 0.
      override fun encodedSize(value: CreatePaymentProposalRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.idempotency_key)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.location_id)
        size += Money.ADAPTER.encodedSizeWithTag(3, value.amount_money)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.reference_id)
        return size
      }

      // Writes the fields in tag order and the unknown bytes last. encodedSize above must stay in
      // step with this method whenever a field changes.
      override fun encode(writer: ProtoWriter, value: CreatePaymentProposalRequest) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.idempotency_key)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.location_id)
        Money.ADAPTER.encodeWithTag(writer, 3, value.amount_money)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reference_id)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CreatePaymentProposalRequest {
        var idempotency_key: String? = null
        var location_id: String? = null
        var amount_money: Money? = null
        var reference_id: String? = null
        val token = reader.beginMessage()
        while (true) {
          // If a tag appears twice, the last value read wins. Tags outside 1 to 4 go into the
          // buffer that endMessageAndGetUnknownFields returns for the token from beginMessage.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> idempotency_key = ProtoAdapter.STRING.decode(reader)
            2 -> location_id = ProtoAdapter.STRING.decode(reader)
            3 -> amount_money = Money.ADAPTER.decode(reader)
            4 -> reference_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreatePaymentProposalRequest(
          idempotency_key = idempotency_key,
          location_id = location_id,
          amount_money = amount_money,
          reference_id = reference_id,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only amount_money is passed through Money.ADAPTER.redact, and the unknown bytes are
      // cleared. idempotency_key, location_id and reference_id are kept unchanged.
      override fun redact(value: CreatePaymentProposalRequest): CreatePaymentProposalRequest = value.copy(
        amount_money = value.amount_money?.let(Money.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Decodes parcels with ADAPTER, so the parcelled form is the protocol-buffer encoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<CreatePaymentProposalRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
