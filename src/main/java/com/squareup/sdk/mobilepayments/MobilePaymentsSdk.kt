package com.squareup.sdk.mobilepayments

import android.app.Application
import androidx.annotation.VisibleForTesting
import com.squareup.crash.CrashReporter
import com.squareup.dagger.Components
import com.squareup.mortar.AppServiceProvider
import com.squareup.sdk.mobilepayments.authorization.AuthorizationManager
import com.squareup.sdk.mobilepayments.cardreader.ReaderManager
import com.squareup.sdk.mobilepayments.payment.PaymentManager
import com.squareup.sdk.mobilepayments.refund.RfTester
import com.squareup.sdk.mobilepayments.settings.SettingsManager
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import logcat.AndroidLogcatLogger
import logcat.LogcatLogger
import logcat.logcat

/**
 * The SDK's public entry. A host calls [initialize] once, from `Application.onCreate`, with its
 * application id; then it reaches the SDK through the four managers.
 */
object MobilePaymentsSdk {
  @Volatile private var started: Started? = null

  private class Started(val component: MobilePaymentsSdkComponent, val bootstrapHelper: BootstrapHelper)

  /** Starts the SDK for [application]; later calls are ignored. Call on the main thread. */
  @JvmStatic
  fun initialize(applicationId: String, application: Application) {
    if (started != null) return
    LogcatLogger.install(AndroidLogcatLogger())
    val appServiceProvider = AppServiceProvider()
    val component = DaggerMobilePaymentsSdkComponent.factory()
      .create(application, applicationId, LogcatCrashReporter, appServiceProvider)
    val bootstrapHelper = BootstrapHelper(application, component, appServiceProvider)
    bootstrapHelper.bootstrap()
    AppDelegate.Locator.appDelegate = bootstrapHelper
    started = Started(component, bootstrapHelper)
    logcat { "Mobile Payments SDK initialized for $applicationId" }
  }

  @JvmStatic fun isInitialized(): Boolean = started != null

  @JvmStatic fun authorizationManager(): AuthorizationManager = component().authorizationManager()

  @JvmStatic fun readerManager(): ReaderManager = component().readerManager()

  @JvmStatic fun paymentManager(): PaymentManager = component().paymentManager()

  @JvmStatic fun settingsManager(): SettingsManager = component().settingsManager()

  /** Refunds of the authorized seller's payments; fails while the SDK is not authorized. */
  @JvmStatic fun rfTester(): RfTester =
    Components.component<MobilePaymentsSdkLoggedInComponent>(AppDelegate.Locator.appDelegate.loggedInScope).rfTester()

  private fun component(): MobilePaymentsSdkComponent =
    checkNotNull(started) { "Call MobilePaymentsSdk.initialize(applicationId, application) first." }.component

  /** Ends the running SDK (its scopes exit), so that a test can initialize it again. */
  @VisibleForTesting
  internal fun tearDown() {
    started?.bootstrapHelper?.shutDown()
    started = null
  }

  /** The SDK keeps no crash service of its own: user ids and handled errors go to the log. */
  private object LogcatCrashReporter : CrashReporter {
    override fun setUserIdentifier(userIdentifier: String) {
      logcat { "Crash reports user: $userIdentifier" }
    }
  }
}
