/*
 * Builds RealConnectivityStatusLogger instances. `get()` reads the analytics and clock providers
 * and hands both values to `newInstance`, which calls the constructor. Each `get()` makes a new
 * logger with no remembered state. Two loggers therefore time changes independently, so a caller
 * wanting one continuous record must keep a single instance.
 */
package com.squareup.connectivity;

import com.squareup.analytics.EventStreamAnalytics;
import com.squareup.util.Clock;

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
public final class RealConnectivityStatusLogger_Factory implements Factory<RealConnectivityStatusLogger> {
  private final Provider<EventStreamAnalytics> analyticsProvider;

  private final Provider<Clock> clockProvider;

  public RealConnectivityStatusLogger_Factory(Provider<EventStreamAnalytics> analyticsProvider, Provider<Clock> clockProvider) {
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public RealConnectivityStatusLogger get() {
    return newInstance(analyticsProvider.get(), clockProvider.get());
  }

  public static RealConnectivityStatusLogger_Factory create(Provider<EventStreamAnalytics> analyticsProvider, Provider<Clock> clockProvider) {
    return new RealConnectivityStatusLogger_Factory(analyticsProvider, clockProvider);
  }

  // `newInstance` builds the logger directly from an analytics sink and clock the caller already
  // holds.
  public static RealConnectivityStatusLogger newInstance(EventStreamAnalytics analytics, Clock clock) {
    return new RealConnectivityStatusLogger(analytics, clock);
  }
}
