package com.squareup.http

import android.app.Application
import android.os.Build
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.SdkEntry
import com.squareup.sdk.mobilepayments.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The headers the component's HTTP clients send with the SDK's own calls, as the server stand-in receives them. */
@RunWith(RobolectricTestRunner::class)
class HttpStackTest {
  private val app: Application = ApplicationProvider.getApplicationContext()

  @Test fun eachClientSendsTheDeviceHeadersAndItsAuthorization() {
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
    SdkEntry.start("sq0idp-http-test", app).use { entry ->
      var authorized = false
      MobilePaymentsSdk.authorizationManager().authorize("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1") { authorized = true }
      idleUntil { authorized }
      MobilePaymentsSdk.authorizationManager().deauthorize()
      idleUntil { "POST /mobile/deauthorize" in entry.server.requests }
      val calls = entry.server.requests.zip(entry.server.requestHeaders)
      fun sent(call: String) = calls.first { it.first == call }.second

      // Signed out, the flags are asked for over the unauthenticated client, with the device headers.
      val flags = sent("POST /services/squareup.feature.relay.flags.service.FlagsService/GetFlags")
      assertNull(flags["authorization"])
      assertEquals(
        "Mobile Payments SDK/0.1.0 (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL}; en-US) Register/6.44.0",
        flags["user-agent"],
      )
      assertEquals("en-US", flags["accept-language"])
      assertEquals("android-1", flags["x-android-id"])
      assertEquals(flags["x-device-installation-id"], flags["x-device-vendor-id"])
      // The access token the sign-in call carries is kept; once signed in, each call reads the session.
      assertEquals("Bearer EAAA-LOCAL-ACCESS-TOKEN", sent("POST /mobile/authorization-code")["authorization"])
      val status = sent("GET /1.0/account/status")
      assertTrue(status.toString(), status["authorization"]!!.startsWith("Bearer sess-"))
      assertEquals("L-LOCAL-1", status["x-location-id"])
      // The signed-in client's own Session header gives way to the one the sign-out call carries.
      assertEquals(status["authorization"], sent("POST /mobile/deauthorize")["authorization"])
      assertEquals(calls.size, calls.map { it.second["x-speleo-trace-id"] }.distinct().size)
    }
  }

  @Test fun endpointsNameTheServerOfAUrl() {
    val url = "http://127.0.0.1:8080/v1/x"
    assertEquals(Endpoints.Server.PRODUCTION, Endpoints.Server.from("https://api-global.squareup.com/"))
    assertEquals(Endpoints.Server.STAGING, Endpoints.getServerFromUrl("https://api-global.squareupstaging.com/v2"))
    assertEquals(Endpoints.Server.FAKE_MODE, Endpoints.getServerFromUrl(Endpoints.ENDPOINT_MOCK))
    assertEquals(Endpoints.Server.CUSTOM, Endpoints.getServerFromUrl("https://universe.squareup.com/"))
    assertEquals(Endpoints.Server.CUSTOM, Endpoints.Server.from(url))
    assertEquals(true, Endpoints.endpointsEqual(url, "http://localhost:1/"))
    assertEquals(false, Endpoints.endpointsEqual(url, "https://squareup.com/"))
  }
}
