/*
 * Builds PairingHelper objects from three providers: analytics, the Cardreaders manager and the
 * location service. The constructor or create() stores the providers. Each get() call then pulls a
 * value from every provider and passes the values to newInstance, which calls the PairingHelper
 * constructor. Callers that already hold the three values can call newInstance directly and skip
 * the providers.
 */
package com.squareup.sdk.mobilepayments.cardreader;

import com.squareup.cardreaders.Cardreaders;
import com.squareup.sdk.mobilepayments.services.auth.LocationService;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded and nothing here caches, so every get() returns a new PairingHelper.
 */
@ScopeMetadata
@QualifierMetadata("com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PairingHelper_Factory implements Factory<PairingHelper> {
  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  private final Provider<Cardreaders> cardreaderManagerProvider;

  private final Provider<LocationService> locationServiceProvider;

  public PairingHelper_Factory(Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<Cardreaders> cardreaderManagerProvider,
      Provider<LocationService> locationServiceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.cardreaderManagerProvider = cardreaderManagerProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public PairingHelper get() {
    // Java evaluates the arguments left to right, so analytics is fetched first; the order must
    // match the constructor's parameter order.
    return newInstance(analyticsProvider.get(), cardreaderManagerProvider.get(), locationServiceProvider.get());
  }

  public static PairingHelper_Factory create(Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<Cardreaders> cardreaderManagerProvider,
      Provider<LocationService> locationServiceProvider) {
    return new PairingHelper_Factory(analyticsProvider, cardreaderManagerProvider, locationServiceProvider);
  }

  public static PairingHelper newInstance(MobilePaymentsSdkAnalytics analytics,
      Cardreaders cardreaderManager, LocationService locationService) {
    return new PairingHelper(analytics, cardreaderManager, locationService);
  }
}
