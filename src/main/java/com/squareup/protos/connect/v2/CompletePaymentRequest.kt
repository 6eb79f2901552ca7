/*
 * Wire message for a request to complete a payment, with two optional strings: payment_id under
 * tag 1 and encrypted_emv_data under tag 2. Builder, newBuilder and copy move values between the
 * immutable message and editable forms. ADAPTER reads and writes the protobuf form and carries
 * unknown tags through. CREATOR lets the request cross Android process boundaries inside a Parcel.
 */
package com.squareup.protos.connect.v2

import android.os.Parcelable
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

/** Completes (captures) an approved payment. */
public class CompletePaymentRequest(
  payment_id: String? = null,
  encrypted_emv_data: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<CompletePaymentRequest, CompletePaymentRequest.Builder>(ADAPTER, unknownFields) {
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val payment_id: String? = payment_id

  /**
   * Typed as a string, not bytes. Whatever text the caller supplies is carried and encoded
   * unchanged.
   */
  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val encrypted_emv_data: String? = encrypted_emv_data

  /**
   * Copies both fields and the unknown fields, so building right away yields a message equal to
   * this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.payment_id = payment_id
    builder.encrypted_emv_data = encrypted_emv_data
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CompletePaymentRequest) return false
    // Unknown fields take part, so a request decoded with extra tags differs from one built from
    // the same two values alone.
    if (unknownFields != other.unknownFields) return false
    if (payment_id != other.payment_id) return false
    if (encrypted_emv_data != other.encrypted_emv_data) return false
    return true
  }

  override fun hashCode(): Int {
    // 0 marks an unset cache. With both fields null the result is u*37*37, where u is the hash of
    // unknownFields.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (payment_id?.hashCode() ?: 0)
      result = result * 37 + (encrypted_emv_data?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both values are shown through sanitize. Null fields are left out, so an empty request prints
    // CompletePaymentRequest{}.
    if (payment_id != null) result += """payment_id=${sanitize(payment_id)}"""
    if (encrypted_emv_data != null) result += """encrypted_emv_data=${sanitize(encrypted_emv_data)}"""
    return result.joinToString(prefix = "CompletePaymentRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    payment_id: String? = this.payment_id,
    encrypted_emv_data: String? = this.encrypted_emv_data,
    unknownFields: ByteString = this.unknownFields
  ): CompletePaymentRequest = CompletePaymentRequest(payment_id, encrypted_emv_data, unknownFields)

  public class Builder : Message.Builder<CompletePaymentRequest, Builder>() {
    @JvmField
    public var payment_id: String? = null

    @JvmField
    public var encrypted_emv_data: String? = null

    public fun payment_id(payment_id: String?): Builder {
      this.payment_id = payment_id
      return this
    }

    public fun encrypted_emv_data(encrypted_emv_data: String?): Builder {
      this.encrypted_emv_data = encrypted_emv_data
      return this
    }

    override fun build(): CompletePaymentRequest = CompletePaymentRequest(
      payment_id, encrypted_emv_data, buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CompletePaymentRequest> = object : ProtoAdapter<CompletePaymentRequest>(
      FieldEncoding.LENGTH_DELIMITED, CompletePaymentRequest::class, "type.googleapis.com/squareup.connect.v2.CompletePaymentRequest", PROTO_2, null
    ) {
      // Must equal the bytes encode writes. A null field adds nothing, so an empty request with no
      // unknown fields has size 0.
      override fun encodedSize(value: CompletePaymentRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.payment_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.encrypted_emv_data)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CompletePaymentRequest) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.payment_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.encrypted_emv_data)
        // Unknown bytes go after tags 1 and 2, which keeps unrecognised tags through a decode and
        // encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CompletePaymentRequest {
        var payment_id: String? = null
        var encrypted_emv_data: String? = null
        val token = reader.beginMessage()
        // Reads until nextTag returns -1. A repeated tag keeps its last value, and unrecognised
        // tags are buffered for endMessageAndGetUnknownFields.
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> payment_id = ProtoAdapter.STRING.decode(reader)
            2 -> encrypted_emv_data = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CompletePaymentRequest(
          payment_id = payment_id,
          encrypted_emv_data = encrypted_emv_data,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only the unknown fields are removed. payment_id and encrypted_emv_data are kept as they
      // are.
      override fun redact(value: CompletePaymentRequest): CompletePaymentRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels the request as its protobuf bytes through ADAPTER.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<CompletePaymentRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
