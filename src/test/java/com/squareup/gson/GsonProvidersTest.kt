/*
 * Tests the Gson built by GsonModule for Date, File, Percentage and Uri fields. It round-trips
 * them, and the test expects nulls to stay null and a File to read from an object with a "path"
 * key. Dates parse from ISO text with millis and zone or from "yyyy-MM-dd HH:mm:ss". Unparseable
 * dates, paths or percentages raise JsonParseException.
 */
package com.squareup.gson

import android.net.Uri
import com.google.gson.JsonParseException
import com.squareup.util.Percentage
import java.io.File
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GsonProvidersTest {
  /**
   * Every field is nullable, so a JSON object may set any subset of them.
   */
  class Holder(val date: Date?, val file: File?, val percentage: Percentage?, val uri: Uri?)

  /**
   * Uses the generated Dagger factory, so the test gets the same Gson the module provides.
   */
  private val gson = GsonModule_ProvideGsonFactory.create().get()

  @Test fun simpleGsonRoundTripsItsTypes() {
    val holder = Holder(Date(1_700_000_000_123), File("/a/b"), Percentage.fromDouble(12.5), Uri.parse("https://x.test/p?q=1"))
    val json = gson.toJson(holder)
    val back = gson.fromJson(json, Holder::class.java)
    assertEquals(holder.date, back.date)
    assertEquals(holder.file, back.file)
    assertEquals(holder.percentage, back.percentage)
    assertEquals(holder.uri, back.uri)
    // Nulls stay null; a file is an object keyed by "path", other keys are skipped.
    assertEquals(null, gson.fromJson("""{"date":null}""", Holder::class.java).date)
    /**
     * Unknown keys inside the file object are skipped, and only "path" is used.
     */
    assertEquals(File("/c"), gson.fromJson("""{"file":{"x":1,"path":"/c"}}""", Holder::class.java).file)
  }

  @Test fun datesParseInEitherFormatAndBadInputFails() {
    val iso = gson.fromJson("""{"date":"2024-01-02T03:04:05.006Z"}""", Holder::class.java).date
    // 2024-01-02T03:04:05.006Z is 1_704_153_600 s at midnight on Jan 2 plus 11_045 s, with 6 ms
    // added: 1_704_164_645_006 ms.
    assertEquals(Date(1_704_164_645_006), iso)
    val default = gson.fromJson("""{"date":"2024-01-02 03:04:05"}""", Holder::class.java).date
    // Date.year counts from 1900, so 2024 reads as 124, and only the year is compared.
    assertEquals(2024 - 1900, default!!.year)
    val bad = assertThrows(JsonParseException::class.java) { gson.fromJson("""{"date":"yesterday"}""", Holder::class.java) }
    // The failure keeps the parser's IllegalStateException as its cause.
    assertEquals(IllegalStateException::class.java, bad.cause?.javaClass)
    // A file object without "path", or a boolean where a percentage belongs, also raises
    // JsonParseException.
    assertThrows(JsonParseException::class.java) { gson.fromJson("""{"file":{"name":"x"}}""", Holder::class.java) }
    assertThrows(JsonParseException::class.java) { gson.fromJson("""{"percentage":true}""", Holder::class.java) }
  }
}
