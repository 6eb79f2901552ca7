package com.squareup.util

import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Date parsing and formatting for the wire formats the server uses. */
object Times {
  private val ISO_8601_PATTERNS = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd")

  /** Parses ISO 8601 dates, with or without milliseconds, or a plain date (as UTC midnight). */
  @JvmStatic
  @Throws(ParseException::class)
  fun parseIso8601Date(text: String): Date = parseWhole(text, ISO_8601_PATTERNS.map { iso(it, TimeZone.getTimeZone("UTC")) })

  /** Parses the platform's default medium date-time form ("Jan 2, 2024, 3:04:05 PM") or "yyyy-MM-dd HH:mm:ss". */
  @JvmStatic
  @Throws(ParseException::class)
  fun parseDefaultDate(text: String): Date = parseWhole(
    text,
    listOf(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US), SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US))
  )

  /** Formats [date] as ISO 8601 with milliseconds and the offset of [timeZone], e.g. 2024-01-02T03:04:05.006-08:00. */
  @JvmStatic
  fun asIso8601(date: Date, timeZone: TimeZone): String = iso(ISO_8601_PATTERNS[0], timeZone).format(date)

  /** The device time zone's id (e.g. America/Los_Angeles) and its offset at the clock's current time. */
  @JvmStatic
  fun asTimeZoneString(clock: Clock): String {
    val zone = TimeZone.getDefault()
    val offsetMinutes = zone.getOffset(clock.currentTimeMillis) / 60_000
    val sign = if (offsetMinutes < 0) '-' else '+'
    return "%s %c%02d%02d".format(Locale.US, zone.id, sign, Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60)
  }

  private fun iso(pattern: String, timeZone: TimeZone) =
    SimpleDateFormat(pattern, Locale.US).apply { this.timeZone = timeZone; isLenient = false }

  private fun parseWhole(text: String, formats: List<DateFormat>): Date {
    for (format in formats) {
      val position = ParsePosition(0)
      val date = format.parse(text, position)
      if (date != null && position.index == text.length) return date
    }
    throw ParseException("Unparseable date: \"$text\"", 0)
  }
}
