/*
 * Builds RealConnectionAnalyticsLogger for the dependency graph. get() resolves the single
 * EventStreamAnalytics provider and hands it to newInstance, which calls the injected constructor.
 * No instance is cached, so every get() returns a new logger.
 */
package com.squareup.cdx.analytics;

import com.squareup.analytics.EventStreamAnalytics;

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
public final class RealConnectionAnalyticsLogger_Factory implements Factory<RealConnectionAnalyticsLogger> {
  private final Provider<EventStreamAnalytics> analyticsProvider;

  public RealConnectionAnalyticsLogger_Factory(Provider<EventStreamAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RealConnectionAnalyticsLogger get() {
    return newInstance(analyticsProvider.get());
  }

  // Static equivalent of the constructor; the provider is not called until get().
  public static RealConnectionAnalyticsLogger_Factory create(Provider<EventStreamAnalytics> analyticsProvider) {
    return new RealConnectionAnalyticsLogger_Factory(analyticsProvider);
  }

  public static RealConnectionAnalyticsLogger newInstance(EventStreamAnalytics analytics) {
    return new RealConnectionAnalyticsLogger(analytics);
  }
}
