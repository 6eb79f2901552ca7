/*
 * Builds RealCardreaderAnalyticsLogger for the dependency graph. get() reads both providers and
 * passes them to newInstance, which calls the injected constructor. Nothing is cached, so each
 * get() makes a new logger. newInstance also builds a logger straight from values.
 */
package com.squareup.cdx.analytics;

import com.squareup.analytics.EventStreamAnalytics;
import com.squareup.settings.server.Features;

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
public final class RealCardreaderAnalyticsLogger_Factory implements Factory<RealCardreaderAnalyticsLogger> {
  private final Provider<EventStreamAnalytics> analyticsProvider;

  private final Provider<Features> featuresProvider;

  // Providers are only stored here, so no dependency is resolved until get() is called.
  public RealCardreaderAnalyticsLogger_Factory(Provider<EventStreamAnalytics> analyticsProvider, Provider<Features> featuresProvider) {
    this.analyticsProvider = analyticsProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public RealCardreaderAnalyticsLogger get() {
    return newInstance(analyticsProvider.get(), featuresProvider.get());
  }

  public static RealCardreaderAnalyticsLogger_Factory create(Provider<EventStreamAnalytics> analyticsProvider, Provider<Features> featuresProvider) {
    return new RealCardreaderAnalyticsLogger_Factory(analyticsProvider, featuresProvider);
  }

  public static RealCardreaderAnalyticsLogger newInstance(EventStreamAnalytics analytics, Features features) {
    return new RealCardreaderAnalyticsLogger(analytics, features);
  }
}
