/*
 * Gives the host app the settings screen and the SDK's settings. showSettings asks the app
 * delegate's settings workflow runner whether settings are already running. If they are, the
 * callback gets a SettingsAlreadyOpen failure at once. If not, the runner opens settings and is
 * handed a lambda that reports success. getSdkSettings returns the environment and the product
 * version name. The Mortar scope hooks do nothing.
 */
package com.squareup.sdk.mobilepayments.settings

import android.app.Application
import android.content.res.Resources
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.sdk.mobilepayments.account.status.NumericFeatures
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder
import com.squareup.sdk.mobilepayments.core.Callback
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.settings.SettingsFailureResult.UsageError.SettingsAlreadyOpen
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate.AppDelegateLocator
import com.squareup.settings.server.Features
import javax.inject.Inject
import mortar.MortarScope
import mortar.Scoped

/** Opens the settings screen over the host's app; one at a time. Call on the main thread. */
@SingleIn(AppScope::class)
class RealSettingsManager @Inject constructor(
  private val application: Application,
  private val appDelegateLocator: AppDelegateLocator,
  private val res: Resources,
  private val productVersionName: String,
  private val environment: Environment,
  features: Features,
  numericFeatures: NumericFeatures,
  authHolder: MobilePaymentsSdkAuthenticationHolder,
) : SettingsManager, Scoped {
  override fun showSettings(callback: Callback<Result<Unit, SettingsErrorCode>>) {
    val runner = appDelegateLocator.appDelegate.settingsWorkflowRunner
    if (runner.isSettingsWorkflowRunning) {
      callback.onResult(SettingsAlreadyOpen.toApiFailure(res))
      return
    }
    // Success is reported only when the runner invokes the lambda, not when this call returns; the
    // runner decides when that is.
    runner.showSettings(application) { callback.onResult(Result.Success(Unit)) }
  }

  override fun getSdkSettings() = SdkSettings(environment, productVersionName)

  override fun onEnterScope(scope: MortarScope) = Unit

  override fun onExitScope() = Unit
}
