package com.squareup.cdp.internal.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes MessageBatch as an object with a single "batch" key. It
 * hands the list contents to an adapter for List<CdpMessageJson> that it gets from Moshi.
 */
internal class MessageBatchJsonAdapter(moshi: Moshi) : JsonAdapter<MessageBatch>() {
  private val options: JsonReader.Options = JsonReader.Options.of("batch")

  private val listOfCdpMessageJsonAdapter: JsonAdapter<List<CdpMessageJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CdpMessageJson::class.java),
      emptySet(), "messages")

  /**
   * 34 is the exact length of "GeneratedJsonAdapter(MessageBatch)".
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MessageBatch").append(')') }

  public override fun fromJson(reader: JsonReader): MessageBatch {
    var messages: List<CdpMessageJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "batch", the only entry in options, and -1 for any other key.
      when (reader.selectName(options)) {
        // An explicit null for "batch" is rejected rather than treated as missing.
        0 -> messages = listOfCdpMessageJsonAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("messages", "batch", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "batch" key throws only after the whole object is read. If the key appears twice,
    // the last value wins.
    return MessageBatch(messages ?: throw Util.missingProperty("messages", "batch", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: MessageBatch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Output always has exactly one key, "batch", even when the list is empty.
    writer.beginObject()
    writer.name("batch")
    listOfCdpMessageJsonAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }
}
