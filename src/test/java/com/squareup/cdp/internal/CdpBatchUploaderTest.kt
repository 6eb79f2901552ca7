/*
 * Runs the CDP batch uploader against a local JDK HttpServer. The server records each request body
 * and Authorization header and answers with whatever status the test last set. The tests check the
 * JSON and auth header the uploader sends, and how status codes and a stopped server map to
 * SUCCESS, RETRY or FAILURE. They also check how the MessageBatch adapter handles extra, empty,
 * missing and null batch fields.
 */
package com.squareup.cdp.internal

import com.squareup.cdp.internal.json.CdpMessageJson
import com.squareup.cdp.internal.json.CdpTimestampAdapter
import com.squareup.cdp.internal.json.MessageBatch
import com.squareup.logdriver.uploading.LogBatchUploader.Result
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CdpBatchUploaderTest {
  private var status = 200
  private val bodies = mutableListOf<String>()
  private val auths = mutableListOf<String?>()
  /**
   * Port 0 asks the OS for a free port; the uploader's URL reads the bound port back from
   * server.address.
   */
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    createContext("/cdp/v1/batch") { exchange ->
      bodies += exchange.requestBody.readBytes().decodeToString()
      auths += exchange.requestHeaders.getFirst("Authorization")
      // A response length of -1 sends headers only, with no body.
      exchange.sendResponseHeaders(status, -1)
      exchange.close()
    }
    start()
  }
  /**
   * The base URL ends at /cdp/; the recorded bodies show the uploader posts to v1/batch under it.
   */
  private val uploader = createCdpBatchUploader(OkHttpClient(), "http://127.0.0.1:${server.address.port}/cdp/", "key")
  /**
   * The timestamp 1_000 is written as 1970-01-01T00:00:01.000+0000, one second after the epoch, so
   * it counts milliseconds.
   */
  private val message = CdpMessageJson("m1", "track", "tap", "anon", 1_000, mapOf("screen" to "home"))

  @After fun stop() = server.stop(0)

  @Test fun uploadSendsTheBatchWithBasicAuth() = runBlocking {
    assertEquals(Result.SUCCESS, uploader.upload(listOf(message)))
    // The header uses the Basic scheme, built from the key passed to the uploader.
    assertEquals("Basic a2V5Og==", auths.single())
    assertEquals(
      """{"batch":[{"messageId":"m1","type":"track","event":"tap","anonymousId":"anon",""" +
        """"timestamp":"1970-01-01T00:00:01.000+0000","properties":{"screen":"home"}}]}""",
      bodies.single()
    )
  }

  @Test fun serverAndNetworkFailuresAreRetriedClientErrorsAreNot() = runBlocking {
    status = 503
    assertEquals(Result.RETRY, uploader.upload(listOf(message)))
    status = 429
    assertEquals(Result.RETRY, uploader.upload(listOf(message)))
    status = 400
    assertEquals(Result.FAILURE, uploader.upload(listOf(message)))
    // With the server stopped the connection fails, and that counts as RETRY like 503 and 429,
    // while 400 is FAILURE.
    server.stop(0)
    assertEquals(Result.RETRY, uploader.upload(listOf(message)))
  }

  @Test fun batchJsonReadsBackAndRejectsAMissingBatch() {
    val adapter = Moshi.Builder().add(CdpTimestampAdapter()).build().adapter(MessageBatch::class.java)
    val json = adapter.toJson(MessageBatch(listOf(message)))
    // An unknown extra field inserted before batch is skipped, and the batch still reads back
    // equal.
    assertEquals(MessageBatch(listOf(message)), adapter.fromJson(json.replace("{\"batch\"", "{\"extra\":[1],\"batch\"")))
    assertEquals(MessageBatch(emptyList()), adapter.fromJson("""{"batch":[]}"""))
    // A missing batch and a null batch both throw, so the field is required and non-null.
    assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"other":[]}""") }
    assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"batch":null}""") }
  }
}
