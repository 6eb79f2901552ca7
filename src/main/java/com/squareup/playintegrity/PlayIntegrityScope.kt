/*
 * Kicks off Play Integrity attestation in the background when the Mortar scope is entered. Each
 * instance builds one runner from the application context, the device ID provider and a Retrofit
 * client pointed at the server's URL, and attest() runs in a coroutine tied to that scope.
 */
package com.squareup.playintegrity

import android.app.Application
import com.squareup.dagger.AppScope
import com.squareup.dagger.ContributesMultibindingScoped
import com.squareup.dagger.SingleIn
import com.squareup.http.Server
import com.squareup.logging.RemoteLog
import com.squareup.mortar.asCoroutineScope
import com.squareup.playintegritywrapper.PlayIntegrityRunner
import com.squareup.playintegritywrapper.defaultRetrofit
import javax.inject.Inject
import kotlinx.coroutines.launch
import mortar.MortarScope

@SingleIn(AppScope::class)
@ContributesMultibindingScoped(AppScope::class)
class PlayIntegrityScope @Inject constructor(
  private val app: Application,
  private val idProvider: SQDeviceIdProvider,
  private val server: Server
) : PlayIntegrity {
  private val playIntegrityRunner =
    PlayIntegrityRunner(app.applicationContext, idProvider, defaultRetrofit(server.url))

  override fun onEnterScope(scope: MortarScope) {
    scope.asCoroutineScope()
      .launch {
        try {
          playIntegrityRunner.attest()
        } catch (ex: Exception) {
          // Attestation failures are logged remotely, not rethrown.
          RemoteLog.w(ex)
        }
      }
  }

  override fun onExitScope() {}
}
