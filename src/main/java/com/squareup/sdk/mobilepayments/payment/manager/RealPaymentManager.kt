/*
 * Turns host payment calls into payment workflow runs. Start and complete both run `precheck`
 * first. A failure is posted to the callback right away, and start then returns a handle that
 * cannot cancel. Otherwise it builds engine properties with the injected default locale and hands
 * them to the runner. Each engine result is mapped to the API `Result` through `toApiResult` and
 * `toFailure`, and every outcome is delivered through `messagePoster`.
 */
package com.squareup.sdk.mobilepayments.payment.manager

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.content.res.Resources
import com.squareup.ReaderSdkApplicationId
import com.squareup.cardreaders.Cardreaders
import com.squareup.cdx.payment.CardreaderPayments
import com.squareup.cdx.storeandforward.CardreadersStoreAndForwardSettingsProvider
import com.squareup.connectivity.ConnectivityMonitor
import com.squareup.core.location.monitors.ContinuousLocationMonitor
import com.squareup.dagger.Components
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.payment.outagemode.OutageModeMonitor
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkLoggedInComponent
import com.squareup.sdk.mobilepayments.authorization.ClockSkewDetector
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkLoggedInStatusProvider
import com.squareup.sdk.mobilepayments.core.Callback
import com.squareup.sdk.mobilepayments.core.ErrorDetails
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.OfflinePaymentQueue
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.PaymentErrorCode
import com.squareup.sdk.mobilepayments.payment.PaymentHandle
import com.squareup.sdk.mobilepayments.payment.PaymentManager
import com.squareup.sdk.mobilepayments.payment.PaymentParameters
import com.squareup.sdk.mobilepayments.payment.ProcessingMode
import com.squareup.sdk.mobilepayments.payment.PromptParameters
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason
import com.squareup.sdk.mobilepayments.payment.manager.PaymentFailureResult.UsageError
import com.squareup.sdk.mobilepayments.payment.manager.PaymentWorkflowRunner.Properties.CompletePaymentProperties
import com.squareup.sdk.mobilepayments.payment.manager.PaymentWorkflowRunner.Properties.StartPaymentProperties
import com.squareup.sdk.mobilepayments.shared.MerchantFeatureFlagProvider
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import com.squareup.sdk.mobilepayments.shared.android.MessagePoster
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature.ENABLE_OFFLINE_PAYMENTS_RSDK2
import com.squareup.util.Unique
import java.util.Locale
import javax.inject.Inject
import mortar.MortarScope
import mortar.Scoped
import shadow.com.f2prateek.rx.preferences2.Preference
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * The host's payment entry. Checks what a payment needs (authorization, clock, location, no other
 * payment running, offline opt-in), runs it through the payment workflow runner and hands the
 * result back on the main thread.
 */
@SingleIn(LoggedInScope::class)
@ContributesBinding(LoggedInScope::class)
class RealPaymentManager @Inject constructor(
  private val messagePoster: MessagePoster,
  @ReaderSdkApplicationId applicationId: String,
  private val application: Application,
  cardreaderPayments: CardreaderPayments,
  cardreaders: Cardreaders,
  private val locationMonitor: ContinuousLocationMonitor,
  private val clockSkewDetector: ClockSkewDetector,
  analytics: MobilePaymentsSdkAnalytics,
  private val authHolder: MobilePaymentsSdkLoggedInStatusProvider,
  connectivityMonitor: ConnectivityMonitor,
  private val res: Resources,
  unique: Unique,
  private val defaultLocale: Locale,
  private val features: Features,
  private val locator: AppDelegate.AppDelegateLocator,
  storeAndForwardSettingsProvider: CardreadersStoreAndForwardSettingsProvider,
  outageModeMonitor: OutageModeMonitor,
  merchantFeatureFlagProvider: MerchantFeatureFlagProvider,
  ecrEnabled: Preference<Boolean>,
  private val offlinePaymentQueue: OfflinePaymentQueue
) : PaymentManager, Scoped {
  /**
   * A getter, not a stored value: each access looks up the current logged-in scope's component, so
   * `precheck` and the start call below use the runner of the scope active at that moment.
   */
  private val runner: PaymentWorkflowRunner
    get() = Components.component(locator.appDelegate.loggedInScope, MobilePaymentsSdkLoggedInComponent::class.java)
      .paymentWorkflowRunner()

  override fun startPaymentActivity(
    paymentParameters: PaymentParameters,
    promptParameters: PromptParameters,
    callback: Callback<Result<Payment, PaymentErrorCode>>
  ): PaymentHandle {
    // `OFFLINE_ONLY` both requires the offline feature and sets `processOffline`. `precheck` runs
    // first in the elvis, so its failure wins. For example, a logged-out merchant asking for
    // offline mode with the feature off gets `NotAuthorized`, not the opt-in error.
    val offlineOnly = paymentParameters.processingMode == ProcessingMode.OFFLINE_ONLY
    (precheck() ?: UsageError.MerchantNotOptedIntoOfflineProcessing
      .takeIf { offlineOnly && !features.isEnabled(ENABLE_OFFLINE_PAYMENTS_RSDK2) })
      ?.let { return fail(callback, it) }
    // The buyer locale is the injected default, not a value from the host's parameters.
    val props = PaymentEngineProperties.CreatePaymentProperties(
      apiParameters = paymentParameters, processOffline = offlineOnly, buyerLocale = defaultLocale
    )
    // Returns the runner's handle, so the host's `cancel()` reaches the workflow's current screen.
    return runner.startPayment(application, StartPaymentProperties(props, promptParameters)) {
      post(callback, it.toApiResult())
    }
  }

  /**
   * No handle is returned here, so a precheck failure is reported only through the callback.
   */
  override fun completePayment(paymentId: String, callback: Callback<Result<Payment, PaymentErrorCode>>) {
    precheck()?.let { fail(callback, it); return }
    val props = PaymentEngineProperties.CompletePaymentProperties(paymentId, buyerLocale = defaultLocale)
    runner.completePayment(application, CompletePaymentProperties(props)) { post(callback, it.toApiResult()) }
  }

  override fun getOfflinePaymentQueue(): OfflinePaymentQueue = offlinePaymentQueue

  override fun onEnterScope(scope: MortarScope) = Unit

  override fun onExitScope() = Unit

  /** The first reason a payment can't start now, if any. */
  private fun precheck(): PaymentFailureResult? = when {
    // The order sets which failure is reported when several apply. A logged-out device with a
    // skewed clock gets `NotAuthorized`.
    !authHolder.isLoggedIn.value -> PaymentFailureResult.NotAuthorized
    clockSkewDetector.isClockSkewed -> PaymentFailureResult.DeviceClockSkewed
    // Either fine or coarse location permission is enough; only when neither is granted does this
    // fail.
    listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
      .none { application.checkSelfPermission(it) == PERMISSION_GRANTED } -> UsageError.NoPermissionLocation
    // Reached only with a permission granted, so this separates missing permission from location
    // services being off.
    !locationMonitor.isLocationEnabled() -> PaymentFailureResult.LocationDisabled
    // Checked last, so a second payment attempt fails with `PaymentInProgress` only after the
    // device checks pass.
    runner.isPaymentWorkflowRunning() -> UsageError.PaymentInProgress
    else -> null
  }

  /**
   * The returned handle's `cancel()` always returns false, since nothing was started.
   */
  private fun fail(callback: Callback<Result<Payment, PaymentErrorCode>>, failure: PaymentFailureResult): PaymentHandle {
    post(callback, failure.toApiFailure(res))
    return object : PaymentHandle {
      override fun cancel() = false
    }
  }

  private fun post(callback: Callback<Result<Payment, PaymentErrorCode>>, result: Result<Payment, PaymentErrorCode>) =
    messagePoster.post { callback.onResult(result) }

  /**
   * A `Finished` result with a null payment, and any result that is neither `Finished` nor
   * `Canceled`, become `UnexpectedError`.
   */
  private fun PaymentEngineOutput.Result.toApiResult(): Result<Payment, PaymentErrorCode> = when (this) {
    is PaymentEngineOutput.Result.Finished -> payment?.let { Result.Success(it) }
      ?: PaymentFailureResult.UnexpectedError.toApiFailure(res)
    is PaymentEngineOutput.Result.Canceled -> reason.toFailure(details).toApiFailure(res)
    else -> PaymentFailureResult.UnexpectedError.toApiFailure(res)
  }

  private fun CanceledReason.toFailure(details: List<ErrorDetails>): PaymentFailureResult = when (this) {
    CanceledReason.AccountSelectionCanceled -> PaymentFailureResult.AccountSelectionCanceled
    CanceledReason.ApplicationSelectionCanceled -> PaymentFailureResult.ApplicationSelectionCanceled
    CanceledReason.PinEntryCanceled -> PaymentFailureResult.PinEntryCanceled
    CanceledReason.ManualCardEntryTimeout -> PaymentFailureResult.ManualCardEntryTimeout
    CanceledReason.NfcTimeout -> PaymentFailureResult.NfcTimeout
    // The three no-interaction timeouts collapse into one failure. Invalid parameters keep the
    // reason's own details, and any other reason becomes `PaymentCanceled` with the result's
    // details.
    CanceledReason.FatalErrorNoInteractionTimeout, CanceledReason.NonFatalErrorNoInteractionTimeout,
    CanceledReason.NoReaderInteractionTimeout -> PaymentFailureResult.NoInteractionTimeout
    is CanceledReason.UserCanceledAfterInvalidParamsError -> UsageError.InvalidParameters(this.details)
    else -> PaymentFailureResult.PaymentCanceled(details)
  }
}
