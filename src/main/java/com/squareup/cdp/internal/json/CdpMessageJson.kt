/*
 * Defines the JSON form of one CDP message and the Moshi adapter for it. Because the class has
 * @JsonClass(generateAdapter = true), Moshi looks for an adapter class named
 * CdpMessageJsonJsonAdapter and uses the one here. The adapter reads fields by name in any order,
 * skips unknown keys, and fails on a missing or null required field; only event may be absent or
 * null. The timestamp goes through whatever adapter the Moshi instance has for a
 * CdpTimestamp-qualified Long, so that adapter, not this one, sets how time appears on the wire.
 */
package com.squareup.cdp.internal.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** A Long of epoch milliseconds that CDP JSON carries as a UTC timestamp string. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class CdpTimestamp

/** One CDP message: an event of [type] about [anonymousId], at [timestamp], with its [properties]. */
@JsonClass(generateAdapter = true)
internal data class CdpMessageJson(
  @Json(name = "messageId") val messageId: String,
  @Json(name = "type") val type: String,
  @Json(name = "event") val event: String?,
  @Json(name = "anonymousId") val anonymousId: String,
  @Json(name = "timestamp") @CdpTimestamp val timestamp: Long,
  @Json(name = "properties") val properties: Map<String, Any?>,
)

internal class CdpMessageJsonJsonAdapter(moshi: Moshi) : JsonAdapter<CdpMessageJson>() {
  /**
   * The index order must match the when branches in fromJson: the name at position 0 is stored as
   * messageId, and so on for each position.
   */
  private val options = JsonReader.Options.of("messageId", "type", "event", "anonymousId", "timestamp", "properties")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "event")
  /**
   * Needs an adapter registered for Long with the CdpTimestamp qualifier; without one,
   * moshi.adapter fails while this adapter is being built.
   */
  private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, setOf(CdpTimestamp()), "timestamp")
  /**
   * Values go through Moshi's adapter for Any, so a JSON number is read back as a Double; for
   * example, {"count": 3} comes back as 3.0.
   */
  private val propertiesAdapter: JsonAdapter<Map<String, Any?>> =
    moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "properties")

  override fun toString(): String = "GeneratedJsonAdapter(CdpMessageJson)"

  override fun fromJson(reader: JsonReader): CdpMessageJson {
    var messageId: String? = null
    var type: String? = null
    var event: String? = null
    var anonymousId: String? = null
    var timestamp: Long? = null
    var properties: Map<String, Any?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "messageId", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> event = nullableStringAdapter.fromJson(reader)
        3 -> anonymousId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anonymousId", "anonymousId", reader)
        4 -> timestamp = timestampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
        5 -> properties = propertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties", reader)
        -1 -> {
          // selectName consumes no name when it returns -1, so the name and then its value must
          // both be skipped to reach the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in this order, so {"messageId":"a","type":"track"} fails naming
    // anonymousId.
    return CdpMessageJson(
      messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
      type = type ?: throw Util.missingProperty("type", "type", reader),
      event = event,
      anonymousId = anonymousId ?: throw Util.missingProperty("anonymousId", "anonymousId", reader),
      timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
      properties = properties ?: throw Util.missingProperty("properties", "properties", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: CdpMessageJson?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("messageId"); stringAdapter.toJson(writer, value.messageId)
    writer.name("type"); stringAdapter.toJson(writer, value.type)
    // A null event is written as a null value; whether the key then appears depends on the
    // writer's serializeNulls setting.
    writer.name("event"); nullableStringAdapter.toJson(writer, value.event)
    writer.name("anonymousId"); stringAdapter.toJson(writer, value.anonymousId)
    writer.name("timestamp"); timestampAdapter.toJson(writer, value.timestamp)
    writer.name("properties"); propertiesAdapter.toJson(writer, value.properties)
    writer.endObject()
  }
}
