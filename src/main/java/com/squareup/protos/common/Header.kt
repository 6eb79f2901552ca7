/*
 * Wire message for one header name and value, both optional. Builder and newBuilder convert
 * between the immutable message and a mutable form. ADAPTER encodes and decodes tags 1 and 2 and
 * carries unknown tags through. hashCode is stored in the Message base class after its first
 * computation.
 */
package com.squareup.protos.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

/** One HTTP header: a name and its value. */
public class Header(
  name: String? = null,
  value_: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<Header, Header.Builder>(ADAPTER, unknownFields) {
  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  @JvmField
  public val name: String? = name

  /**
   * Called value_ in Kotlin, while declaredName keeps value as the field's protobuf name.
   */
  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", declaredName = "value")
  @JvmField
  public val value_: String? = value_

  override fun newBuilder(): Builder = Builder().name(name).value(value_).also { it.addUnknownFields(unknownFields) }

  override fun equals(other: Any?): Boolean = other === this ||
    other is Header && unknownFields == other.unknownFields && name == other.name && value_ == other.value_

  override fun hashCode(): Int {
    // The base-class field starts at 0, which marks the hash as not yet computed. A header whose
    // hash really comes out as 0 is recomputed on each call, with the same result.
    var result = hashCode
    if (result == 0) {
      result = (unknownFields.hashCode() * 37 + (name?.hashCode() ?: 0)) * 37 + (value_?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Null fields are left out, so Header("Accept", null) prints Header{name=Accept} and
   * Header(null, null) prints Header{}. Values are printed without escaping.
   */
  override fun toString(): String = listOfNotNull(name?.let { "name=$it" }, value_?.let { "value=$it" })
    .joinToString(prefix = "Header{", separator = ", ", postfix = "}")

  public class Builder : Message.Builder<Header, Builder>() {
    @JvmField public var name: String? = null
    @JvmField public var value_: String? = null

    public fun name(name: String?): Builder = apply { this.name = name }
    public fun value(value_: String?): Builder = apply { this.value_ = value_ }
    override fun build(): Header = Header(name, value_, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Header> = object : ProtoAdapter<Header>(
      FieldEncoding.LENGTH_DELIMITED, Header::class, "type.googleapis.com/squareup.common.Header", PROTO_2, null,
      "squareup/common/header.proto"
    ) {
      override fun encodedSize(value: Header): Int = value.unknownFields.size +
        ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.value_)

      override fun encode(writer: ProtoWriter, value: Header) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): Header {
        var name: String? = null
        var value_: String? = null
        val token = reader.beginMessage()
        while (true) {
          when (val tag = reader.nextTag()) {
            -1 -> break
            1 -> name = ProtoAdapter.STRING.decode(reader)
            2 -> value_ = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Decodes into locals and calls the constructor directly instead of going through Builder.
        // A repeated tag keeps the last value read.
        return Header(name, value_, reader.endMessageAndGetUnknownFields(token))
      }

      // Keeps name and value and drops unknown fields by leaving the constructor default in place.
      override fun redact(value: Header): Header = Header(value.name, value.value_)
    }
  }
}
