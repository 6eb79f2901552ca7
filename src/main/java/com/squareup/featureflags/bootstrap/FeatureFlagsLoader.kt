/*
 * Pushes feature-flag targeting to the orchestrator when the app scope starts, and again whenever
 * the login status changes. onEnterScope launches a coroutine in the Mortar scope. That coroutine
 * first applies a device-only target, then collects login status and maps each value through
 * toTargetValues into a merchant, unit, person or device-only target. Every target it builds
 * carries the device id read when the loader is created.
 */
package com.squareup.featureflags.bootstrap

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.deviceid.DeviceIdProvider
import com.squareup.featureflags.FeatureFlagTargetValues
import com.squareup.featureflags.FeatureFlagsOrchestrator
import com.squareup.mortar.asCoroutineScope
import com.squareup.rootauthenticator.LoginStatus
import com.squareup.rootauthenticator.RootLoginStatusProvider
import com.squareup.rootauthenticator.SessionTokenScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mortar.MortarScope
import shadow.com.squareup.anvil.annotations.ContributesMultibinding

/**
 * Loads feature flags for various targets.
 *
 * When user logs in, we update flags with the session's merchant, unit or person token.
 */
@SingleIn(AppScope::class)
@StabilityInferred(parameters = 0)
@ContributesMultibinding(AppScope::class)
class FeatureFlagsLoader @Inject constructor(
  private val loginStatusProvider: RootLoginStatusProvider,
  internal val orchestrator: FeatureFlagsOrchestrator,
  deviceIdProvider: DeviceIdProvider,
) : FeatureFlagsEarlyBootstrapInAppScope {

  /**
   * Fetched eagerly in the constructor, so a failure in getDeviceId surfaces when the loader is
   * built rather than when the scope is entered.
   */
  private val deviceId: String = deviceIdProvider.getDeviceId().id

  override fun onEnterScope(scope: MortarScope) {
    // UNDISPATCHED runs the body on the caller's thread up to its first suspension point, so the
    // device-only apply starts before onEnterScope returns.
    scope.asCoroutineScope().launch(start = CoroutineStart.UNDISPATCHED) {
      // Load default flag values ASAP
      orchestrator.applyNewTargetValues(FeatureFlagTargetValues.DeviceOnlyTarget(deviceId))
      // collectLatest cancels an unfinished apply when a newer status arrives, so only the most
      // recent login status is certain to be applied fully.
      loginStatusProvider.loginStatus.collectLatest { loginStatus ->
        orchestrator.applyNewTargetValues(loginStatus.toTargetValues())
      }
    }
  }

  /**
   * For example, LoggedIn with a Unit scope yields a UnitTarget holding the device id, merchant
   * token and unit token, while a Person scope yields a PersonTarget with no merchant token.
   */
  internal fun LoginStatus.toTargetValues(): FeatureFlagTargetValues {
    return when (this) {
      is LoginStatus.LoggedIn -> sessionTokenScope.let { scope ->
        when (scope) {
          is SessionTokenScope.Merchant -> FeatureFlagTargetValues.MerchantTarget(
            deviceId = deviceId,
            merchantToken = scope.merchantToken,
          )
          is SessionTokenScope.Unit -> FeatureFlagTargetValues.UnitTarget(
            deviceId = deviceId,
            merchantToken = scope.merchantToken,
            unitToken = scope.unitToken,
          )
          is SessionTokenScope.Person -> FeatureFlagTargetValues.PersonTarget(
            deviceId = deviceId,
            personToken = scope.personToken,
          )
        }
      }
      // Logging out falls back to the same device-only target that was applied at startup.
      LoginStatus.LoggedOut -> FeatureFlagTargetValues.DeviceOnlyTarget(deviceId)
    }
  }
}
