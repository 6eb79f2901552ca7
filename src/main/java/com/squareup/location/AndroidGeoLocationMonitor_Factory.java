/*
 * Builds AndroidGeoLocationMonitor for dependency injection from seven Providers, one per
 * constructor argument and in the same order. create and the constructor only store the Providers,
 * and nothing is resolved until get. get asks every Provider once and hands the results to
 * newInstance. newInstance can also be called directly with ready values, skipping the Providers.
 */
package com.squareup.location;

import android.app.Application;
import android.location.LocationManager;

import com.squareup.analytics.EventStreamAnalytics;
import com.squareup.core.location.comparer.LocationComparer;
import com.squareup.thread.enforcer.ThreadEnforcer;
import com.squareup.thread.executor.MainThread;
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
public final class AndroidGeoLocationMonitor_Factory implements Factory<AndroidGeoLocationMonitor> {
  // Providers are held instead of values, so each dependency is looked up when get runs, not when
  // the factory is made.
  private final Provider<Application> applicationProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<MainThread> mainThreadProvider;

  private final Provider<LocationComparer> comparerProvider;

  private final Provider<EventStreamAnalytics> analyticsProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<ThreadEnforcer> mainThreadEnforcerProvider;

  public AndroidGeoLocationMonitor_Factory(Provider<Application> applicationProvider, Provider<LocationManager> locationManagerProvider, Provider<MainThread> mainThreadProvider, Provider<LocationComparer> comparerProvider, Provider<EventStreamAnalytics> analyticsProvider, Provider<Clock> clockProvider, Provider<ThreadEnforcer> mainThreadEnforcerProvider) {
    this.applicationProvider = applicationProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.mainThreadProvider = mainThreadProvider;
    this.comparerProvider = comparerProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
    this.mainThreadEnforcerProvider = mainThreadEnforcerProvider;
  }

  @Override
  public AndroidGeoLocationMonitor get() {
    // Each call builds a new monitor with its own best fix and started flag. Nothing in this
    // factory shares one monitor between calls.
    return newInstance(applicationProvider.get(), locationManagerProvider.get(), mainThreadProvider.get(), comparerProvider.get(), analyticsProvider.get(), clockProvider.get(), mainThreadEnforcerProvider.get());
  }

  public static AndroidGeoLocationMonitor_Factory create(Provider<Application> applicationProvider, Provider<LocationManager> locationManagerProvider, Provider<MainThread> mainThreadProvider, Provider<LocationComparer> comparerProvider, Provider<EventStreamAnalytics> analyticsProvider, Provider<Clock> clockProvider, Provider<ThreadEnforcer> mainThreadEnforcerProvider) {
    return new AndroidGeoLocationMonitor_Factory(applicationProvider, locationManagerProvider, mainThreadProvider, comparerProvider, analyticsProvider, clockProvider, mainThreadEnforcerProvider);
  }

  // The argument order matches the monitor constructor: application, location manager, mainThread,
  // comparer, analytics, clock, enforcer.
  public static AndroidGeoLocationMonitor newInstance(Application application, LocationManager locationManager, MainThread mainThread, LocationComparer comparer, EventStreamAnalytics analytics, Clock clock, ThreadEnforcer mainThreadEnforcer) {
    return new AndroidGeoLocationMonitor(application, locationManager, mainThread, comparer, analytics, clock, mainThreadEnforcer);
  }
}
