// Stand-in for the wire runtime's ProtoAdapter (not served): written from this project's callers and
// the generated message classes they come with. protobuf-java's coded streams do the byte work.
package com.squareup.wire

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KClass
import okio.ByteString
import okio.ByteString.Companion.toByteString

/** Encodes and decodes values of type [E] in the protobuf wire format. */
abstract class ProtoAdapter<E>(
  val fieldEncoding: FieldEncoding,
  val type: KClass<*>?,
  val typeUrl: String? = null,
  val syntax: Syntax = Syntax.PROTO_2,
  val identity: E? = null,
  val sourceFile: String? = null
) {
  /** Bytes [encode] writes for [value], without tag or length prefix. */
  abstract fun encodedSize(value: E): Int
  abstract fun encode(writer: ProtoWriter, value: E)
  /** Writes [value] back to front; by default it is encoded front to back and copied in. */
  open fun encode(writer: ReverseProtoWriter, value: E) = writer.writeBytes(encode(value).toByteString())
  abstract fun decode(reader: ProtoReader): E
  /** A copy of [value] with redacted fields cleared. */
  abstract fun redact(value: E): E
  open fun toString(value: E): String = value.toString()

  open fun encodedSizeWithTag(tag: Int, value: E?): Int {
    if (value == null) return 0
    var size = encodedSize(value)
    if (fieldEncoding == FieldEncoding.LENGTH_DELIMITED) size += ProtoWriter.varint32Size(size)
    return size + ProtoWriter.tagSize(tag)
  }

  open fun encodeWithTag(writer: ProtoWriter, tag: Int, value: E?) {
    if (value == null) return
    writer.writeTag(tag, fieldEncoding)
    if (fieldEncoding == FieldEncoding.LENGTH_DELIMITED) writer.writeVarint32(encodedSize(value))
    encode(writer, value)
  }

  open fun encodeWithTag(writer: ReverseProtoWriter, tag: Int, value: E?) {
    if (value == null) return
    if (fieldEncoding == FieldEncoding.LENGTH_DELIMITED) {
      val before = writer.byteCount
      encode(writer, value)
      writer.writeVarint32(writer.byteCount - before)
    } else {
      encode(writer, value)
    }
    writer.writeTag(tag, fieldEncoding)
  }

  fun encode(value: E): ByteArray = ProtoWriter.bytes { encode(it, value) }
  fun encodeByteString(value: E): ByteString = encode(value).toByteString()

  fun decode(bytes: ByteArray): E = decode(ProtoReader(CodedInputStream.newInstance(bytes)))
  fun decode(bytes: ByteString): E = decode(bytes.data)

  /** Each element encoded with its own tag. */
  fun asRepeated(): ProtoAdapter<List<E>> = RepeatedAdapter(this, packed = false)
  /** All elements in one length-delimited field (scalars only). */
  fun asPacked(): ProtoAdapter<List<E>> {
    require(fieldEncoding != FieldEncoding.LENGTH_DELIMITED) { "Unable to pack a length-delimited type." }
    return RepeatedAdapter(this, packed = true)
  }

  /** Thrown when decoding an enum number with no constant; the caller keeps it as an unknown field. */
  class EnumConstantNotFoundException(@JvmField val value: Int, type: KClass<*>?) :
    IllegalArgumentException("Unknown enum tag $value for ${type?.java?.name}")

  /**
   * This companion has no way to look up an adapter by message, by class or by adapter string.
   * Wire's public ProtoAdapter offers a get() for each of these.
   */
  companion object {
    @JvmStatic fun <K, V> newMapAdapter(keyAdapter: ProtoAdapter<K>, valueAdapter: ProtoAdapter<V>): ProtoAdapter<Map<K, V>> =
      MapAdapter(keyAdapter, valueAdapter)

    @JvmField val BOOL: ProtoAdapter<Boolean> = scalar(FieldEncoding.VARINT, false, { 1 },
      { w, v -> w.writeVarint32(if (v) 1 else 0) }, { it.readVarint32() != 0 })
    @JvmField val INT32: ProtoAdapter<Int> = scalar(FieldEncoding.VARINT, 0, CodedOutputStream::computeInt32SizeNoTag,
      { w, v -> if (v >= 0) w.writeVarint32(v) else w.writeVarint64(v.toLong()) }, { it.readVarint32() })
    @JvmField val UINT32: ProtoAdapter<Int> = scalar(FieldEncoding.VARINT, 0, CodedOutputStream::computeUInt32SizeNoTag,
      { w, v -> w.writeVarint32(v) }, { it.readVarint32() })
    @JvmField val SINT32: ProtoAdapter<Int> = scalar(FieldEncoding.VARINT, 0, CodedOutputStream::computeSInt32SizeNoTag,
      { w, v -> w.writeVarint32(CodedOutputStream.encodeZigZag32(v)) }, { CodedInputStream.decodeZigZag32(it.readVarint32()) })
    @JvmField val FIXED32: ProtoAdapter<Int> = scalar(FieldEncoding.FIXED32, 0, { 4 }, { w, v -> w.writeFixed32(v) }, { it.readFixed32() })
    @JvmField val SFIXED32: ProtoAdapter<Int> = FIXED32
    @JvmField val INT64: ProtoAdapter<Long> = scalar(FieldEncoding.VARINT, 0L, CodedOutputStream::computeInt64SizeNoTag,
      { w, v -> w.writeVarint64(v) }, { it.readVarint64() })
    @JvmField val UINT64: ProtoAdapter<Long> = INT64
    @JvmField val SINT64: ProtoAdapter<Long> = scalar(FieldEncoding.VARINT, 0L, CodedOutputStream::computeSInt64SizeNoTag,
      { w, v -> w.writeVarint64(CodedOutputStream.encodeZigZag64(v)) }, { CodedInputStream.decodeZigZag64(it.readVarint64()) })
    @JvmField val FIXED64: ProtoAdapter<Long> = scalar(FieldEncoding.FIXED64, 0L, { 8 }, { w, v -> w.writeFixed64(v) }, { it.readFixed64() })
    @JvmField val SFIXED64: ProtoAdapter<Long> = FIXED64
    @JvmField val FLOAT: ProtoAdapter<Float> = scalar(FieldEncoding.FIXED32, 0f, { 4 },
      { w, v -> w.writeFixed32(v.toRawBits()) }, { Float.fromBits(it.readFixed32()) })
    @JvmField val DOUBLE: ProtoAdapter<Double> = scalar(FieldEncoding.FIXED64, 0.0, { 8 },
      { w, v -> w.writeFixed64(v.toRawBits()) }, { Double.fromBits(it.readFixed64()) })
    @JvmField val STRING: ProtoAdapter<String> = scalar(FieldEncoding.LENGTH_DELIMITED, "", { it.toByteArray(Charsets.UTF_8).size },
      { w, v -> w.writeString(v) }, { it.readString() })
    @JvmField val BYTES: ProtoAdapter<ByteString> = scalar(FieldEncoding.LENGTH_DELIMITED, ByteString.EMPTY, { it.size },
      { w, v -> w.writeBytes(v) }, { it.readBytes() })

    private inline fun <reified E : Any> scalar(
      encoding: FieldEncoding,
      identity: E,
      crossinline size: (E) -> Int,
      crossinline write: (ProtoWriter, E) -> Unit,
      crossinline read: (ProtoReader) -> E
    ): ProtoAdapter<E> = object : ProtoAdapter<E>(encoding, E::class, null, Syntax.PROTO_2, identity) {
      override fun encodedSize(value: E) = size(value)
      override fun encode(writer: ProtoWriter, value: E) = write(writer, value)
      override fun decode(reader: ProtoReader) = read(reader)
      override fun redact(value: E): E = throw UnsupportedOperationException()
    }
  }
}

/** Adapter for generated enums: numbers on the wire, [fromValue] to find the constant. */
abstract class EnumAdapter<E : WireEnum> protected constructor(
  type: KClass<E>,
  syntax: Syntax = Syntax.PROTO_2,
  identity: E? = null
) : ProtoAdapter<E>(FieldEncoding.VARINT, type, null, syntax, identity) {
  protected abstract fun fromValue(value: Int): E?

  override fun encodedSize(value: E) = CodedOutputStream.computeInt32SizeNoTag(value.value)
  override fun encode(writer: ProtoWriter, value: E) = INT32.encode(writer, value.value)
  override fun decode(reader: ProtoReader): E {
    val value = reader.readVarint32()
    return fromValue(value) ?: throw EnumConstantNotFoundException(value, type)
  }
  override fun redact(value: E): E = throw UnsupportedOperationException()
}

private class RepeatedAdapter<E>(private val element: ProtoAdapter<E>, private val packed: Boolean) : ProtoAdapter<List<E>>(
  if (packed) FieldEncoding.LENGTH_DELIMITED else element.fieldEncoding, List::class, null, element.syntax, emptyList()
) {
  override fun encodedSize(value: List<E>): Int =
    if (packed) value.sumOf { element.encodedSize(it) } else throw UnsupportedOperationException("Repeated values need a tag")
  override fun encode(writer: ProtoWriter, value: List<E>) =
    if (packed) value.forEach { element.encode(writer, it) } else throw UnsupportedOperationException("Repeated values need a tag")
  override fun encode(writer: ReverseProtoWriter, value: List<E>) =
    if (packed) value.asReversed().forEach { element.encode(writer, it) } else throw UnsupportedOperationException("Repeated values need a tag")

  override fun encodedSizeWithTag(tag: Int, value: List<E>?): Int = when {
    value.isNullOrEmpty() -> 0
    packed -> super.encodedSizeWithTag(tag, value)
    else -> value.sumOf { element.encodedSizeWithTag(tag, it) }
  }
  override fun encodeWithTag(writer: ProtoWriter, tag: Int, value: List<E>?) = when {
    value.isNullOrEmpty() -> Unit
    packed -> super.encodeWithTag(writer, tag, value)
    else -> value.forEach { element.encodeWithTag(writer, tag, it) }
  }
  override fun encodeWithTag(writer: ReverseProtoWriter, tag: Int, value: List<E>?) = when {
    value.isNullOrEmpty() -> Unit
    packed -> super.encodeWithTag(writer, tag, value)
    else -> value.asReversed().forEach { element.encodeWithTag(writer, tag, it) }
  }

  override fun decode(reader: ProtoReader): List<E> = listOf(element.decode(reader))
  override fun redact(value: List<E>): List<E> = emptyList()
}

/** Map fields: each entry is a message with the key at tag 1 and the value at tag 2. */
private class MapAdapter<K, V>(private val keys: ProtoAdapter<K>, private val values: ProtoAdapter<V>) :
  ProtoAdapter<Map<K, V>>(FieldEncoding.LENGTH_DELIMITED, Map::class, null, values.syntax, emptyMap()) {
  private fun entrySize(k: K, v: V) = keys.encodedSizeWithTag(1, k) + values.encodedSizeWithTag(2, v)

  override fun encodedSize(value: Map<K, V>): Int = throw UnsupportedOperationException("Map entries need a tag")
  override fun encode(writer: ProtoWriter, value: Map<K, V>) = throw UnsupportedOperationException("Map entries need a tag")
  override fun encode(writer: ReverseProtoWriter, value: Map<K, V>) = throw UnsupportedOperationException("Map entries need a tag")

  override fun encodedSizeWithTag(tag: Int, value: Map<K, V>?): Int = value.orEmpty().entries.sumOf { (k, v) ->
    val size = entrySize(k, v)
    ProtoWriter.tagSize(tag) + ProtoWriter.varint32Size(size) + size
  }
  override fun encodeWithTag(writer: ProtoWriter, tag: Int, value: Map<K, V>?) = value.orEmpty().forEach { (k, v) ->
    writer.writeTag(tag, FieldEncoding.LENGTH_DELIMITED)
    writer.writeVarint32(entrySize(k, v))
    keys.encodeWithTag(writer, 1, k)
    values.encodeWithTag(writer, 2, v)
  }
  override fun encodeWithTag(writer: ReverseProtoWriter, tag: Int, value: Map<K, V>?) =
    value.orEmpty().entries.reversed().forEach { (k, v) ->
      val before = writer.byteCount
      values.encodeWithTag(writer, 2, v)
      keys.encodeWithTag(writer, 1, k)
      writer.writeVarint32(writer.byteCount - before)
      writer.writeTag(tag, FieldEncoding.LENGTH_DELIMITED)
    }

  override fun decode(reader: ProtoReader): Map<K, V> {
    var key: K? = keys.identity
    var value: V? = values.identity
    val token = reader.beginMessage()
    while (true) {
      when (reader.nextTag()) {
        -1 -> break
        1 -> key = keys.decode(reader)
        2 -> value = values.decode(reader)
        else -> reader.readUnknownField(0)
      }
    }
    reader.endMessageAndGetUnknownFields(token)
    check(key != null) { "Map entry with null key" }
    check(value != null) { "Map entry with null value" }
    return mapOf(key to value)
  }

  override fun redact(value: Map<K, V>): Map<K, V> = emptyMap()
}
