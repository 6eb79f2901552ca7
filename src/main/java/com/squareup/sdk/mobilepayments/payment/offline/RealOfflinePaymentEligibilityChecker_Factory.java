/*
 * Creates RealOfflinePaymentEligibilityChecker instances for Dagger from an OfflineStorage and a
 * NumericFeatures value. The two providers are kept until get() runs. Each is then resolved once
 * and passed to newInstance, which calls the checker's constructor with storage first and features
 * second.
 */
package com.squareup.sdk.mobilepayments.payment.offline;

import com.squareup.sdk.mobilepayments.account.status.NumericFeatures;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealOfflinePaymentEligibilityChecker_Factory implements Factory<RealOfflinePaymentEligibilityChecker> {
  private final Provider<OfflineStorage> offlineStorageProvider;

  private final Provider<NumericFeatures> featuresProvider;

  public RealOfflinePaymentEligibilityChecker_Factory(
      Provider<OfflineStorage> offlineStorageProvider, Provider<NumericFeatures> featuresProvider) {
    this.offlineStorageProvider = offlineStorageProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public RealOfflinePaymentEligibilityChecker get() {
    // Nothing is cached: every call resolves both providers again and returns a new checker built
    // from whatever they yield at that moment.
    return newInstance(offlineStorageProvider.get(), featuresProvider.get());
  }

  public static RealOfflinePaymentEligibilityChecker_Factory create(
      Provider<OfflineStorage> offlineStorageProvider, Provider<NumericFeatures> featuresProvider) {
    return new RealOfflinePaymentEligibilityChecker_Factory(offlineStorageProvider, featuresProvider);
  }

  // Usable without providers when both dependencies are already available.
  public static RealOfflinePaymentEligibilityChecker newInstance(OfflineStorage offlineStorage,
      NumericFeatures features) {
    return new RealOfflinePaymentEligibilityChecker(offlineStorage, features);
  }
}
