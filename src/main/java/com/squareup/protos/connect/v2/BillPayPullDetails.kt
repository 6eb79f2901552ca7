/*
 * Holds three optional string parameters for a billpay pull as an immutable Wire proto2 message
 * that can also travel through an Android Parcel. Instances are made directly, through copy, or
 * through the mutable Builder, whose build call takes a snapshot of its fields and of the unknown
 * bytes it has collected. The companion ADAPTER does all binary encoding and decoding, and CREATOR
 * reuses it for parceling. Tags that decode does not recognise are kept in unknownFields and
 * written back out, so they survive a round trip. Redaction discards only those bytes.
 */
package com.squareup.protos.connect.v2

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Parameters for a billpay pull flow.
 */
public class BillPayPullDetails(
  billpay_unit_token: String? = null,
  override_category_code: String? = null,
  override_pay_with_square_entry_method: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BillPayPullDetails, BillPayPullDetails.Builder>(ADAPTER, unknownFields) {
  /**
   * Unique identifier for the individual billpay unit.
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val billpay_unit_token: String? = billpay_unit_token

  /**
   * Optional override category code.
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @JvmField
  public val override_category_code: String? = override_category_code

  /**
   * Tag 3 is still fully wired into encoding, decoding, equality and hashing despite the
   * deprecation, so a value set here still travels on the wire.
   */
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  @Deprecated(message = "override_pay_with_square_entry_method is deprecated")
  @JvmField
  public val override_pay_with_square_entry_method: String? = override_pay_with_square_entry_method

  /**
   * Copies every field plus the retained unknown bytes into a fresh Builder, so calling build() on
   * an untouched builder yields an instance equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.billpay_unit_token = billpay_unit_token
    builder.override_category_code = override_category_code
    builder.override_pay_with_square_entry_method = override_pay_with_square_entry_method
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BillPayPullDetails) return false
    // Unknown bytes take part in equality, so two messages with identical known fields but
    // different unrecognised tags compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (billpay_unit_token != other.billpay_unit_token) return false
    if (override_category_code != other.override_category_code) return false
    if (override_pay_with_square_entry_method != other.override_pay_with_square_entry_method) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
    // that really comes out as 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, counting null as 0; for fields
      // hashing to a, b and c over unknown bytes u, the result is ((u*37+a)*37+b)*37+c.
      result = result * 37 + (billpay_unit_token?.hashCode() ?: 0)
      result = result * 37 + (override_category_code?.hashCode() ?: 0)
      result = result * 37 + (override_pay_with_square_entry_method?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only non-null fields appear, each passed through sanitize; with just override_category_code
    // set to a plain value X, the output is BillPayPullDetails{override_category_code=X}.
    if (billpay_unit_token != null) result += """billpay_unit_token=${sanitize(billpay_unit_token)}"""
    if (override_category_code != null) result += """override_category_code=${sanitize(override_category_code)}"""
    if (override_pay_with_square_entry_method != null) result += """override_pay_with_square_entry_method=${sanitize(override_pay_with_square_entry_method)}"""
    return result.joinToString(prefix = "BillPayPullDetails{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so callers name only the fields they change, and
   * the unknown bytes carry over unless replaced.
   */
  public fun copy(
    billpay_unit_token: String? = this.billpay_unit_token,
    override_category_code: String? = this.override_category_code,
    override_pay_with_square_entry_method: String? = this.override_pay_with_square_entry_method,
    unknownFields: ByteString = this.unknownFields
  
  ): BillPayPullDetails = BillPayPullDetails(billpay_unit_token, override_category_code, override_pay_with_square_entry_method, unknownFields)

  public class Builder : Message.Builder<BillPayPullDetails, Builder>() {
    /**
     * Unique identifier for the individual billpay unit.
     */
    @JvmField
    public var billpay_unit_token: String? = null

    /**
     * Optional override category code.
     */
    @JvmField
    public var override_category_code: String? = null

    @JvmField
    public var override_pay_with_square_entry_method: String? = null

    // Setters return the builder itself so calls can be chained before build().
    public fun billpay_unit_token(billpay_unit_token: String?): Builder {
      this.billpay_unit_token = billpay_unit_token
      return this
    }

    public fun override_category_code(override_category_code: String?): Builder {
      this.override_category_code = override_category_code
      return this
    }

    @Deprecated(message = "override_pay_with_square_entry_method is deprecated")
    public fun override_pay_with_square_entry_method(override_pay_with_square_entry_method: String?): Builder {
      this.override_pay_with_square_entry_method = override_pay_with_square_entry_method
      return this
    }

    // buildUnknownFields returns the bytes added through addUnknownFields, such as those copied in
    // by newBuilder.
    override fun build(): BillPayPullDetails = BillPayPullDetails(billpay_unit_token, override_category_code, override_pay_with_square_entry_method, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BillPayPullDetails> = object : ProtoAdapter<BillPayPullDetails>(
      FieldEncoding.LENGTH_DELIMITED, 
      BillPayPullDetails::class, 
      "type.googleapis.com/squareup.connect.v2.BillPayPullDetails", 
      PROTO_2, 
      null, 
      "squareup/pago/external/payments_api.proto"
    ) {
      // The size is the unknown bytes plus each tagged field; a null string adds 0, while a
      // two-character ASCII string under tag 1 adds 4 bytes: one tag byte, one length byte and two
      // data bytes.
      override fun encodedSize(value: BillPayPullDetails): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.billpay_unit_token)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.override_category_code)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.override_pay_with_square_entry_method)
        return size
      }

      // Fields go out in ascending tag order, with the unknown bytes appended after them.
      override fun encode(writer: ProtoWriter, value: BillPayPullDetails) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.billpay_unit_token)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.override_category_code)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.override_pay_with_square_entry_method)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so these steps run in the opposite order
      // to the forward encode and produce the same byte layout.
      override fun encode(writer: ReverseProtoWriter, value: BillPayPullDetails) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.override_pay_with_square_entry_method)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.override_category_code)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.billpay_unit_token)
      }

      override fun decode(reader: ProtoReader): BillPayPullDetails {
        var billpay_unit_token: String? = null
        var override_category_code: String? = null
        var override_pay_with_square_entry_method: String? = null
        // The token from beginMessage must be passed to endMessageAndGetUnknownFields after the
        // loop so that the unknown bytes collected for this message are returned.
        val token = reader.beginMessage()
        while (true) {
          // nextTag returns -1 at the end of this message; a tag seen twice keeps its last value,
          // and unrecognised tags are buffered rather than dropped.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> billpay_unit_token = ProtoAdapter.STRING.decode(reader)
            2 -> override_category_code = ProtoAdapter.STRING.decode(reader)
            3 -> override_pay_with_square_entry_method = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BillPayPullDetails(
          billpay_unit_token = billpay_unit_token,
          override_category_code = override_category_code,
          override_pay_with_square_entry_method = override_pay_with_square_entry_method,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Redaction keeps all three strings as they are and clears only the unknown bytes.
      override fun redact(value: BillPayPullDetails): BillPayPullDetails = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels are written and read through ADAPTER, so a parcelled instance carries the same bytes
     * as its proto encoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<BillPayPullDetails> = AndroidMessage.newCreator<BillPayPullDetails>(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
