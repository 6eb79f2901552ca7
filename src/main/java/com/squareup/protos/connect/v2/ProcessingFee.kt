/*
 * Holds an immutable protobuf message of three optional fields and converts it between object,
 * builder, wire bytes and Android Parcel. Instances come from the constructor, copy, Builder.build
 * or ADAPTER.decode. newBuilder and copy carry unknownFields along with the known fields, so bytes
 * under tags this class does not know survive a decode-then-encode round trip. ADAPTER is the one
 * codec, and its encodedSize, encode and decode must agree on tags 1 to 3. CREATOR reuses ADAPTER
 * for parcels, and hashCode is computed lazily and cached in the inherited hashCode field.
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
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

/** A fee the processor charged on a payment or refund; type is INITIAL or ADJUSTMENT. */
public class ProcessingFee(
  effective_at: String? = null,
  type: String? = null,
  amount_money: Money? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ProcessingFee, ProcessingFee.Builder>(ADAPTER, unknownFields) {
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val effective_at: String? = effective_at

  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val type: String? = type

  @WireField(tag = 3, adapter = "com.squareup.protos.connect.v2.common.Money#ADAPTER")
  @JvmField
  public val amount_money: Money? = amount_money

  /**
   * unknownFields is copied into the builder too, so build() on the returned builder keeps this
   * message's unrecognized tags.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.effective_at = effective_at
    builder.type = type
    builder.amount_money = amount_money
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Identity, type and unknownFields are checked before the known fields, so two messages with
   * equal fields but different unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ProcessingFee) return false
    if (unknownFields != other.unknownFields) return false
    if (effective_at != other.effective_at) return false
    if (type != other.type) return false
    if (amount_money != other.amount_money) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero means not yet computed, so a message whose hash really is 0 recomputes it on every
    // call. Caching works because every field is a val and cannot change after construction.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash, with null
      // counting as 0. For example, a running 2 and a field hash of 5 give 2*37+5 = 79. Because
      // the field order feeds the result, reordering these lines changes every hash.
      result = result * 37 + (effective_at?.hashCode() ?: 0)
      result = result * 37 + (type?.hashCode() ?: 0)
      result = result * 37 + (amount_money?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so a message with nothing set prints as ProcessingFee{}. Strings
    // pass through sanitize, while amount_money relies on Money's own toString.
    if (effective_at != null) result += """effective_at=${sanitize(effective_at)}"""
    if (type != null) result += """type=${sanitize(type)}"""
    if (amount_money != null) result += """amount_money=${amount_money}"""
    return result.joinToString(prefix = "ProcessingFee{", separator = ", ", postfix = "}")
  }

  public fun copy(
    effective_at: String? = this.effective_at,
    type: String? = this.type,
    amount_money: Money? = this.amount_money,
    unknownFields: ByteString = this.unknownFields
  ): ProcessingFee = ProcessingFee(effective_at, type, amount_money, unknownFields)

  public class Builder : Message.Builder<ProcessingFee, Builder>() {
    @JvmField
    public var effective_at: String? = null

    @JvmField
    public var type: String? = null

    @JvmField
    public var amount_money: Money? = null

    public fun effective_at(effective_at: String?): Builder {
      this.effective_at = effective_at
      return this
    }

    public fun type(type: String?): Builder {
      this.type = type
      return this
    }

    public fun amount_money(amount_money: Money?): Builder {
      this.amount_money = amount_money
      return this
    }

    override fun build(): ProcessingFee = ProcessingFee(
      effective_at, type, amount_money, buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ProcessingFee> = object : ProtoAdapter<ProcessingFee>(
      FieldEncoding.LENGTH_DELIMITED, ProcessingFee::class, "type.googleapis.com/squareup.connect.v2.ProcessingFee", PROTO_2, null
    ) {
      // This must count exactly the bytes encode writes, because when this message is nested the
      // length prefix is taken from this size. Null fields add 0.
      override fun encodedSize(value: ProcessingFee): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.effective_at)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.type)
        size += Money.ADAPTER.encodedSizeWithTag(3, value.amount_money)
        return size
      }

      // Known fields are written in ascending tag order with nulls skipped, then the saved unknown
      // bytes are appended unchanged.
      override fun encode(writer: ProtoWriter, value: ProcessingFee) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.effective_at)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type)
        Money.ADAPTER.encodeWithTag(writer, 3, value.amount_money)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ProcessingFee {
        var effective_at: String? = null
        var type: String? = null
        var amount_money: Money? = null
        val token = reader.beginMessage()
        while (true) {
          // nextTag returns -1 at the end of this message. Tags other than 1 to 3 are kept by
          // readUnknownField and returned by endMessageAndGetUnknownFields, and a repeated tag
          // overwrites the earlier value.
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> effective_at = ProtoAdapter.STRING.decode(reader)
            2 -> type = ProtoAdapter.STRING.decode(reader)
            3 -> amount_money = Money.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ProcessingFee(
          effective_at = effective_at,
          type = type,
          amount_money = amount_money,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only amount_money is rewritten, recursively through Money's adapter. effective_at and type
      // are kept as they are, and unknown bytes are dropped.
      override fun redact(value: ProcessingFee): ProcessingFee = value.copy(
        amount_money = value.amount_money?.let(Money.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parceling goes through ADAPTER, so a parceled instance carries the same encoded bytes as its
     * wire form.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<ProcessingFee> = AndroidMessage.newCreator(ADAPTER)
  }
}
