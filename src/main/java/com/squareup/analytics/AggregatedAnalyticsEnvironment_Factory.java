/*
 * Dagger factory for AggregatedAnalyticsEnvironment. get() fetches an EventStreamAnalytics and a
 * CdpAnalyticsFactory from their providers and builds the environment with newInstance, which
 * calls the @Inject constructor.
 */
package com.squareup.analytics;

import com.squareup.cdphelper.CdpAnalyticsFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AggregatedAnalyticsEnvironment_Factory implements Factory<AggregatedAnalyticsEnvironment> {
  // Provider fields defer resolving each dependency until get() is called, rather than when the
  // factory is built.
  private final Provider<EventStreamAnalytics> eventStreamAnalyticsProvider;

  private final Provider<CdpAnalyticsFactory> cdpAnalyticsFactoryProvider;

  public AggregatedAnalyticsEnvironment_Factory(Provider<EventStreamAnalytics> eventStreamAnalyticsProvider, Provider<CdpAnalyticsFactory> cdpAnalyticsFactoryProvider) {
    this.eventStreamAnalyticsProvider = eventStreamAnalyticsProvider;
    this.cdpAnalyticsFactoryProvider = cdpAnalyticsFactoryProvider;
  }

  @Override
  public AggregatedAnalyticsEnvironment get() {
    // Both providers are read on each get(), so the EventStreamAnalytics binding is resolved
    // whenever an environment is built. The factory caches no environment between calls.
    return newInstance(eventStreamAnalyticsProvider.get(), cdpAnalyticsFactoryProvider.get());
  }

  public static AggregatedAnalyticsEnvironment_Factory create(Provider<EventStreamAnalytics> eventStreamAnalyticsProvider, Provider<CdpAnalyticsFactory> cdpAnalyticsFactoryProvider) {
    // Each create() call wraps the two providers in a new factory; nothing is shared between
    // factories.
    return new AggregatedAnalyticsEnvironment_Factory(eventStreamAnalyticsProvider, cdpAnalyticsFactoryProvider);
  }

  // newInstance takes resolved objects rather than providers, so a caller that already holds both
  // dependencies can build the environment without a factory.
  public static AggregatedAnalyticsEnvironment newInstance(EventStreamAnalytics eventStreamAnalytics, CdpAnalyticsFactory cdpAnalyticsFactory) {
    return new AggregatedAnalyticsEnvironment(eventStreamAnalytics, cdpAnalyticsFactory);
  }
}
