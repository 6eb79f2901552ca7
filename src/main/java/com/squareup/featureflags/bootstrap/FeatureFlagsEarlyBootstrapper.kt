/*
 * Sets up feature flag services early in the app's Mortar scope through a priority app-scoped
 * service that declares the LAUNCH_DARKLY_FEATURE_FLAG priority. On entering the scope it
 * registers the analytics events processor, then every injected
 * FeatureFlagsEarlyBootstrapInAppScope. Leaving the scope does nothing.
 */
package com.squareup.featureflags.bootstrap

import com.squareup.dagger.AppScope
import com.squareup.dagger.ContributesMultibindingScoped
import com.squareup.dagger.SingleIn
import com.squareup.featureflags.analytics.AnalyticsEventsProcessor
import com.squareup.mortar.PriorityApplicationScoped
import com.squareup.mortar.PriorityApplicationScoped.Priority
import javax.inject.Inject
import mortar.MortarScope

@SingleIn(AppScope::class)
@ContributesMultibindingScoped(AppScope::class)
public class FeatureFlagsEarlyBootstrapper @Inject constructor(
  private val analyticsEventsProcessor: AnalyticsEventsProcessor,
  private val earlyBootstrapScoped: Set<@JvmSuppressWildcards FeatureFlagsEarlyBootstrapInAppScope>,
) : PriorityApplicationScoped {
  public override val priority: Priority = Priority.LAUNCH_DARKLY_FEATURE_FLAG

  public override fun onEnterScope(scope: MortarScope) {
    scope.register(analyticsEventsProcessor)
    // These registrations follow the injected set's iteration order, and this code does not fix
    // any order among them.
    earlyBootstrapScoped.forEach { scope.register(it) }
  }

  /**
   * The registered services are not torn down here, because each one is registered with the Mortar
   * scope directly.
   */
  public override fun onExitScope() {}
}
