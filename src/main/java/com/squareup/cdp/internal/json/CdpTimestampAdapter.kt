/*
 * Converts epoch-millisecond Long timestamps to and from UTC text for Moshi fields annotated
 * @CdpTimestamp. The nullable variants map null to null and otherwise delegate to the non-null
 * ones. Each thread gets its own SimpleDateFormat from the ThreadLocal, because SimpleDateFormat
 * is not thread-safe.
 */
package com.squareup.cdp.internal.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Adapter sharing threadlocal of SimpleDateFormat to convert long <-> ISO string timestamps. */
internal class CdpTimestampAdapter(
  private val simpleDateFormatLocal: ThreadLocal<SimpleDateFormat> =
      object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
          // Example: 0L formats as 1970-01-01T00:00:00.000+0000, because Z writes a numeric offset
          // rather than a literal Z.
          val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
          format.timeZone = TimeZone.getTimeZone("UTC")
          return format
        }
      }
) {
  private val dateFormatter: SimpleDateFormat
    get() = simpleDateFormatLocal.get()!!

  @ToJson
  fun toJsonNullable(
    @CdpTimestamp timestamp: Long?
  ): String? = timestamp?.let { toJson(it) }

  @ToJson
  fun toJson(
    @CdpTimestamp timestamp: Long
  ): String = dateFormatter.format(Date(timestamp))

  @CdpTimestamp
  @FromJson
  fun fromJsonNullable(timestamp: String?): Long? = timestamp?.let { fromJson(it) }

  @CdpTimestamp
  @FromJson
  fun fromJson(timestamp: String): Long = dateFormatter.parse(timestamp)?.time!!
}
