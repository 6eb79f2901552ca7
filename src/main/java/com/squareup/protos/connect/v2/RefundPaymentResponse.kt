/*
 * Holds an immutable protobuf response carrying a repeated list of Error messages and an optional
 * PaymentRefund. It converts the response between object, builder, wire bytes and Parcel. errors
 * is never null and defaults to an empty list, while refund may be null. ADAPTER writes each error
 * as its own tag-1 record and collects them back in order on decode.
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

/** Answer to RefundPaymentRequest. */
public class RefundPaymentResponse(
  errors: List<Error> = emptyList(),
  refund: PaymentRefund? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<RefundPaymentResponse, RefundPaymentResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * The list is stored through immutableCopyOf rather than as passed, so the mutable list built in
   * decode can be handed straight to the constructor.
   */
  @WireField(tag = 1, adapter = "com.squareup.protos.connect.v2.resources.Error#ADAPTER", label = WireField.Label.REPEATED)
  @JvmField
  public val errors: List<Error> = immutableCopyOf("errors", errors)

  @WireField(tag = 2, adapter = "com.squareup.protos.connect.v2.PaymentRefund#ADAPTER")
  @JvmField
  public val refund: PaymentRefund? = refund

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.errors = errors
    builder.refund = refund
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RefundPaymentResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (errors != other.errors) return false
    if (refund != other.refund) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // errors is non-null, so its list hash is used directly. An empty list still contributes its
      // hash rather than 0.
      result = result * 37 + errors.hashCode()
      result = result * 37 + (refund?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty errors list is omitted, so a response with neither errors nor refund prints as
    // RefundPaymentResponse{}.
    if (errors.isNotEmpty()) result += """errors=$errors"""
    if (refund != null) result += """refund=${refund}"""
    return result.joinToString(prefix = "RefundPaymentResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(
    errors: List<Error> = this.errors,
    refund: PaymentRefund? = this.refund,
    unknownFields: ByteString = this.unknownFields
  ): RefundPaymentResponse = RefundPaymentResponse(errors, refund, unknownFields)

  /**
   * The builder's errors defaults to an empty list, not null, so build() always supplies a list to
   * the constructor.
   */
  public class Builder : Message.Builder<RefundPaymentResponse, Builder>() {
    @JvmField
    public var errors: List<Error> = emptyList()

    @JvmField
    public var refund: PaymentRefund? = null

    public fun errors(errors: List<Error>): Builder {
      this.errors = errors
      return this
    }

    public fun refund(refund: PaymentRefund?): Builder {
      this.refund = refund
      return this
    }

    override fun build(): RefundPaymentResponse = RefundPaymentResponse(
      errors, refund, buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RefundPaymentResponse> = object : ProtoAdapter<RefundPaymentResponse>(
      FieldEncoding.LENGTH_DELIMITED, RefundPaymentResponse::class, "type.googleapis.com/squareup.connect.v2.RefundPaymentResponse", PROTO_2, null
    ) {
      override fun encodedSize(value: RefundPaymentResponse): Int {
        var size = value.unknownFields.size
        // asRepeated counts one tagged record per element, so an empty list adds 0 bytes. encode
        // below must use the same adapter so the sizes match.
        size += Error.ADAPTER.asRepeated().encodedSizeWithTag(1, value.errors)
        size += PaymentRefund.ADAPTER.encodedSizeWithTag(2, value.refund)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RefundPaymentResponse) {
        Error.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.errors)
        PaymentRefund.ADAPTER.encodeWithTag(writer, 2, value.refund)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): RefundPaymentResponse {
        val errors = mutableListOf<Error>()
        var refund: PaymentRefund? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // Each tag-1 record appends one Error, keeping wire order. A duplicate tag 2 replaces
            // the earlier refund.
            1 -> errors.add(Error.ADAPTER.decode(reader))
            2 -> refund = PaymentRefund.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RefundPaymentResponse(
          errors = errors,
          refund = refund,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Each Error and the refund are redacted by their own adapters, and unknown bytes are
      // dropped.
      override fun redact(value: RefundPaymentResponse): RefundPaymentResponse = value.copy(
        errors = value.errors.redactElements(Error.ADAPTER),
        refund = value.refund?.let(PaymentRefund.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<RefundPaymentResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
