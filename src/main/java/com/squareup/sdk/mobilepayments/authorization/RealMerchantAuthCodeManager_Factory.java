/*
 * Builds RealMerchantAuthCodeManager from analytics and the merchant key. Analytics is resolved in
 * get, but the key is handed over as its Provider. The manager therefore decides when, and how
 * often, to read the key.
 */
package com.squareup.sdk.mobilepayments.authorization;

import com.squareup.sdk.mobilepayments.account.status.MerchantLocationInfo;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.squareup.dagger.SingleIn")
@QualifierMetadata("com.squareup.sdk.mobilepayments.authorization.MerchantKeyProvider")
@DaggerGenerated
public final class RealMerchantAuthCodeManager_Factory implements Factory<RealMerchantAuthCodeManager> {
  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  /**
   * Bound under the MerchantKeyProvider qualifier listed above, and never resolved in this
   * factory.
   */
  private final Provider<MerchantLocationInfo.MerchantKey> merchantKeyProvider;

  public RealMerchantAuthCodeManager_Factory(
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<MerchantLocationInfo.MerchantKey> merchantKeyProvider) {
    this.analyticsProvider = analyticsProvider;
    this.merchantKeyProvider = merchantKeyProvider;
  }

  @Override
  public RealMerchantAuthCodeManager get() {
    // Only analyticsProvider.get() runs here. Building the manager never calls the merchant key
    // provider, so the key does not have to be resolvable at that moment.
    return newInstance(analyticsProvider.get(), merchantKeyProvider);
  }

  public static RealMerchantAuthCodeManager_Factory create(
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<MerchantLocationInfo.MerchantKey> merchantKeyProvider) {
    return new RealMerchantAuthCodeManager_Factory(analyticsProvider, merchantKeyProvider);
  }

  /**
   * Takes the key as a Provider, matching the manager's constructor.
   */
  public static RealMerchantAuthCodeManager newInstance(MobilePaymentsSdkAnalytics analytics,
      Provider<MerchantLocationInfo.MerchantKey> merchantKeyProvider) {
    return new RealMerchantAuthCodeManager(analytics, merchantKeyProvider);
  }
}
