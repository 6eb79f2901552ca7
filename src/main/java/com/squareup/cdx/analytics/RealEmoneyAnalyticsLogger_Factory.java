/*
 * Builds RealEmoneyAnalyticsLogger for the dependency graph. get() resolves the one
 * EventStreamAnalytics provider and passes it to newInstance, which calls the injected
 * constructor. Nothing is kept between calls, so each get() returns a new logger.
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
public final class RealEmoneyAnalyticsLogger_Factory implements Factory<RealEmoneyAnalyticsLogger> {
  private final Provider<EventStreamAnalytics> analyticsProvider;

  public RealEmoneyAnalyticsLogger_Factory(Provider<EventStreamAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RealEmoneyAnalyticsLogger get() {
    return newInstance(analyticsProvider.get());
  }

  // Static equivalent of the constructor; the provider is not called until get().
  public static RealEmoneyAnalyticsLogger_Factory create(Provider<EventStreamAnalytics> analyticsProvider) {
    return new RealEmoneyAnalyticsLogger_Factory(analyticsProvider);
  }

  public static RealEmoneyAnalyticsLogger newInstance(EventStreamAnalytics analytics) {
    return new RealEmoneyAnalyticsLogger(analytics);
  }
}
