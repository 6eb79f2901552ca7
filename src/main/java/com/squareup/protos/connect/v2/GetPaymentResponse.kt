/*
 * Returns the result of a GetPaymentRequest: any errors plus the Payment found, if there is one,
 * along with unrecognized wire fields. Instances are immutable, and copy or newBuilder followed by
 * build produce changed versions. The companion ADAPTER writes the tag-1 errors, then the tag-2
 * payment, then the unknown bytes, and reads them back in any order. It redacts by delegating to
 * Error.ADAPTER and Payment.ADAPTER, so the payment's amounts and detail messages are redacted
 * recursively.
 */
package com.squareup.protos.connect.v2

import android.os.Parcelable
import com.squareup.protos.connect.v2.resources.Error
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
import kotlin.jvm.JvmField
import okio.ByteString

/** Answer to GetPaymentRequest. */
public class GetPaymentResponse(
  errors: List<Error> = emptyList(),
  payment: Payment? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<GetPaymentResponse, GetPaymentResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Repeated tag 1, kept as a read-only copy through immutableCopyOf.
   */
  @WireField(tag = 1, adapter = "com.squareup.protos.connect.v2.resources.Error#ADAPTER", label = WireField.Label.REPEATED)
  @JvmField
  public val errors: List<Error> = immutableCopyOf("errors", errors)

  @WireField(tag = 2, adapter = "com.squareup.protos.connect.v2.Payment#ADAPTER")
  @JvmField
  public val payment: Payment? = payment

  /**
   * The builder starts from this message's values and its unknown bytes.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.errors = errors
    builder.payment = payment
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Identity is checked first as a shortcut, then unknownFields, errors (element by element
   * through List equals) and payment.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetPaymentResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (errors != other.errors) return false
    if (payment != other.payment) return false
    return true
  }

  /**
   * The result is cached after the first call. A hash that works out to 0 is recomputed on each
   * call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + errors.hashCode()
      result = result * 37 + (payment?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Omits empty errors and a null payment, so a bare response prints GetPaymentResponse{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (errors.isNotEmpty()) result += """errors=$errors"""
    if (payment != null) result += """payment=${payment}"""
    return result.joinToString(prefix = "GetPaymentResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(
    errors: List<Error> = this.errors,
    payment: Payment? = this.payment,
    unknownFields: ByteString = this.unknownFields
  ): GetPaymentResponse = GetPaymentResponse(errors, payment, unknownFields)

  public class Builder : Message.Builder<GetPaymentResponse, Builder>() {
    @JvmField
    public var errors: List<Error> = emptyList()

    @JvmField
    public var payment: Payment? = null

    public fun errors(errors: List<Error>): Builder {
      this.errors = errors
      return this
    }

    public fun payment(payment: Payment?): Builder {
      this.payment = payment
      return this
    }

    // Builds a new immutable message from the builder's current values and its collected unknown
    // fields.
    override fun build(): GetPaymentResponse = GetPaymentResponse(
      errors, payment, buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetPaymentResponse> = object : ProtoAdapter<GetPaymentResponse>(
      FieldEncoding.LENGTH_DELIMITED, GetPaymentResponse::class, "type.googleapis.com/squareup.connect.v2.GetPaymentResponse", PROTO_2, null
    ) {
      // Must count exactly what encode writes: each Error record, the payment if present, and the
      // unknown bytes.
      override fun encodedSize(value: GetPaymentResponse): Int {
        var size = value.unknownFields.size
        size += Error.ADAPTER.asRepeated().encodedSizeWithTag(1, value.errors)
        size += Payment.ADAPTER.encodedSizeWithTag(2, value.payment)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetPaymentResponse) {
        Error.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.errors)
        Payment.ADAPTER.encodeWithTag(writer, 2, value.payment)
        writer.writeBytes(value.unknownFields)
      }

      // Errors accumulate in arrival order. A repeated tag 2 leaves only the last payment.
      override fun decode(reader: ProtoReader): GetPaymentResponse {
        val errors = mutableListOf<Error>()
        var payment: Payment? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> errors.add(Error.ADAPTER.decode(reader))
            2 -> payment = Payment.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The token from beginMessage closes this message and yields its unknown bytes.
        return GetPaymentResponse(
          errors = errors,
          payment = payment,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Redaction recurses into each Error and into the payment, and unknown fields are cleared.
      override fun redact(value: GetPaymentResponse): GetPaymentResponse = value.copy(
        errors = value.errors.redactElements(Error.ADAPTER),
        payment = value.payment?.let(Payment.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcelable creator built on ADAPTER.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<GetPaymentResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
