package com.squareup.sdk.mobilepayments.server

import com.squareup.sdk.mobilepayments.MobilePaymentsSdkApiEvent.MobilePaymentsSdkServerApiRequestEvent
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkApiEvent.MobilePaymentsSdkServerApiResponseEvent
import com.squareup.sdk.mobilepayments.SdkTestGraph
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobilePaymentsSdkApiCallInterceptorTest {
  @Test fun everyCallCarriesLocationAndTraceIdAndIsLogged() = SdkTestGraph().use { graph ->
    val sent = mutableListOf<Request>()
    val client = graph.client.newBuilder()
      .addNetworkInterceptor { chain -> sent += chain.request(); chain.proceed(chain.request()) }
      .build()
    val statusUrl = graph.server.baseUrl + "1.0/account/status?x=1"

    // Signed out: no location header yet, the server refuses the call; both ends are logged.
    client.newCall(Request.Builder().url(statusUrl).build()).execute().close()
    assertNull(sent[0].header("X-Location-Id"))
    val traceId = sent[0].header("X-Speleo-Trace-Id")!!
    assertTrue(traceId, traceId.matches(Regex("[ABCDEFGHJKMNPQRSTVWXYZabcdefghjk]{13}")))
    val url = graph.server.baseUrl.replace(Regex(":\\d+/"), "/") + "1.0/account/status"
    assertEquals(
      listOf(
        MobilePaymentsSdkServerApiRequestEvent(traceId, "GET", url),
        MobilePaymentsSdkServerApiResponseEvent(traceId, "401", url),
      ),
      graph.eventStream.drain(),
    )

    var done = false
    graph.authorizationManager.authorize("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1") { done = true }
    graph.idleUntil { done }
    graph.eventStream.drain()

    // Signed in: the location id is added; a trace id set by the caller is kept.
    val response = client.newCall(
      Request.Builder().url(statusUrl).header("X-Speleo-Trace-Id", "caller-trace").build()
    ).execute()
    assertEquals(200, response.code())
    assertEquals("L-LOCAL-1", sent[1].header("X-Location-Id"))
    assertEquals("caller-trace", sent[1].header("X-Speleo-Trace-Id"))
    assertEquals(
      listOf("caller-trace", "caller-trace"),
      graph.eventStream.drain().map {
        (it as? MobilePaymentsSdkServerApiRequestEvent)?.requestId
          ?: (it as MobilePaymentsSdkServerApiResponseEvent).requestId
      },
    )
  }
}
