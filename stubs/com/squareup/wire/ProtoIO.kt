// Stand-in for the wire runtime's readers and writers of the protobuf encoding (not served):
// written from this project's callers; protobuf-java's coded streams do the byte work.
package com.squareup.wire

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import java.net.ProtocolException
import okio.ByteString
import okio.ByteString.Companion.toByteString

/** Writes fields front to back; length prefixes come from [ProtoAdapter.encodedSize]. */
class ProtoWriter internal constructor(private val out: CodedOutputStream) {
  fun writeBytes(value: ByteString) = out.writeRawBytes(value.data)
  fun writeString(value: String) = out.writeRawBytes(value.toByteArray(Charsets.UTF_8))
  fun writeTag(fieldNumber: Int, fieldEncoding: FieldEncoding) = out.writeUInt32NoTag((fieldNumber shl 3) or fieldEncoding.value)
  fun writeVarint32(value: Int) = out.writeUInt32NoTag(value)
  fun writeVarint64(value: Long) = out.writeUInt64NoTag(value)
  fun writeFixed32(value: Int) = out.writeFixed32NoTag(value)
  fun writeFixed64(value: Long) = out.writeFixed64NoTag(value)

  internal companion object {
    fun bytes(block: (ProtoWriter) -> Unit): ByteArray {
      val buffer = ByteArrayOutputStream()
      val out = CodedOutputStream.newInstance(buffer)
      block(ProtoWriter(out))
      out.flush()
      return buffer.toByteArray()
    }

    fun tagSize(tag: Int) = CodedOutputStream.computeTagSize(tag)
    fun varint32Size(value: Int) = CodedOutputStream.computeUInt32SizeNoTag(value)

    fun writeUnknown(writer: ProtoWriter, tag: Int, encoding: FieldEncoding, value: Any?) {
      writer.writeTag(tag, encoding)
      when (encoding) {
        FieldEncoding.VARINT -> writer.writeVarint64((value as Number).toLong())
        FieldEncoding.FIXED32 -> writer.writeFixed32((value as Number).toInt())
        FieldEncoding.FIXED64 -> writer.writeFixed64((value as Number).toLong())
        FieldEncoding.LENGTH_DELIMITED -> (value as ByteString).let { writer.writeVarint32(it.size); writer.writeBytes(it) }
      }
    }
  }
}

/**
 * Writes fields back to front into a buffer that grows toward its start, so a message's length is
 * known (bytes written since it began) when its prefix is written; callers write the last field first.
 */
class ReverseProtoWriter internal constructor() {
  private var buffer = ByteArray(64)
  private var pos = buffer.size

  val byteCount: Int get() = buffer.size - pos

  private fun require(n: Int) {
    if (pos >= n) return
    val count = byteCount
    val bigger = ByteArray(maxOf(buffer.size * 2, count + n))
    System.arraycopy(buffer, pos, bigger, bigger.size - count, count)
    buffer = bigger
    pos = bigger.size - count
  }

  private fun writeRaw(bytes: ByteArray) {
    require(bytes.size)
    pos -= bytes.size
    System.arraycopy(bytes, 0, buffer, pos, bytes.size)
  }

  fun writeBytes(value: ByteString) = writeRaw(value.data)
  fun writeString(value: String) = writeRaw(value.toByteArray(Charsets.UTF_8))
  fun writeTag(fieldNumber: Int, fieldEncoding: FieldEncoding) = writeVarint32((fieldNumber shl 3) or fieldEncoding.value)
  fun writeVarint32(value: Int) = writeRaw(ProtoWriter.bytes { it.writeVarint32(value) })
  fun writeVarint64(value: Long) = writeRaw(ProtoWriter.bytes { it.writeVarint64(value) })
  fun writeFixed32(value: Int) = writeRaw(ProtoWriter.bytes { it.writeFixed32(value) })
  fun writeFixed64(value: Long) = writeRaw(ProtoWriter.bytes { it.writeFixed64(value) })

  internal fun toByteArray(): ByteArray = buffer.copyOfRange(pos, buffer.size)
}

/**
 * Reads a message's fields: [beginMessage], then [nextTag] until -1 and one decode per tag, then
 * [endMessageAndGetUnknownFields]. Packed repeated scalars read as one element per tag.
 */
class ProtoReader internal constructor(private val input: CodedInputStream) {
  private class Frame(val oldLimit: Int) {
    var unknown: ByteArrayOutputStream? = null
    var writer: CodedOutputStream? = null
  }

  private val frames = ArrayList<Frame>()
  private var nextEncoding: FieldEncoding? = null
  private var lastTag = -1
  private var packedEnd = -1

  /** Starts the top-level message, or the length-delimited message field whose tag was just read. */
  fun beginMessage(): Long {
    val oldLimit = if (frames.isEmpty()) -1 else {
      if (nextEncoding != FieldEncoding.LENGTH_DELIMITED) throw ProtocolException("Expected LENGTH_DELIMITED but was $nextEncoding")
      input.pushLimit(input.readRawVarint32())
    }
    nextEncoding = null
    frames += Frame(oldLimit)
    return frames.size.toLong()
  }

  /** The next field's tag in the current message, or -1 at its end. */
  fun nextTag(): Int {
    if (packedEnd >= 0) {
      if (input.totalBytesRead < packedEnd) return lastTag
      packedEnd = -1
    }
    while (!input.isAtEnd) {
      val raw = input.readTag()
      val encoding = FieldEncoding.of(raw and 7)
      if (encoding == null) {
        if (raw and 7 == 3) { input.skipField(raw); continue } // groups are skipped
        throw ProtocolException("Unexpected wire type ${raw and 7}")
      }
      nextEncoding = encoding
      lastTag = raw ushr 3
      return lastTag
    }
    nextEncoding = null
    return -1
  }

  fun endMessageAndGetUnknownFields(token: Long): ByteString {
    check(token == frames.size.toLong()) { "Unexpected call to endMessage()" }
    if (!input.isAtEnd) throw ProtocolException("Expected to end message")
    val frame = frames.removeAt(frames.size - 1)
    if (frame.oldLimit >= 0) input.popLimit(frame.oldLimit)
    frame.writer?.flush()
    return frame.unknown?.toByteArray()?.toByteString() ?: ByteString.EMPTY
  }

  /** Keeps the field whose tag was just read among the current message's unknown fields. */
  fun readUnknownField(tag: Int) {
    val value: Any = when (nextEncoding ?: throw ProtocolException("No field to read")) {
      FieldEncoding.VARINT -> input.readRawVarint64()
      FieldEncoding.FIXED32 -> input.readRawLittleEndian32()
      FieldEncoding.FIXED64 -> input.readRawLittleEndian64()
      FieldEncoding.LENGTH_DELIMITED -> input.readByteArray().toByteString()
    }
    addUnknownField(tag, nextEncoding!!, value)
    nextEncoding = null
  }

  fun addUnknownField(tag: Int, fieldEncoding: FieldEncoding, value: Any?) {
    val frame = frames.last()
    val out = frame.writer ?: CodedOutputStream.newInstance(ByteArrayOutputStream().also { frame.unknown = it })
      .also { frame.writer = it }
    ProtoWriter.writeUnknown(ProtoWriter(out), tag, fieldEncoding, value)
  }

  /** Before a scalar: a length-delimited field read as a scalar is a packed run of them. */
  private fun scalar() {
    if (nextEncoding == FieldEncoding.LENGTH_DELIMITED) {
      val length = input.readRawVarint32()
      packedEnd = input.totalBytesRead + length
    }
    nextEncoding = null
  }

  fun readVarint32(): Int { scalar(); return input.readRawVarint32() }
  fun readVarint64(): Long { scalar(); return input.readRawVarint64() }
  fun readFixed32(): Int { scalar(); return input.readRawLittleEndian32() }
  fun readFixed64(): Long { scalar(); return input.readRawLittleEndian64() }
  fun readString(): String { nextEncoding = null; return input.readString() }
  fun readBytes(): ByteString { nextEncoding = null; return input.readByteArray().toByteString() }
}
