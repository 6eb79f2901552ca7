/*
 * Builds RealFeatureFlagsEventListener from providers of the analytics relay, a clock, the latest
 * flags load scheduler and the registered flags set. Nothing is resolved until get, and each get
 * resolves all four providers and builds a new listener. newInstance takes the resolved values in
 * the same order.
 */
package com.squareup.featureflags.analytics

import com.squareup.featureflags.FeatureFlag
import com.squareup.featureflags.network.LatestFlagsLoadScheduler
import com.squareup.util.Clock
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The clock here is com.squareup.util.Clock, not the threeten Clock that FeatureFlagsTimeModule
 * provides, so the two bindings are not interchangeable.
 */
internal class RealFeatureFlagsEventListener_Factory(
  private val eventsRelay: Provider<AnalyticsEventsRelay>,
  private val clock: Provider<Clock>,
  private val flagsLoader: Provider<LatestFlagsLoadScheduler>,
  private val registeredFlags: Provider<Set<FeatureFlag>>,
) : Factory<RealFeatureFlagsEventListener> {
  override fun `get`(): RealFeatureFlagsEventListener =
    newInstance(eventsRelay.get(), clock.get(), flagsLoader.get(), registeredFlags.get())

  companion object {
    @JvmStatic
    fun create(
      eventsRelay: Provider<AnalyticsEventsRelay>,
      clock: Provider<Clock>,
      flagsLoader: Provider<LatestFlagsLoadScheduler>,
      registeredFlags: Provider<Set<FeatureFlag>>,
    ) = RealFeatureFlagsEventListener_Factory(eventsRelay, clock, flagsLoader, registeredFlags)

    @JvmStatic
    fun newInstance(
      eventsRelay: AnalyticsEventsRelay,
      clock: Clock,
      flagsLoader: LatestFlagsLoadScheduler,
      registeredFlags: Set<FeatureFlag>,
    ) = RealFeatureFlagsEventListener(eventsRelay, clock, flagsLoader, registeredFlags)
  }
}
