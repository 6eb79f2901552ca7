/*
 * Builds FeatureFlagsEarlyBootstrapper for Dagger from two providers: one for the analytics events
 * processor and one for the set of early bootstrap services. create only stores the providers. get
 * resolves both on every call and hands them to newInstance, which forwards them to the
 * constructor.
 */
package com.squareup.featureflags.bootstrap

import com.squareup.featureflags.analytics.AnalyticsEventsProcessor
import dagger.internal.Factory
import javax.inject.Provider

public class FeatureFlagsEarlyBootstrapper_Factory(
  private val analyticsEventsProcessor: Provider<AnalyticsEventsProcessor>,
  private val earlyBootstrapScoped: Provider<Set<FeatureFlagsEarlyBootstrapInAppScope>>,
) : Factory<FeatureFlagsEarlyBootstrapper> {
  /**
   * Returns a new bootstrapper on each call, because nothing is cached in this class.
   */
  public override fun `get`(): FeatureFlagsEarlyBootstrapper =
      newInstance(analyticsEventsProcessor.get(), earlyBootstrapScoped.get())

  public companion object {
    @JvmStatic
    public fun create(
      analyticsEventsProcessor: Provider<AnalyticsEventsProcessor>,
      earlyBootstrapScoped: Provider<Set<FeatureFlagsEarlyBootstrapInAppScope>>,
    ): FeatureFlagsEarlyBootstrapper_Factory =
        FeatureFlagsEarlyBootstrapper_Factory(analyticsEventsProcessor, earlyBootstrapScoped)

    // Accepts dependencies that are already resolved, including the complete set of early
    // bootstrap services, and does not go through the providers.
    @JvmStatic
    public fun newInstance(analyticsEventsProcessor: AnalyticsEventsProcessor,
        earlyBootstrapScoped: Set<FeatureFlagsEarlyBootstrapInAppScope>):
        FeatureFlagsEarlyBootstrapper = FeatureFlagsEarlyBootstrapper(analyticsEventsProcessor,
        earlyBootstrapScoped)
  }
}
