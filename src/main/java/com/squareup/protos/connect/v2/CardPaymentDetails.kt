/*
 * Wire message for the card side of a payment: five optional strings and an optional nested Card.
 * Builder, newBuilder and copy move values between the immutable message and editable forms.
 * ADAPTER writes tags 1 to 5 as strings and tag 6 through Card.ADAPTER, and it keeps unknown tags
 * for re-encoding. Its redact pass also redacts the nested card. CREATOR lets the message be sent
 * in an Android Parcel.
 */
package com.squareup.protos.connect.v2

import android.os.Parcelable
import com.squareup.protos.connect.v2.resources.Card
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

/** Card facts of a payment; verification_method is e.g. PIN, SIGNATURE, PIN_AND_SIGNATURE, ON_DEVICE or NONE. */
public class CardPaymentDetails(
  status: String? = null,
  entry_method: String? = null,
  verification_method: String? = null,
  verification_results: String? = null,
  auth_result_code: String? = null,
  card: Card? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<CardPaymentDetails, CardPaymentDetails.Builder>(ADAPTER, unknownFields) {
  /**
   * Tags 1 to 5 are plain strings. This class does not check their values, so any text, including
   * an empty string, is carried as it is.
   */
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val status: String? = status

  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val entry_method: String? = entry_method

  @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val verification_method: String? = verification_method

  @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val verification_results: String? = verification_results

  @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val auth_result_code: String? = auth_result_code

  /**
   * Encoded and decoded through Card.ADAPTER as a nested message under tag 6.
   */
  @WireField(tag = 6, adapter = "com.squareup.protos.connect.v2.resources.Card#ADAPTER")
  @JvmField
  public val card: Card? = card

  /**
   * Copies all six fields and the unknown fields, so calling build() on the untouched Builder
   * gives back an equal message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.status = status
    builder.entry_method = entry_method
    builder.verification_method = verification_method
    builder.verification_results = verification_results
    builder.auth_result_code = auth_result_code
    builder.card = card
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Checks unknownFields first, then each field in tag order. The card comparison uses Card's own
   * equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CardPaymentDetails) return false
    if (unknownFields != other.unknownFields) return false
    if (status != other.status) return false
    if (entry_method != other.entry_method) return false
    if (verification_method != other.verification_method) return false
    if (verification_results != other.verification_results) return false
    if (auth_result_code != other.auth_result_code) return false
    if (card != other.card) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // 0 marks an unset cache, so the six-step chain runs once per instance unless it yields 0.
    // Each step is result*37 plus the field's hash, or plus 0 for null, and Int overflow simply
    // wraps.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (status?.hashCode() ?: 0)
      result = result * 37 + (entry_method?.hashCode() ?: 0)
      result = result * 37 + (verification_method?.hashCode() ?: 0)
      result = result * 37 + (verification_results?.hashCode() ?: 0)
      result = result * 37 + (auth_result_code?.hashCode() ?: 0)
      result = result * 37 + (card?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields go through Wire's sanitize so that characters such as commas and braces in a
    // value don't blur the field list. The card is printed with its own toString.
    if (status != null) result += """status=${sanitize(status)}"""
    if (entry_method != null) result += """entry_method=${sanitize(entry_method)}"""
    if (verification_method != null) result += """verification_method=${sanitize(verification_method)}"""
    if (verification_results != null) result += """verification_results=${sanitize(verification_results)}"""
    if (auth_result_code != null) result += """auth_result_code=${sanitize(auth_result_code)}"""
    if (card != null) result += """card=$card"""
    return result.joinToString(prefix = "CardPaymentDetails{", separator = ", ", postfix = "}")
  }

  /**
   * Omitted arguments keep this message's values. The redact step below relies on this to replace
   * only the card and the unknown fields.
   */
  public fun copy(
    status: String? = this.status,
    entry_method: String? = this.entry_method,
    verification_method: String? = this.verification_method,
    verification_results: String? = this.verification_results,
    auth_result_code: String? = this.auth_result_code,
    card: Card? = this.card,
    unknownFields: ByteString = this.unknownFields
  ): CardPaymentDetails = CardPaymentDetails(status, entry_method, verification_method, verification_results, auth_result_code, card, unknownFields)

  public class Builder : Message.Builder<CardPaymentDetails, Builder>() {
    @JvmField
    public var status: String? = null

    @JvmField
    public var entry_method: String? = null

    @JvmField
    public var verification_method: String? = null

    @JvmField
    public var verification_results: String? = null

    @JvmField
    public var auth_result_code: String? = null

    @JvmField
    public var card: Card? = null

    public fun status(status: String?): Builder {
      this.status = status
      return this
    }

    public fun entry_method(entry_method: String?): Builder {
      this.entry_method = entry_method
      return this
    }

    public fun verification_method(verification_method: String?): Builder {
      this.verification_method = verification_method
      return this
    }

    public fun verification_results(verification_results: String?): Builder {
      this.verification_results = verification_results
      return this
    }

    public fun auth_result_code(auth_result_code: String?): Builder {
      this.auth_result_code = auth_result_code
      return this
    }

    public fun card(card: Card?): Builder {
      this.card = card
      return this
    }

    // buildUnknownFields returns the bytes gathered by addUnknownFields, so a newBuilder round
    // trip keeps them.
    override fun build(): CardPaymentDetails = CardPaymentDetails(
      status, entry_method, verification_method, verification_results, auth_result_code, card, buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CardPaymentDetails> = object : ProtoAdapter<CardPaymentDetails>(
      FieldEncoding.LENGTH_DELIMITED, CardPaymentDetails::class, "type.googleapis.com/squareup.connect.v2.CardPaymentDetails", PROTO_2, null
    ) {
      // Must count exactly what encode writes, since Wire uses this size as the length prefix when
      // the message is nested. Null fields count 0.
      override fun encodedSize(value: CardPaymentDetails): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.status)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.entry_method)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.verification_method)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.verification_results)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.auth_result_code)
        size += Card.ADAPTER.encodedSizeWithTag(6, value.card)
        return size
      }

      // Fields are written in tag order, followed by the unknown bytes. Card.ADAPTER writes the
      // nested card length-delimited.
      override fun encode(writer: ProtoWriter, value: CardPaymentDetails) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.status)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.entry_method)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.verification_method)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.verification_results)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.auth_result_code)
        Card.ADAPTER.encodeWithTag(writer, 6, value.card)
        writer.writeBytes(value.unknownFields)
      }

      // All fields start at null, so any tag missing from the input stays null. If a tag appears
      // twice, the later value replaces the earlier one. This holds for tag 6 too, since no merge
      // of cards is done.
      override fun decode(reader: ProtoReader): CardPaymentDetails {
        var status: String? = null
        var entry_method: String? = null
        var verification_method: String? = null
        var verification_results: String? = null
        var auth_result_code: String? = null
        var card: Card? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> status = ProtoAdapter.STRING.decode(reader)
            2 -> entry_method = ProtoAdapter.STRING.decode(reader)
            3 -> verification_method = ProtoAdapter.STRING.decode(reader)
            4 -> verification_results = ProtoAdapter.STRING.decode(reader)
            5 -> auth_result_code = ProtoAdapter.STRING.decode(reader)
            6 -> card = Card.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // endMessageAndGetUnknownFields closes the token opened by beginMessage and returns the
        // bytes of every tag the loop did not recognise.
        return CardPaymentDetails(
          status = status,
          entry_method = entry_method,
          verification_method = verification_method,
          verification_results = verification_results,
          auth_result_code = auth_result_code,
          card = card,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Keeps the five strings, passes a present card through Card.ADAPTER.redact, leaves a null
      // card null, and clears unknown fields.
      override fun redact(value: CardPaymentDetails): CardPaymentDetails = value.copy(
        card = value.card?.let(Card.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels the message as its protobuf bytes through ADAPTER.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<CardPaymentDetails> = AndroidMessage.newCreator(ADAPTER)
  }
}
