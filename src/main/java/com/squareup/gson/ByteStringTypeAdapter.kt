/*
 * Gson adapter for okio ByteString: write emits base64 text or a JSON null, and read turns either
 * one back.
 */
package com.squareup.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import okio.ByteString
import okio.ByteString.Companion.decodeBase64

/** Bytes as a base64 string; JSON null stays null. */
object ByteStringTypeAdapter : TypeAdapter<ByteString?>() {
  override fun write(out: JsonWriter, value: ByteString?) {
    if (value == null) out.nullValue() else out.value(value.base64())
  }

  override fun read(reader: JsonReader): ByteString? {
    // nextString would throw on a JSON null token, so the null is consumed explicitly and read
    // returns null.
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull()
      return null
    }
    val text = reader.nextString()
    // decodeBase64 returns null for text that is not base64. That becomes an IOException naming
    // the JSON path where the bad text was read.
    return text.decodeBase64() ?: throw IOException("Not base64 at ${reader.path}: $text")
  }
}
