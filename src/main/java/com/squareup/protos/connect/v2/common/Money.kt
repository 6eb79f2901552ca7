/*
 * Represents a sum of money as a required integer amount in the smallest unit of a required ISO
 * 4217 currency, together with the Currency enum whose wire value is the numeric code.
 * Money.ADAPTER writes amount as INT64 under tag 1 and currency as a varint under tag 2. On decode
 * it rebuilds Money and fails when either field is absent. Builder holds both fields as nullable
 * until build checks them, so a half-filled builder is allowed but cannot be built.
 * Currency.ADAPTER maps numbers back to constants through fromValue.
 */
package com.squareup.protos.connect.v2.common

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
import kotlin.jvm.JvmField
import okio.ByteString

/** An amount in the smallest unit of [currency]; both fields are required. */
public class Money(
  amount: Long,
  currency: Currency,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Money, Money.Builder>(ADAPTER, unknownFields) {
  /**
   * For example, amount 1050 with USD is 10.50 dollars, while 1050 with JPY is 1050 yen, since the
   * yen has no minor unit.
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.REQUIRED)
  @JvmField
  public val amount: Long = amount

  @WireField(tag = 2, adapter = "com.squareup.protos.connect.v2.common.Currency#ADAPTER", label = WireField.Label.REQUIRED)
  @JvmField
  public val currency: Currency = currency

  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.amount = amount
    builder.currency = currency
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Money) return false
    return unknownFields == other.unknownFields && amount == other.amount && currency == other.currency
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + amount.hashCode()
      // An enum's hashCode is an identity hash, so this value stays the same only within one
      // process.
      result = result * 37 + currency.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """amount=$amount"""
    result += """currency=$currency"""
    return result.joinToString(prefix = "Money{", separator = ", ", postfix = "}")
  }

  public fun copy(
    amount: Long = this.amount,
    currency: Currency = this.currency,
    unknownFields: ByteString = this.unknownFields
  ): Money = Money(amount, currency, unknownFields)

  public class Builder : Message.Builder<Money, Builder>() {
    // Both fields are nullable here so a caller can fill them in any order; build throws through
    // missingRequiredFields if either is still null.
    @JvmField
    public var amount: Long? = null

    @JvmField
    public var currency: Currency? = null

    public fun amount(amount: Long?): Builder {
      this.amount = amount
      return this
    }

    public fun currency(currency: Currency?): Builder {
      this.currency = currency
      return this
    }

    override fun build(): Money = Money(
      amount ?: throw missingRequiredFields(amount, "amount"),
      currency ?: throw missingRequiredFields(currency, "currency"),
      buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Money> = object : ProtoAdapter<Money>(
      FieldEncoding.LENGTH_DELIMITED, Money::class,
      "type.googleapis.com/squareup.connect.v2.common.Money", PROTO_2, null
    ) {
      override fun encodedSize(value: Money): Int = value.unknownFields.size +
        ProtoAdapter.INT64.encodedSizeWithTag(1, value.amount) +
        Currency.ADAPTER.encodedSizeWithTag(2, value.currency)

      override fun encode(writer: ProtoWriter, value: Money) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.amount)
        Currency.ADAPTER.encodeWithTag(writer, 2, value.currency)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Money {
        var amount: Long? = null
        var currency: Currency? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> amount = ProtoAdapter.INT64.decode(reader)
            // A currency number with no matching constant, such as 999, is kept as a varint
            // unknown field instead of failing at once; currency stays null, so the required check
            // below still throws for that message.
            2 -> try {
              currency = Currency.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // amount is checked before currency, so a message missing both fails on the amount check
        // first.
        return Money(
          amount ?: throw missingRequiredFields(amount, "amount"),
          currency ?: throw missingRequiredFields(currency, "currency"),
          reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Both amount and currency are kept unchanged; only the unknown fields are cleared.
      override fun redact(value: Money): Money = value.copy(unknownFields = ByteString.EMPTY)
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<Money> = AndroidMessage.newCreator(ADAPTER)
  }
}

/** ISO 4217 currency codes; the wire value is the numeric code. */
public enum class Currency(override val value: Int) : WireEnum {
  /**
   * The numbers are ISO 4217 numeric codes, for example USD is 840 and EUR is 978.
   */
  AUD(36), CAD(124), CHF(756), CNY(156), DKK(208), EUR(978), GBP(826), HKD(344), JPY(392),
  MXN(484), NOK(578), NZD(554), SEK(752), SGD(702), USD(840);

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Currency> = object : EnumAdapter<Currency>(Currency::class, PROTO_2, null) {
      override fun fromValue(value: Int): Currency? = Currency.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(value: Int): Currency? = entries.firstOrNull { it.value == value }
  }
}
