/*
 * Represents a payment card as an immutable Wire message with five optional fields: brand, last
 * four digits, expiry month and year, and cardholder name. Card.ADAPTER writes each present field
 * under tags 1 to 5 in order, followed by any unknown fields, and decode reads them back while
 * keeping tags it does not recognise. No field is required, so Builder.build and decode never fail
 * because a field is missing. The cardholder name is the only field hidden by both toString and
 * redact; the other four appear in both.
 */
package com.squareup.protos.connect.v2.resources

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

/** The card of a card payment as the Connect v2 API returns it: card_brand is the API brand name (VISA, ...). */
public class Card(
  card_brand: String? = null,
  last_4: String? = null,
  exp_month: Long? = null,
  exp_year: Long? = null,
  cardholder_name: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Card, Card.Builder>(ADAPTER, unknownFields) {
  /**
   * Tags 1 to 5 are used for the same fields in encode, encodedSize and decode, so changing one
   * tag means changing it in all three.
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val card_brand: String? = card_brand

  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val last_4: String? = last_4

  /**
   * Expiry month and year are separate nullable INT64 fields, so a card can carry one without the
   * other, and no range is enforced on either.
   */
  @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64")
  @JvmField
  public val exp_month: Long? = exp_month

  @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT64")
  @JvmField
  public val exp_year: Long? = exp_year

  @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val cardholder_name: String? = cardholder_name

  /**
   * Every field and the unknown bytes are copied, so newBuilder().build() gives a Card equal to
   * this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.card_brand = card_brand
    builder.last_4 = last_4
    builder.exp_month = exp_month
    builder.exp_year = exp_year
    builder.cardholder_name = cardholder_name
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Card) return false
    if (unknownFields != other.unknownFields) return false
    if (card_brand != other.card_brand) return false
    if (last_4 != other.last_4) return false
    if (exp_month != other.exp_month) return false
    if (exp_year != other.exp_year) return false
    if (cardholder_name != other.cardholder_name) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // Each absent field adds 0, so a Card with only card_brand set hashes as
    // unknownFields.hashCode() times 37 plus the brand's hash, which is then multiplied by 37 four
    // more times.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (card_brand?.hashCode() ?: 0)
      result = result * 37 + (last_4?.hashCode() ?: 0)
      result = result * 37 + (exp_month?.hashCode() ?: 0)
      result = result * 37 + (exp_year?.hashCode() ?: 0)
      result = result * 37 + (cardholder_name?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields go through sanitize before they are printed, while the two expiry numbers are
    // printed as they are.
    if (card_brand != null) result += """card_brand=${sanitize(card_brand)}"""
    if (last_4 != null) result += """last_4=${sanitize(last_4)}"""
    if (exp_month != null) result += """exp_month=${exp_month}"""
    if (exp_year != null) result += """exp_year=${exp_year}"""
    // Whenever a name is set it is replaced with a fixed mask, so logs show that a cardholder name
    // exists but never its text.
    if (cardholder_name != null) result += """cardholder_name=██"""
    return result.joinToString(prefix = "Card{", separator = ", ", postfix = "}")
  }

  public fun copy(
    card_brand: String? = this.card_brand,
    last_4: String? = this.last_4,
    exp_month: Long? = this.exp_month,
    exp_year: Long? = this.exp_year,
    cardholder_name: String? = this.cardholder_name,
    unknownFields: ByteString = this.unknownFields
  ): Card = Card(card_brand, last_4, exp_month, exp_year, cardholder_name, unknownFields)

  public class Builder : Message.Builder<Card, Builder>() {
    @JvmField
    public var card_brand: String? = null

    @JvmField
    public var last_4: String? = null

    @JvmField
    public var exp_month: Long? = null

    @JvmField
    public var exp_year: Long? = null

    @JvmField
    public var cardholder_name: String? = null

    public fun card_brand(card_brand: String?): Builder {
      this.card_brand = card_brand
      return this
    }

    public fun last_4(last_4: String?): Builder {
      this.last_4 = last_4
      return this
    }

    public fun exp_month(exp_month: Long?): Builder {
      this.exp_month = exp_month
      return this
    }

    public fun exp_year(exp_year: Long?): Builder {
      this.exp_year = exp_year
      return this
    }

    public fun cardholder_name(cardholder_name: String?): Builder {
      this.cardholder_name = cardholder_name
      return this
    }

    // Builds without any checks because every field is optional; fields that were never set stay
    // null.
    override fun build(): Card = Card(card_brand, last_4, exp_month, exp_year, cardholder_name, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Card> = object : ProtoAdapter<Card>(
      FieldEncoding.LENGTH_DELIMITED, Card::class, "type.googleapis.com/squareup.connect.v2.resources.Card", PROTO_2, null
    ) {
      override fun encodedSize(value: Card): Int {
        var size = value.unknownFields.size
        // Null fields add 0 here and are skipped by encode, so a Card with no fields and no
        // unknown fields encodes to zero bytes.
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.card_brand)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.last_4)
        size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.exp_month)
        size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.exp_year)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.cardholder_name)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Card) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.card_brand)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.last_4)
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.exp_month)
        ProtoAdapter.INT64.encodeWithTag(writer, 4, value.exp_year)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.cardholder_name)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Card {
        var card_brand: String? = null
        var last_4: String? = null
        var exp_month: Long? = null
        var exp_year: Long? = null
        var cardholder_name: String? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            // If a tag repeats, the later value overwrites the earlier one, so the last occurrence
            // on the wire wins.
            1 -> card_brand = ProtoAdapter.STRING.decode(reader)
            2 -> last_4 = ProtoAdapter.STRING.decode(reader)
            3 -> exp_month = ProtoAdapter.INT64.decode(reader)
            4 -> exp_year = ProtoAdapter.INT64.decode(reader)
            5 -> cardholder_name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Card(
          card_brand = card_brand,
          last_4 = last_4,
          exp_month = exp_month,
          exp_year = exp_year,
          cardholder_name = cardholder_name,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only the cardholder name and unknown fields are cleared; brand, last four digits and
      // expiry stay, which matches what toString prints.
      override fun redact(value: Card): Card = value.copy(cardholder_name = null, unknownFields = ByteString.EMPTY)
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<Card> = AndroidMessage.newCreator(ADAPTER)
  }
}
