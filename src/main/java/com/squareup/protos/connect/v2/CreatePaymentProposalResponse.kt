/*
 * Holds the reply to a payment-proposal request: a repeated Error list under tag 1, an optional
 * PaymentProposal under tag 2, and unrecognized tags kept as raw bytes. The constructor fixes the
 * values, while the Builder and copy are the only ways to get a changed reply. ADAPTER writes the
 * known fields and then replays the saved unknown bytes, so a decode followed by an encode keeps
 * tags this class cannot read. CREATOR builds Android parcels from that same adapter.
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

/** Answer to CreatePaymentProposalRequest. */
public class CreatePaymentProposalResponse(
  errors: List<Error> = emptyList(),
  payment_proposal: PaymentProposal? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<CreatePaymentProposalResponse, CreatePaymentProposalResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Tag 1, repeated, stored through immutableCopyOf. An empty list, the default, writes no tag-1
   * records at all.
   */
  @WireField(tag = 1, adapter = "com.squareup.protos.connect.v2.resources.Error#ADAPTER", label = WireField.Label.REPEATED)
  @JvmField
  public val errors: List<Error> = immutableCopyOf("errors", errors)

  /**
   * Tag 2. Null means no proposal was encoded, and it adds nothing to the size or the output.
   */
  @WireField(tag = 2, adapter = "com.squareup.protos.connect.v2.PaymentProposal#ADAPTER")
  @JvmField
  public val payment_proposal: PaymentProposal? = payment_proposal

  /**
   * The builder receives the current errors reference, and build() sends it through the
   * constructor again, where immutableCopyOf is applied.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.errors = errors
    builder.payment_proposal = payment_proposal
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreatePaymentProposalResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (errors != other.errors) return false
    if (payment_proposal != other.payment_proposal) return false
    return true
  }

  /**
   * Computed once and cached unless the result is 0. For example, if unknownFields hashes to 2,
   * errors to 3 and payment_proposal to 4, the result is (2*37+3)*37+4 = 2853.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + errors.hashCode()
      result = result * 37 + (payment_proposal?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty errors and a null proposal are skipped, so a blank reply prints as
    // CreatePaymentProposalResponse{}.
    if (errors.isNotEmpty()) result += """errors=$errors"""
    if (payment_proposal != null) result += """payment_proposal=${payment_proposal}"""
    return result.joinToString(prefix = "CreatePaymentProposalResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(
    errors: List<Error> = this.errors,
    payment_proposal: PaymentProposal? = this.payment_proposal,
    unknownFields: ByteString = this.unknownFields
  ): CreatePaymentProposalResponse = CreatePaymentProposalResponse(errors, payment_proposal, unknownFields)

  public class Builder : Message.Builder<CreatePaymentProposalResponse, Builder>() {
    @JvmField
    public var errors: List<Error> = emptyList()

    @JvmField
    public var payment_proposal: PaymentProposal? = null

    public fun errors(errors: List<Error>): Builder {
      this.errors = errors
      return this
    }

    public fun payment_proposal(payment_proposal: PaymentProposal?): Builder {
      this.payment_proposal = payment_proposal
      return this
    }

    // buildUnknownFields returns the bytes added to this builder, so unknown tags copied in by
    // newBuilder survive the rebuild.
    override fun build(): CreatePaymentProposalResponse = CreatePaymentProposalResponse(
      errors, payment_proposal, buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreatePaymentProposalResponse> = object : ProtoAdapter<CreatePaymentProposalResponse>(
      FieldEncoding.LENGTH_DELIMITED, CreatePaymentProposalResponse::class, "type.googleapis.com/squareup.connect.v2.CreatePaymentProposalResponse", PROTO_2, null
    ) {
      // asRepeated sizes each Error as its own tagged record, so the total grows with every
      // element and is 0 for an empty list.
      override fun encodedSize(value: CreatePaymentProposalResponse): Int {
        var size = value.unknownFields.size
        size += Error.ADAPTER.asRepeated().encodedSizeWithTag(1, value.errors)
        size += PaymentProposal.ADAPTER.encodedSizeWithTag(2, value.payment_proposal)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CreatePaymentProposalResponse) {
        Error.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.errors)
        PaymentProposal.ADAPTER.encodeWithTag(writer, 2, value.payment_proposal)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): CreatePaymentProposalResponse {
        val errors = mutableListOf<Error>()
        var payment_proposal: PaymentProposal? = null
        val token = reader.beginMessage()
        while (true) {
          // Reads until nextTag gives -1. Every tag-1 record appends one Error, a later tag 2
          // overwrites an earlier proposal, and other tags go to readUnknownField.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> errors.add(Error.ADAPTER.decode(reader))
            2 -> payment_proposal = PaymentProposal.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CreatePaymentProposalResponse(
          errors = errors,
          payment_proposal = payment_proposal,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Each Error and the proposal are redacted through their own adapters, and the unknown bytes
      // are replaced with an empty ByteString.
      override fun redact(value: CreatePaymentProposalResponse): CreatePaymentProposalResponse = value.copy(
        errors = value.errors.redactElements(Error.ADAPTER),
        payment_proposal = value.payment_proposal?.let(PaymentProposal.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<CreatePaymentProposalResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
