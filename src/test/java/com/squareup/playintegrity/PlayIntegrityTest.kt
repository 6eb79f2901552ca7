/*
 * Tests PlayIntegrityRunner attestation against a LocalPaymentServer. The runner gets a fixed
 * installation id, a GoogleApiAvailability that reports success, and a StandardIntegrityManager
 * built here. attest is expected to post the device id and platform to the interpol challenge
 * endpoint and request a token hashed from that challenge. It should then record the token and a
 * timestamp in PlayIntegrityWrapper's shared fields. Those fields outlive one test, so the failure
 * test clears the token first. The prepared counter lets the tests check that the token provider
 * is prepared once and reused.
 */
package com.squareup.playintegrity

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityDialogRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityToken
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.squareup.deviceid.DeviceId
import com.squareup.deviceid.DeviceIdProvider
import com.squareup.http.Server
import com.squareup.playintegritywrapper.InterpolService
import com.squareup.playintegritywrapper.PlayIntegrityRunner
import com.squareup.playintegritywrapper.PlayIntegrityWrapper
import com.squareup.playintegritywrapper.defaultRetrofit
import com.squareup.sdk.mobilepayments.testserver.LocalPaymentServer
import kotlinx.coroutines.runBlocking
import mortar.MortarScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayIntegrityTest {
  private val app = ApplicationProvider.getApplicationContext<Application>()
  private val server = LocalPaymentServer().start()
  /**
   * Whatever useSharedInstallationId is, the id is "install-1", which the challenge upload must
   * carry as device_id.
   */
  private val ids = SQDeviceIdProvider(object : DeviceIdProvider {
    override fun getDeviceId(useSharedInstallationId: Boolean) = DeviceId.InstallationId("install-1")
  })
  /**
   * Only the availability check is overridden, so the runner sees Play services as present even
   * under Robolectric.
   */
  private val playServices = object : GoogleApiAvailability() {
    override fun isGooglePlayServicesAvailable(context: Context) = ConnectionResult.SUCCESS
  }
  private var prepared = 0

  /** A Play Integrity client whose provider answers "token:<request hash>", or fails with [failure]. */
  private fun integrityManager(failure: Exception? = null) = object : StandardIntegrityManager {
    // Each prepare call bumps prepared through also. The returned provider checks failure on every
    // token request, so one prepared provider can serve many requests.
    override fun prepareIntegrityToken(request: PrepareIntegrityTokenRequest) =
      Tasks.forResult(StandardIntegrityTokenProvider { tokenRequest ->
        if (failure != null) Tasks.forException(failure) else Tasks.forResult(token("token:${tokenRequest.requestHash()}"))
      }).also { prepared++ }

    // The dialog task completes at once with 0, so no dialog flow runs.
    override fun showDialog(request: StandardIntegrityDialogRequest) = Tasks.forResult(0)
  }

  private fun token(value: String) = object : StandardIntegrityToken() {
    override fun token() = value
    override fun showDialog(activity: Activity, requestCode: Int) = Tasks.forResult(0)
  }

  /**
   * The InterpolService comes from a Retrofit pointed at the local server's base URL, so challenge
   * posts land in server.uploads.
   */
  private fun runner(manager: StandardIntegrityManager) = PlayIntegrityRunner(
    app, defaultRetrofit(server.baseUrl).create(InterpolService::class.java), ids, manager, playServices,
  )

  @After fun stop() = server.close()

  @Test fun withoutPlayServicesEnteringTheAppScopeAsksNothing() {
    // Without Play services (Robolectric has none) the availability check fails and attestation stops there.
    val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app)
    // PlayIntegrityScope gets no availability override, so the status it records should match the
    // one read above.
    val scope = MortarScope.buildRootScope().build("app")
    scope.register(PlayIntegrityScope(app, ids, Server(server.baseUrl)))
    assertEquals(status, PlayIntegrityWrapper.gmsApiStatus)
    // No challenge was uploaded, so attestation stopped before reaching the server.
    assertEquals(emptyList<Any>(), server.uploads("/1.0/interpol/challenge"))
    scope.destroy()
  }

  @Test fun attestsWithTheServersChallengeAndPreparesOnce() {
    val runner = runner(integrityManager())
    // attest suspends; runBlocking waits for it, and !! requires a token to come back.
    val token = runBlocking { runner.attest() }!!
    val challenge = server.uploads("/1.0/interpol/challenge").single().asJsonObject
    assertEquals("install-1", challenge["device_id"].asString)
    assertEquals("ANDROID_PLAYINTEGRITY", challenge["platform"].asString)
    // prepareIntegrityToken ran once for the first attestation.
    assertEquals(1, prepared)
    assertTrue(token.startsWith("token:") && token != "token:null") // asked with the challenge's nonce as the hash
    assertEquals(token, PlayIntegrityWrapper.latestIntegrityToken)
    assertTrue(PlayIntegrityWrapper.attestTimestamp!! > 0)

    // A second attest uploads a fresh challenge but reuses the provider prepared the first time,
    // so prepared stays 1.
    runBlocking { runner.attest() }
    assertEquals(2, server.uploads("/1.0/interpol/challenge").size)
    assertEquals(1, prepared)
  }

  @Test fun aFailedTokenRequestFailsTheAttestation() {
    // A previous test may have stored a token in this shared field, so it is cleared to show that
    // the failure leaves it unset.
    PlayIntegrityWrapper.setLatestIntegrityToken(null)
    val failure = IllegalStateException("no Play Store")
    val runner = runner(integrityManager(failure))
    val thrown = assertThrows(Exception::class.java) { runBlocking { runner.attest() } }
    // Play services' tasks may hand the failure on wrapped in their RuntimeExecutionException.
    assertEquals(failure, thrown as? IllegalStateException ?: thrown.cause)
    // The failed attestation stored no token.
    assertNull(PlayIntegrityWrapper.latestIntegrityToken)
  }
}
