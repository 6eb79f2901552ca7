/*
 * A Dagger component interface for the SDK's application graph. Its Factory builds the graph from
 * four outside objects, its provision methods hand out single bindings, and its inject methods
 * fill in objects that the framework creates. Because it extends the USB activity and receiver
 * components, this same graph also serves their injection needs.
 */
package com.squareup.sdk.mobilepayments

import android.app.Application
import com.squareup.consent.status.StatefulConsentStatus
import com.squareup.crash.CrashMetadata
import com.squareup.crash.CrashReporter
import com.squareup.enabledflags.BugsnagFlagsObserver
import com.squareup.mortar.AppServiceProvider
import com.squareup.mortar.MortarCoroutineGlue
import com.squareup.pinpad.dialog.StarGroupMessageView
import com.squareup.sdk.mobilepayments.authorization.AuthorizationManager
import com.squareup.sdk.mobilepayments.cardreader.ReaderManager
import com.squareup.sdk.mobilepayments.environment.Environment
import com.squareup.sdk.mobilepayments.payment.PaymentManager
import com.squareup.sdk.mobilepayments.settings.MobilePaymentsSdkSettingsActivity
import com.squareup.sdk.mobilepayments.settings.SettingsManager
import com.squareup.sdk.mobilepayments.settings.SettingsWorkflowRunner
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.usb.UsbAttachedActivity
import com.squareup.usb.UsbDetachedReceiver
import dagger.BindsInstance
import kotlin.coroutines.CoroutineContext

/**
 * The SDK's app-scoped object graph ([DaggerMobilePaymentsSdkComponent]): the four managers a host
 * reaches, what the app scope and the crash reporter read, and the logged-in graph.
 */
internal interface MobilePaymentsSdkComponent : UsbAttachedActivity.Component, UsbDetachedReceiver.Component {
  fun inject(activity: MobilePaymentsSdkSettingsActivity)

  fun inject(view: StarGroupMessageView)

  fun inject(bootstrapHelper: BootstrapHelper)

  fun getCrashMetadataClients(): Set<CrashMetadata.Client>

  fun getFlagsObserver(): BugsnagFlagsObserver

  fun getConsentStatus(): StatefulConsentStatus

  fun getSerialComputationContext(): CoroutineContext

  fun mortarCoroutineGlue(): MortarCoroutineGlue

  fun analytics(): MobilePaymentsSdkAnalytics

  fun environment(): Environment

  fun loggedInComponent(): MobilePaymentsSdkLoggedInComponent

  fun authorizationManager(): AuthorizationManager

  fun readerManager(): ReaderManager

  fun paymentManager(): PaymentManager

  fun settingsManager(): SettingsManager

  fun settingsWorkflowRunner(): SettingsWorkflowRunner

  fun interface Factory {
    fun create(
      @BindsInstance application: Application,
      @BindsInstance applicationId: String,
      @BindsInstance crashReporter: CrashReporter,
      @BindsInstance appServiceProvider: AppServiceProvider,
    ): MobilePaymentsSdkComponent
  }
}
