/*
 * Holds the answer to a create-payment call: a list of Error values, an optional Payment and an
 * optional encrypted_emv_data string, plus any wire fields this class does not define. Instances
 * are immutable, and changed versions come from copy or from newBuilder followed by Builder.build.
 * The companion ADAPTER turns instances into protobuf bytes and back, handing the error list to
 * Error.ADAPTER and the payment to Payment.ADAPTER. CREATOR parcels through that same adapter.
 * Unknown fields survive a decode and re-encode because decode gathers them and encode writes them
 * back.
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
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

/** Answer to CreatePaymentRequest. */
public class CreatePaymentResponse(
  errors: List<Error> = emptyList(),
  payment: Payment? = null,
  encrypted_emv_data: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<CreatePaymentResponse, CreatePaymentResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Repeated tag 1. immutableCopyOf stores a read-only copy, so the mutable list built in decode
   * or held by a Builder cannot change this message afterwards.
   */
  @WireField(tag = 1, adapter = "com.squareup.protos.connect.v2.resources.Error#ADAPTER", label = WireField.Label.REPEATED)
  @JvmField
  public val errors: List<Error> = immutableCopyOf("errors", errors)

  @WireField(tag = 2, adapter = "com.squareup.protos.connect.v2.Payment#ADAPTER")
  @JvmField
  public val payment: Payment? = payment

  /**
   * Tag 3 string. redact keeps it unchanged, and toString passes it through sanitize.
   */
  @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val encrypted_emv_data: String? = encrypted_emv_data

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.errors = errors
    builder.payment = payment
    builder.encrypted_emv_data = encrypted_emv_data
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * unknownFields is compared before any known field, so two responses with equal known fields but
   * different unrecognized bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreatePaymentResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (errors != other.errors) return false
    if (payment != other.payment) return false
    if (encrypted_emv_data != other.encrypted_emv_data) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means "not computed", so a
   * message whose hash comes out as exactly 0 is recomputed on every call. Each step is result *
   * 37 + next: a running 2 and a field hash of 5 give 79. A null field adds 0, and Int overflow
   * wraps.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + errors.hashCode()
      result = result * 37 + (payment?.hashCode() ?: 0)
      result = result * 37 + (encrypted_emv_data?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * An empty error list and null fields are skipped, so an empty response prints as
   * CreatePaymentResponse{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (errors.isNotEmpty()) result += """errors=$errors"""
    if (payment != null) result += """payment=${payment}"""
    if (encrypted_emv_data != null) result += """encrypted_emv_data=${sanitize(encrypted_emv_data)}"""
    return result.joinToString(prefix = "CreatePaymentResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(
    errors: List<Error> = this.errors,
    payment: Payment? = this.payment,
    encrypted_emv_data: String? = this.encrypted_emv_data,
    unknownFields: ByteString = this.unknownFields
  ): CreatePaymentResponse = CreatePaymentResponse(errors, payment, encrypted_emv_data, unknownFields)

  public class Builder : Message.Builder<CreatePaymentResponse, Builder>() {
    @JvmField
    public var errors: List<Error> = emptyList()

    @JvmField
    public var payment: Payment? = null

    @JvmField
    public var encrypted_emv_data: String? = null

    public fun errors(errors: List<Error>): Builder {
      this.errors = errors
      return this
    }

    public fun payment(payment: Payment?): Builder {
      this.payment = payment
      return this
    }

    public fun encrypted_emv_data(encrypted_emv_data: String?): Builder {
      this.encrypted_emv_data = encrypted_emv_data
      return this
    }

    override fun build(): CreatePaymentResponse = CreatePaymentResponse(
      errors, payment, encrypted_emv_data, buildUnknownFields()
    )
  }

  public companion object {
    /**
     * encodedSize and encode must visit the same fields under the same tags, or the length prefix
     * written for an enclosing message will not match the bytes that follow it.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<CreatePaymentResponse> = object : ProtoAdapter<CreatePaymentResponse>(
      FieldEncoding.LENGTH_DELIMITED, CreatePaymentResponse::class, "type.googleapis.com/squareup.connect.v2.CreatePaymentResponse", PROTO_2, null
    ) {
      override fun encodedSize(value: CreatePaymentResponse): Int {
        var size = value.unknownFields.size
        size += Error.ADAPTER.asRepeated().encodedSizeWithTag(1, value.errors)
        size += Payment.ADAPTER.encodedSizeWithTag(2, value.payment)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.encrypted_emv_data)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CreatePaymentResponse) {
        // An empty list writes nothing. Otherwise each Error is written as its own tag-1 record.
        Error.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.errors)
        Payment.ADAPTER.encodeWithTag(writer, 2, value.payment)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.encrypted_emv_data)
        // Unknown fields are written after the known ones, so a round trip keeps their bytes but
        // may change their position.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CreatePaymentResponse {
        val errors = mutableListOf<Error>()
        var payment: Payment? = null
        var encrypted_emv_data: String? = null
        val token = reader.beginMessage()
        while (true) {
          // Tags may arrive in any order. A repeated tag 2 or 3 overwrites the earlier value,
          // while each tag-1 record appends one Error.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> errors.add(Error.ADAPTER.decode(reader))
            2 -> payment = Payment.ADAPTER.decode(reader)
            3 -> encrypted_emv_data = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields needs the token returned by beginMessage. It closes this
        // nested message and hands back the bytes saved by readUnknownField.
        return CreatePaymentResponse(
          errors = errors,
          payment = payment,
          encrypted_emv_data = encrypted_emv_data,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Nested messages are redacted through their own adapters and unknown fields are dropped.
      // encrypted_emv_data keeps its value through copy's default.
      override fun redact(value: CreatePaymentResponse): CreatePaymentResponse = value.copy(
        errors = value.errors.redactElements(Error.ADAPTER),
        payment = value.payment?.let(Payment.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcelable support is built from ADAPTER, so parceling uses the same protobuf encoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<CreatePaymentResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
