/*
 * Wraps one optional payment_id string as a protobuf message under tag 1, together with any
 * unrecognized fields read from the wire. Instances come from the constructor, copy or Builder,
 * and the companion ADAPTER encodes, decodes and redacts them.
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

/** Asks for one payment by id. */
public class GetPaymentRequest(
  payment_id: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<GetPaymentRequest, GetPaymentRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Null means unset and is left off the wire. Any non-null string, whatever its length, is
   * written.
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val payment_id: String? = payment_id

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.payment_id = payment_id
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetPaymentRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (payment_id != other.payment_id) return false
    return true
  }

  /**
   * With an unknownFields hash of 3 and a payment_id hash of 4, the result is 3 * 37 + 4 = 115.
   * That value is stored so later calls skip the work.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (payment_id?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * payment_id is passed through sanitize before printing. An unset id prints GetPaymentRequest{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (payment_id != null) result += """payment_id=${sanitize(payment_id)}"""
    return result.joinToString(prefix = "GetPaymentRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new request. Omitted arguments keep this instance's values, and the receiver is not
   * changed.
   */
  public fun copy(
    payment_id: String? = this.payment_id,
    unknownFields: ByteString = this.unknownFields
  ): GetPaymentRequest = GetPaymentRequest(payment_id, unknownFields)

  public class Builder : Message.Builder<GetPaymentRequest, Builder>() {
    @JvmField
    public var payment_id: String? = null

    public fun payment_id(payment_id: String?): Builder {
      this.payment_id = payment_id
      return this
    }

    override fun build(): GetPaymentRequest = GetPaymentRequest(
      payment_id, buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetPaymentRequest> = object : ProtoAdapter<GetPaymentRequest>(
      FieldEncoding.LENGTH_DELIMITED, GetPaymentRequest::class, "type.googleapis.com/squareup.connect.v2.GetPaymentRequest", PROTO_2, null
    ) {
      // Counts the unknown bytes plus, when payment_id is set, its tag key, length prefix and
      // UTF-8 bytes.
      override fun encodedSize(value: GetPaymentRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.payment_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetPaymentRequest) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.payment_id)
        writer.writeBytes(value.unknownFields)
      }

      // A repeated tag 1 overwrites the earlier id, and any other tag is kept as an unknown field.
      override fun decode(reader: ProtoReader): GetPaymentRequest {
        var payment_id: String? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> payment_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetPaymentRequest(
          payment_id = payment_id,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only unknown fields are cleared. payment_id keeps its value.
      override fun redact(value: GetPaymentRequest): GetPaymentRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcelable creator that encodes and decodes through ADAPTER.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<GetPaymentRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
