/*
 * Supplies StoreAndForwardAnalytics to Dagger by wrapping a provider of EventStreamAnalytics.
 * Nothing is cached, so each get() resolves the dependency again and builds a new instance through
 * newInstance. create() only wraps the given provider.
 */
package com.squareup.analytics;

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
public final class StoreAndForwardAnalytics_Factory implements Factory<StoreAndForwardAnalytics> {
  private final Provider<EventStreamAnalytics> eventStreamAnalyticsProvider;

  public StoreAndForwardAnalytics_Factory(Provider<EventStreamAnalytics> eventStreamAnalyticsProvider) {
    this.eventStreamAnalyticsProvider = eventStreamAnalyticsProvider;
  }

  @Override
  public StoreAndForwardAnalytics get() {
    // The provider is read here, when get() runs, not when the factory is built.
    return newInstance(eventStreamAnalyticsProvider.get());
  }

  public static StoreAndForwardAnalytics_Factory create(Provider<EventStreamAnalytics> eventStreamAnalyticsProvider) {
    return new StoreAndForwardAnalytics_Factory(eventStreamAnalyticsProvider);
  }

  public static StoreAndForwardAnalytics newInstance(EventStreamAnalytics eventStreamAnalytics) {
    return new StoreAndForwardAnalytics(eventStreamAnalytics);
  }
}
