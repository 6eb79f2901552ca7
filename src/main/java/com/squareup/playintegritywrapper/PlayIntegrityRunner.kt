/*
 * Runs a Play Integrity standard-API attestation: check Google Play services, fetch a challenge
 * (nonce and cloud project number) from the Interpol service, prepare a token provider for that
 * project if none is cached, then request an integrity token bound to the nonce. The provider is
 * kept across calls, so later attest() calls skip preparation. The token, the nonce timestamp and
 * the Play services status are pushed to static setters on PlayIntegrityWrapper.
 */
package com.squareup.playintegritywrapper

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenProvider
import com.squareup.protos.interpol.Interpol
import com.squareup.protos.interpol.service.Service
import kotlinx.coroutines.tasks.await
import retrofit2.Retrofit

/**
 * Goes and does the PlayIntegrity dance
 */
class PlayIntegrityRunner(
  private var ctx: Context,
  private var interpol: InterpolService?,
  private var idProvider: DeviceIdProvider,
  private var integrityManager: StandardIntegrityManager? = try {
    /**
     * If the manager can't be created, it stays null and attest() returns null early.
     */
    IntegrityManagerFactory.createStandard(ctx)
  } catch (ex: Exception) {
    Log.e("MF", "nonexistent integrityManager", ex)
    null
  },
  private var googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance(),
) {

  // A null Retrofit leaves interpol null, so challenge() yields null and attest() stops.
  constructor(ctx: Context, idProvider: DeviceIdProvider, rf: Retrofit? = defaultRetrofit()) :
          this(ctx, rf?.create(InterpolService::class.java), idProvider)

  private var piWrapper = PlayIntegrityWrapper(this)
  private var tokenProvider: StandardIntegrityTokenProvider? = null

  suspend fun warmup(cloudProject: Long) {
    if (supportedAPI() == false) {
      Log.e("MF", "attempting warmup() but Play Integrity isn't supported on this device")
      return
    }

    val task =
      integrityManager?.prepareIntegrityToken(
        StandardIntegrityManager.PrepareIntegrityTokenRequest.builder()
          .setCloudProjectNumber(cloudProject)
          .build()
      )

    // Stays null when integrityManager is null, which turns the token request in attest() into a
    // null result.
    tokenProvider = task?.await()
  }

  fun supportedAPI(): Boolean {
    val status = googleApiAvailability.isGooglePlayServicesAvailable(ctx)

    // Recorded before the check, so failed statuses are stored too.
    PlayIntegrityWrapper.setGmsApiStatus(status)
    if (status != ConnectionResult.SUCCESS) {
      Log.e("MF", String.format("failed to connect API status: %d", status))
      return false
    }
    return true
  }

  private suspend fun challenge(): Service.ChallengeResponse? {
    val req =
      Service.ChallengeRequest.newBuilder()
        .setPlatform(Interpol.Platform.ANDROID_PLAYINTEGRITY)
        .setDeviceId(idProvider.getID())
        .build()
    // The HTTP body is returned as-is; a non-2xx response or a missing service gives null.
    val response = interpol?.challenge(req)
    return response?.body()
  }

  @SuppressLint("CheckResult")
  // API is checked outside the enclosing lambda
  suspend fun attest(): String? {
    if (supportedAPI() == false) {
      Log.e("MF", "API not supported - play services is missing from the device")
      return null
    }

    if (integrityManager == null) {
      Log.e("MF", "the playintegrity API is missing from the device")
      return null
    }

    val resp = challenge()
    if (resp == null) {
      Log.e("MF", "challengerequest failed")
      return null
    }

    Log.d(
      "MF",
      String.format(
        "Attesting to cloud project %d",
        resp.playIntegrityCloudProject
      )
    )

    // Preparation happens only while no provider is cached; if warmup bails out, the token request
    // below evaluates to null.
    if (tokenProvider == null) {
      warmup(resp.playIntegrityCloudProject)
    }

    val integrityTokenResponse =
      tokenProvider
        ?.request(
          StandardIntegrityManager.StandardIntegrityTokenRequest.builder()
            .setRequestHash(resp.nonce?.toString("utf-8"))
            .build()
        )
        .run {
          // run keeps the chain null-safe: with no provider the response is null instead of an
          // await.
          this?.await()
        }

    // Set even when no token was obtained.
    PlayIntegrityWrapper.setAttestTimestamp(resp.nonceCreatedAtMs)

    val token = integrityTokenResponse?.token()

    PlayIntegrityWrapper.setLatestIntegrityToken(token)

    return token
  }
}
