/*
 * Describes one API error as an immutable Wire message with three required fields (category, code
 * and detail) and an optional field name, along with the Category and Code enums whose numbers
 * travel on the wire. Error.ADAPTER encodes the known fields under tags 1 to 4 and then the
 * unknown fields, and decode rebuilds the message, failing when a required field is missing.
 * Builder holds every field as nullable, and build enforces the same three required fields, so
 * construction and decoding apply one rule. SetEmvDataResponse carries these errors under its
 * repeated tag 1.
 */
package com.squareup.protos.connect.v2.resources

import android.os.Parcelable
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
import com.squareup.wire.internal.missingRequiredFields
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

/** An error returned by the Connect API; category, code and detail are always set. */
public class Error(
  category: Category,
  code: Code,
  detail: String,
  field: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Error, Error.Builder>(ADAPTER, unknownFields) {
  /**
   * Category gives the broad kind, such as PAYMENT_METHOD_ERROR, and code the specific reason,
   * such as CARD_DECLINED; the two are stored separately and no check ties them together.
   */
  @WireField(tag = 1, adapter = "com.squareup.protos.connect.v2.resources.Error\$Category#ADAPTER", label = WireField.Label.REQUIRED)
  @JvmField
  public val category: Category = category

  @WireField(tag = 2, adapter = "com.squareup.protos.connect.v2.resources.Error\$Code#ADAPTER", label = WireField.Label.REQUIRED)
  @JvmField
  public val code: Code = code

  @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED)
  @JvmField
  public val detail: String = detail

  /**
   * field is the only optional member; when it is null it is left out of toString and of the
   * encoded bytes.
   */
  @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val field: String? = field

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.category = category
    builder.code = code
    builder.detail = detail
    builder.field = field
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Error) return false
    if (unknownFields != other.unknownFields) return false
    if (category != other.category) return false
    if (code != other.code) return false
    if (detail != other.detail) return false
    if (field != other.field) return false
    return true
  }

  /**
   * The hash starts from unknownFields and folds in category, code, detail and field with
   * multiplier 37; because the enum hashes are identity hashes, the result holds only within one
   * process.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + category.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + detail.hashCode()
      result = result * 37 + (field?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """category=${category}"""
    result += """code=${code}"""
    // detail and field pass through sanitize before printing, while the enums print by constant
    // name.
    result += """detail=${sanitize(detail)}"""
    if (field != null) result += """field=${sanitize(field)}"""
    return result.joinToString(prefix = "Error{", separator = ", ", postfix = "}")
  }

  public fun copy(
    category: Category = this.category,
    code: Code = this.code,
    detail: String = this.detail,
    field: String? = this.field,
    unknownFields: ByteString = this.unknownFields
  ): Error = Error(category, code, detail, field, unknownFields)

  public class Builder : Message.Builder<Error, Builder>() {
    @JvmField
    public var category: Category? = null

    @JvmField
    public var code: Code? = null

    @JvmField
    public var detail: String? = null

    @JvmField
    public var field: String? = null

    public fun category(category: Category?): Builder {
      this.category = category
      return this
    }

    public fun code(code: Code?): Builder {
      this.code = code
      return this
    }

    public fun detail(detail: String?): Builder {
      this.detail = detail
      return this
    }

    public fun field(field: String?): Builder {
      this.field = field
      return this
    }

    // The checks run in the order category, code, detail, so a builder missing more than one of
    // them fails on category first.
    override fun build(): Error = Error(
      category ?: throw missingRequiredFields(category, "category"), code ?: throw missingRequiredFields(code, "code"), detail ?: throw missingRequiredFields(detail, "detail"), field, buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Error> = object : ProtoAdapter<Error>(
      FieldEncoding.LENGTH_DELIMITED, Error::class, "type.googleapis.com/squareup.connect.v2.resources.Error", PROTO_2, null
    ) {
      override fun encodedSize(value: Error): Int {
        var size = value.unknownFields.size
        size += Category.ADAPTER.encodedSizeWithTag(1, value.category)
        size += Code.ADAPTER.encodedSizeWithTag(2, value.code)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.detail)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.field)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Error) {
        Category.ADAPTER.encodeWithTag(writer, 1, value.category)
        Code.ADAPTER.encodeWithTag(writer, 2, value.code)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.detail)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.field)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Error {
        var category: Category? = null
        var code: Code? = null
        var detail: String? = null
        var field: String? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // An unrecognised category or code number, for example 99, is stored as a varint
            // unknown field; the enum stays null, so the required check after the loop then fails
            // for the whole Error.
            1 -> try {
              category = Category.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              code = Code.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> detail = ProtoAdapter.STRING.decode(reader)
            4 -> field = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // A missing or unrecognised required value throws here, and since SetEmvDataResponse
        // decodes its errors through this adapter without catching, the whole response then fails
        // to decode.
        return Error(
          category = category ?: throw missingRequiredFields(category, "category"),
          code = code ?: throw missingRequiredFields(code, "code"),
          detail = detail ?: throw missingRequiredFields(detail, "detail"),
          field = field,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only the unknown fields are dropped; category, code, detail and field are copied unchanged
      // into the redacted Error.
      override fun redact(value: Error): Error = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<Error> = AndroidMessage.newCreator(ADAPTER)
  }

  /** The kind of an error. */
  public enum class Category(override val value: Int) : WireEnum {
    /**
     * The numbers 1 to 8 are the wire values, and fromValue maps any other number to null.
     */
    API_ERROR(1), AUTHENTICATION_ERROR(2), INVALID_REQUEST_ERROR(3), RATE_LIMIT_ERROR(4), PAYMENT_METHOD_ERROR(5), REFUND_ERROR(6), MERCHANT_SUBSCRIPTION_ERROR(7), EXTERNAL_VENDOR_ERROR(8);

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Category> = object : EnumAdapter<Category>(Category::class, PROTO_2, null) {
        override fun fromValue(value: Int): Category? = Category.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(value: Int): Category? = entries.firstOrNull { it.value == value }
    }
  }

  /** The specific error. */
  public enum class Code(override val value: Int) : WireEnum {
    /**
     * Wire values run from 1 to 21 with no gaps, and any number outside that range decodes through
     * fromValue as null.
     */
    INTERNAL_SERVER_ERROR(1), UNAUTHORIZED(2), INSUFFICIENT_SCOPES(3), BAD_REQUEST(4), NOT_FOUND(5), REQUEST_TIMEOUT(6), CARD_DECLINED(7), CARD_DECLINED_VERIFICATION_REQUIRED(8), MISSING_PIN(9), MISSING_ACCOUNT_TYPE(10), INSUFFICIENT_PERMISSIONS(11), INSUFFICIENT_FUNDS(12), CHIP_INSERTION_REQUIRED(13), INVALID_LOCATION(14), GENERIC_DECLINE(15),
    REFUND_AMOUNT_INVALID(16), REFUND_ALREADY_PENDING(17), PAYMENT_NOT_REFUNDABLE(18), CARD_PRESENCE_REQUIRED(19), RESERVATION_DECLINED(20), INSUFFICIENT_PERMISSIONS_FOR_REFUND(21);

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Code> = object : EnumAdapter<Code>(Code::class, PROTO_2, null) {
        override fun fromValue(value: Int): Code? = Code.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(value: Int): Code? = entries.firstOrNull { it.value == value }
    }
  }
}
