/*
 * Signs in twice from a fresh SdkEntry, first with a rejected token and then with a good one, and
 * reads the API events the SDK uploads to the local server's event stream. Every traced call must
 * log exactly one request followed by one response under a single requestId. The sign-in and
 * account-status calls must appear in order with their statuses.
 */
package com.squareup.sdk.mobilepayments.server

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.SdkEntry
import com.squareup.sdk.mobilepayments.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every server call the SDK makes from its entry is traced and logged by the interceptor. */
@RunWith(RobolectricTestRunner::class)
class MobilePaymentsSdkApiCallInterceptorTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private lateinit var entry: SdkEntry
  private val server get() = entry.server

  @Before fun start() {
    entry = SdkEntry.start("sq0idp-interceptor-test", app)
  }

  @After fun stop() {
    entry.close()
  }

  @Test fun eachCallIsLoggedUnderOneTraceId() {
    var done = false
    MobilePaymentsSdk.authorizationManager().authorize("wrong-token", "L-LOCAL-1") { done = true }
    // The first attempt still calls back, even though its token is rejected.
    idleUntil { done }
    done = false
    MobilePaymentsSdk.authorizationManager().authorize("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1") { done = true }
    val host = "http://127.0.0.1/"
    // Waits for both the callback and the logged response of the account-status call.
    idleUntil { done && apiEvents().any { it["url"].asString == host + "1.0/account/status" && it.has("responseStatus") } }

    // Request and response of a call share the trace id the device headers gave it; the logged URL
    // has no port or query.
    val calls = apiEvents().groupBy { it["requestId"].asString }
    // groupBy keeps first-seen order, so the calls stay in upload order below.
    for (events in calls.values) {
      assertEquals(listOf("Server API Request", "Server API Response"), events.map { it["eventValue"].asString })
    }
    // Destructuring takes the first two events of each group, which the loop above has shown are
    // the request and then the response.
    val answers = calls.values.map { (request, response) -> request["url"].asString.removePrefix(host) to response["responseStatus"].asString }
    // The rejected token gives a 401 on authorization-code, followed by the good token's three 200
    // calls; paths outside these two prefixes are filtered out.
    assertEquals(
      listOf("mobile/authorization-code" to "401", "mobile/authorization-code" to "200", "mobile/authorize" to "200", "1.0/account/status" to "200"),
      answers.filter { it.first.startsWith("mobile/") || it.first.startsWith("1.0/account") },
    )
  }

  private fun apiEvents(): List<JsonObject> = server.uploads("/1.0/log/eventstream")
    .flatMap { it.asJsonObject.getAsJsonArray("events") }.map { it.asJsonObject }.filter { it["eventValue"].asString.startsWith("Server API") }
}
