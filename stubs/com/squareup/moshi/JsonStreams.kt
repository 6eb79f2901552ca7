// Stand-in for the moshi library's JsonReader and JsonWriter (not served): written from this
// project's callers, over Gson's streaming reader and writer.
package com.squareup.moshi

import com.google.gson.stream.JsonReader as GsonReader
import com.google.gson.stream.JsonWriter as GsonWriter
import java.io.Closeable

class JsonReader internal constructor(internal val gson: GsonReader) : Closeable {
  /** A name read by [selectName] that matched no option; [skipName] or [nextName] consumes it. */
  private var pendingName: String? = null

  enum class Token { BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT }

  /** Names to match with [selectName], by index. */
  class Options private constructor(internal val strings: List<String>) {
    companion object {
      @JvmStatic fun of(vararg options: String): Options = Options(options.toList())
    }
  }

  val path: String get() = gson.path

  fun beginObject() = gson.beginObject()
  fun endObject() = gson.endObject()
  fun beginArray() = gson.beginArray()
  fun endArray() = gson.endArray()
  fun hasNext(): Boolean = pendingName != null || gson.hasNext()
  fun peek(): Token = if (pendingName != null) Token.NAME else Token.valueOf(gson.peek().name)
  fun nextName(): String = pendingName?.also { pendingName = null } ?: gson.nextName()

  /** The index of the next name in [options], consuming it; -1 (name left pending) if absent. */
  fun selectName(options: Options): Int {
    if (peek() != Token.NAME) return -1
    val name = nextName()
    return options.strings.indexOf(name).also { if (it == -1) pendingName = name }
  }

  fun skipName() {
    if (pendingName != null) pendingName = null else gson.nextName()
  }

  fun skipValue() {
    check(pendingName == null) { "Expected a value but was NAME at path $path" }
    gson.skipValue()
  }

  fun nextString(): String = gson.nextString()
  fun nextBoolean(): Boolean = gson.nextBoolean()
  fun nextInt(): Int = gson.nextInt()
  fun nextLong(): Long = gson.nextLong()
  fun nextDouble(): Double = gson.nextDouble()
  fun <T> nextNull(): T? {
    gson.nextNull()
    return null
  }

  override fun close() = gson.close()
}

/** Writes JSON; nulls under a name are left out. */
class JsonWriter internal constructor(internal val gson: GsonWriter) : Closeable, java.io.Flushable {
  init {
    gson.serializeNulls = false
  }


  fun beginObject(): JsonWriter = apply { gson.beginObject() }
  fun endObject(): JsonWriter = apply { gson.endObject() }
  fun beginArray(): JsonWriter = apply { gson.beginArray() }
  fun endArray(): JsonWriter = apply { gson.endArray() }
  fun name(name: String): JsonWriter = apply { gson.name(name) }
  fun value(value: String?): JsonWriter = apply { gson.value(value) }
  fun value(value: Boolean): JsonWriter = apply { gson.value(value) }
  fun value(value: Long): JsonWriter = apply { gson.value(value) }
  fun value(value: Double): JsonWriter = apply { gson.value(value) }
  fun value(value: Number?): JsonWriter = apply { gson.value(value) }
  fun nullValue(): JsonWriter = apply { gson.nullValue() }
  override fun flush() = gson.flush()
  override fun close() = gson.close()
}
