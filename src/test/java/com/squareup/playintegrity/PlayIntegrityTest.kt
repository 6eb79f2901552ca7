package com.squareup.playintegrity

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.squareup.deviceid.DeviceId
import com.squareup.deviceid.DeviceIdProvider
import com.squareup.http.Server
import com.squareup.playintegritywrapper.PlayIntegrityRunner
import com.squareup.playintegritywrapper.PlayIntegrityWrapper
import com.squareup.sdk.mobilepayments.testserver.LocalPaymentServer
import kotlinx.coroutines.runBlocking
import mortar.MortarScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayIntegrityTest {
  private val app = ApplicationProvider.getApplicationContext<Application>()
  private val server = LocalPaymentServer().start()
  private val ids = SQDeviceIdProvider(object : DeviceIdProvider {
    override fun getDeviceId(useSharedInstallationId: Boolean) = DeviceId.InstallationId("install-1")
  })

  @After fun stop() {
    GoogleApiAvailability.getInstance().status = ConnectionResult.SUCCESS
    server.close()
  }

  @Test fun enteringTheAppScopeAttestsWithTheServersChallenge() {
    val scope = MortarScope.buildRootScope().build("app")
    scope.register(PlayIntegrityScope(app, ids, Server(server.baseUrl)))
    val deadline = System.currentTimeMillis() + 10_000
    while (PlayIntegrityWrapper.latestIntegrityToken == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    val challenge = server.uploads("/1.0/interpol/challenge").single().asJsonObject
    assertEquals("install-1", challenge["device_id"].asString)
    assertEquals("ANDROID_PLAYINTEGRITY", challenge["platform"].asString)
    assertTrue(PlayIntegrityWrapper.latestIntegrityToken!!.startsWith("integrity:"))
    assertTrue(PlayIntegrityWrapper.attestTimestamp!! > 0)
    scope.destroy()
  }

  @Test fun withoutPlayServicesNothingIsAsked() {
    GoogleApiAvailability.getInstance().status = ConnectionResult.SERVICE_MISSING
    val runner = PlayIntegrityRunner(app, ids, com.squareup.playintegritywrapper.defaultRetrofit(server.baseUrl))
    assertEquals(null, runBlocking { runner.attest() })
    assertEquals(ConnectionResult.SERVICE_MISSING, PlayIntegrityWrapper.gmsApiStatus)
    assertEquals(emptyList<Any>(), server.uploads("/1.0/interpol/challenge"))
  }
}
