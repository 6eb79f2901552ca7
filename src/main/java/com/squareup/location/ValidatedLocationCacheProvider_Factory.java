/*
 * Builds ValidatedLocationCacheProvider for dependency injection from Providers of the location
 * monitor, the last-best location store and the comparer. get asks all three Providers and builds
 * a new instance on each call. create wraps Providers in a new factory, and newInstance takes
 * ready values.
 */
package com.squareup.location;

import com.squareup.core.location.LastBestLocationStore;
import com.squareup.core.location.comparer.LocationComparer;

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
public final class ValidatedLocationCacheProvider_Factory implements Factory<ValidatedLocationCacheProvider> {
  private final Provider<AndroidGeoLocationMonitor> monitorProvider;

  private final Provider<LastBestLocationStore> lastBestLocationProvider;

  private final Provider<LocationComparer> comparerProvider;

  public ValidatedLocationCacheProvider_Factory(Provider<AndroidGeoLocationMonitor> monitorProvider, Provider<LastBestLocationStore> lastBestLocationProvider, Provider<LocationComparer> comparerProvider) {
    this.monitorProvider = monitorProvider;
    this.lastBestLocationProvider = lastBestLocationProvider;
    this.comparerProvider = comparerProvider;
  }

  @Override
  public ValidatedLocationCacheProvider get() {
    // The cache provider reads only this monitor's fix. It sees current fixes only if this same
    // monitor instance is the one that was started.
    return newInstance(monitorProvider.get(), lastBestLocationProvider.get(), comparerProvider.get());
  }

  public static ValidatedLocationCacheProvider_Factory create(Provider<AndroidGeoLocationMonitor> monitorProvider, Provider<LastBestLocationStore> lastBestLocationProvider, Provider<LocationComparer> comparerProvider) {
    return new ValidatedLocationCacheProvider_Factory(monitorProvider, lastBestLocationProvider, comparerProvider);
  }

  public static ValidatedLocationCacheProvider newInstance(AndroidGeoLocationMonitor monitor, LastBestLocationStore lastBestLocation, LocationComparer comparer) {
    return new ValidatedLocationCacheProvider(monitor, lastBestLocation, comparer);
  }
}
