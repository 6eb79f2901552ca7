/*
 * Carries two optional Money amounts, the amount the buyer supplied and the change-back amount, as
 * an immutable Wire proto2 message. Values are made directly, through copy, or through the
 * chainable Builder. The companion ADAPTER handles binary encoding by delegating each field to
 * Money.ADAPTER, and CREATOR reuses it for Android parceling. Unknown tags survive decode and
 * re-encode in unknownFields, while redact clears them and redacts both Money values.
 */
package com.squareup.protos.connect.v2

import android.os.Parcelable
import com.squareup.protos.connect.v2.common.Money
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Details associated with a cash payment.
 */
public class CashPaymentDetails(
  buyer_supplied_money: Money? = null,
  change_back_money: Money? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<CashPaymentDetails, CashPaymentDetails.Builder>(ADAPTER, unknownFields) {
  /**
   * Amount the buyer supplied
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER"
  )
  @JvmField
  public val buyer_supplied_money: Money? = buyer_supplied_money

  /**
   * Amount of change due back to the buyer
   */
  @WireField(
    tag = 2,
    adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER"
  )
  @JvmField
  public val change_back_money: Money? = change_back_money

  /**
   * Fills a new Builder with both amounts and the retained unknown bytes, so an unchanged builder
   * rebuilds an equal message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.buyer_supplied_money = buyer_supplied_money
    builder.change_back_money = change_back_money
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CashPaymentDetails) return false
    // Equality compares the unknown bytes first and then each Money by its own equals, so a null
    // amount and a set amount are unequal.
    if (unknownFields != other.unknownFields) return false
    if (buyer_supplied_money != other.buyer_supplied_money) return false
    if (change_back_money != other.change_back_money) return false
    return true
  }

  override fun hashCode(): Int {
    // Reuses the cached value when it is non-zero; otherwise it combines the unknown bytes and
    // then each amount (null as 0), multiplying by 37 between steps, and stores the result.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (buyer_supplied_money?.hashCode() ?: 0)
      result = result * 37 + (change_back_money?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Each present amount is printed with Money's own toString and absent ones are omitted, so an
    // empty message prints CashPaymentDetails{}.
    if (buyer_supplied_money != null) result += """buyer_supplied_money=$buyer_supplied_money"""
    if (change_back_money != null) result += """change_back_money=$change_back_money"""
    return result.joinToString(prefix = "CashPaymentDetails{", separator = ", ", postfix = "}")
  }

  /**
   * Defaults reproduce the current values, so copy(change_back_money = null) clears only that
   * amount.
   */
  public fun copy(
    buyer_supplied_money: Money? = this.buyer_supplied_money,
    change_back_money: Money? = this.change_back_money,
    unknownFields: ByteString = this.unknownFields
  ): CashPaymentDetails =
      CashPaymentDetails(buyer_supplied_money, change_back_money, unknownFields)

  public class Builder : Message.Builder<CashPaymentDetails, Builder>() {
    /**
     * Amount the buyer supplied
     */
    @JvmField
    public var buyer_supplied_money: Money? = null

    /**
     * Amount of change due back to the buyer
     */
    @JvmField
    public var change_back_money: Money? = null

    public fun buyer_supplied_money(buyer_supplied_money: Money?): Builder {
      this.buyer_supplied_money = buyer_supplied_money
      return this
    }

    public fun change_back_money(change_back_money: Money?): Builder {
      this.change_back_money = change_back_money
      return this
    }

    // Builds from the builder's current fields plus any unknown bytes gathered through
    // addUnknownFields.
    override fun build(): CashPaymentDetails =
        CashPaymentDetails(buyer_supplied_money, change_back_money, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CashPaymentDetails> = object :
        ProtoAdapter<CashPaymentDetails>(
      FieldEncoding.LENGTH_DELIMITED, 
      CashPaymentDetails::class, 
      "type.googleapis.com/squareup.connect.v2.CashPaymentDetails", 
      PROTO_2, 
      null, 
      "squareup/pago/external/payments_model.proto"
    ) {
      // Each Money field adds its own tagged, length-delimited size computed by Money.ADAPTER, and
      // a null amount adds 0.
      override fun encodedSize(value: CashPaymentDetails): Int {
        var size = value.unknownFields.size
        size += Money.ADAPTER.encodedSizeWithTag(1, value.buyer_supplied_money)
        size += Money.ADAPTER.encodedSizeWithTag(2, value.change_back_money)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CashPaymentDetails) {
        Money.ADAPTER.encodeWithTag(writer, 1, value.buyer_supplied_money)
        Money.ADAPTER.encodeWithTag(writer, 2, value.change_back_money)
        writer.writeBytes(value.unknownFields)
      }

      // Writes in reverse tag order because the reverse writer prepends, which gives the same
      // bytes as the forward encode: tag 1, then tag 2, then the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: CashPaymentDetails) {
        writer.writeBytes(value.unknownFields)
        Money.ADAPTER.encodeWithTag(writer, 2, value.change_back_money)
        Money.ADAPTER.encodeWithTag(writer, 1, value.buyer_supplied_money)
      }

      override fun decode(reader: ProtoReader): CashPaymentDetails {
        var buyer_supplied_money: Money? = null
        var change_back_money: Money? = null
        val token = reader.beginMessage()
        while (true) {
          // Stops at -1, the end of this message; each Money is decoded as a nested message, a
          // repeated tag overwrites the earlier value, and other tags are kept as unknown bytes
          // for endMessageAndGetUnknownFields.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> buyer_supplied_money = Money.ADAPTER.decode(reader)
            2 -> change_back_money = Money.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CashPaymentDetails(
          buyer_supplied_money = buyer_supplied_money,
          change_back_money = change_back_money,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Redaction passes both amounts through Money.ADAPTER, so whatever that adapter redacts is
      // removed here too, keeps null amounts null through ?.let, and clears the unknown bytes.
      override fun redact(value: CashPaymentDetails): CashPaymentDetails = value.copy(
        buyer_supplied_money = value.buyer_supplied_money?.let(Money.ADAPTER::redact),
        change_back_money = value.change_back_money?.let(Money.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels are written and read through ADAPTER's proto encoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<CashPaymentDetails> =
        AndroidMessage.newCreator<CashPaymentDetails>(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
