/*
 * Wire message for an amount and its CurrencyCode, both optional, which can also travel in an
 * Android Parcel through CREATOR. Builder, newBuilder and copy move values between the immutable
 * message and editable forms. ADAPTER reads and writes tag 1 as int64 and tag 2 through
 * CurrencyCode.ADAPTER. Unknown tags, and currency numbers the enum lacks, are kept as unknown
 * fields, so re-encoding does not lose them.
 */
package com.squareup.protos.common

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
import kotlin.jvm.JvmField
import okio.ByteString

/** An amount in the smallest unit of currency_code. */
public class Money(
  amount: Long? = null,
  currency_code: CurrencyCode? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Money, Money.Builder>(ADAPTER, unknownFields) {
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64")
  @JvmField
  public val amount: Long? = amount

  @WireField(tag = 2, adapter = "com.squareup.protos.common.CurrencyCode#ADAPTER")
  @JvmField
  public val currency_code: CurrencyCode? = currency_code

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.amount = amount
    builder.currency_code = currency_code
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * unknownFields takes part in equality, so two messages with the same amount and currency but
   * different extra tags are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Money) return false
    if (unknownFields != other.unknownFields) return false
    if (amount != other.amount) return false
    if (currency_code != other.currency_code) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached after first use, with 0 meaning unset. For amount 5 and no currency the result is
    // (u*37 + 5)*37, where u is the hash of unknownFields, and Int overflow wraps.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (amount?.hashCode() ?: 0)
      result = result * 37 + (currency_code?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (amount != null) result += """amount=${amount}"""
    if (currency_code != null) result += """currency_code=${currency_code}"""
    return result.joinToString(prefix = "Money{", separator = ", ", postfix = "}")
  }

  /**
   * Unlike newBuilder, this returns a new message directly. Omitted arguments keep this message's
   * values, including its unknown fields.
   */
  public fun copy(
    amount: Long? = this.amount,
    currency_code: CurrencyCode? = this.currency_code,
    unknownFields: ByteString = this.unknownFields
  ): Money = Money(amount, currency_code, unknownFields)

  public class Builder : Message.Builder<Money, Builder>() {
    @JvmField
    public var amount: Long? = null

    @JvmField
    public var currency_code: CurrencyCode? = null

    public fun amount(amount: Long?): Builder {
      this.amount = amount
      return this
    }

    public fun currency_code(currency_code: CurrencyCode?): Builder {
      this.currency_code = currency_code
      return this
    }

    override fun build(): Money = Money(
      amount, currency_code, buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Money> = object : ProtoAdapter<Money>(
      FieldEncoding.LENGTH_DELIMITED, Money::class, "type.googleapis.com/squareup.common.Money", PROTO_2, null
    ) {
      override fun encodedSize(value: Money): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.amount)
        size += CurrencyCode.ADAPTER.encodedSizeWithTag(2, value.currency_code)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Money) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.amount)
        CurrencyCode.ADAPTER.encodeWithTag(writer, 2, value.currency_code)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Money {
        var amount: Long? = null
        var currency_code: CurrencyCode? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> amount = ProtoAdapter.INT64.decode(reader)
            // Suppose tag 2 holds a number CurrencyCode lacks, such as 99. Then currency_code
            // stays null and the raw number is recorded as a varint unknown field, so encode
            // writes 99 back under tag 2.
            2 -> try {
              currency_code = CurrencyCode.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return Money(
          amount = amount,
          currency_code = currency_code,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Keeps amount and currency and clears unknown fields.
      override fun redact(value: Money): Money = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels a Money as its protobuf encoding through ADAPTER.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<Money> = AndroidMessage.newCreator(ADAPTER)
  }
}
