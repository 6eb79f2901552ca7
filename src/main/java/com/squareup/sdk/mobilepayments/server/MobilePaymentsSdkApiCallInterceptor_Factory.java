/*
 * Builds the API call interceptor while putting off the lookup of its analytics and merchant
 * location dependencies. get wraps each provider in a Lazy and passes those wrappers, not resolved
 * values, to newInstance. Because of this, neither dependency is created at the moment the
 * interceptor is.
 */
package com.squareup.sdk.mobilepayments.server;

import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider;
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MobilePaymentsSdkApiCallInterceptor_Factory implements Factory<MobilePaymentsSdkApiCallInterceptor> {
  private final Provider<MobilePaymentsSdkAnalytics> analyticsProvider;

  private final Provider<MerchantLocationProvider> locationProvider;

  public MobilePaymentsSdkApiCallInterceptor_Factory(
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<MerchantLocationProvider> locationProvider) {
    this.analyticsProvider = analyticsProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public MobilePaymentsSdkApiCallInterceptor get() {
    // DoubleCheck.lazy makes a Lazy that calls the provider at most once, on its first get, and
    // returns the cached value after that. New wrappers are made on every call here, so two
    // interceptors never share one cached value.
    return newInstance(DoubleCheck.lazy(analyticsProvider), DoubleCheck.lazy(locationProvider));
  }

  public static MobilePaymentsSdkApiCallInterceptor_Factory create(
      Provider<MobilePaymentsSdkAnalytics> analyticsProvider,
      Provider<MerchantLocationProvider> locationProvider) {
    return new MobilePaymentsSdkApiCallInterceptor_Factory(analyticsProvider, locationProvider);
  }

  /**
   * The caller must supply Lazy wrappers, for example DoubleCheck.lazy over a provider, when
   * building the interceptor directly.
   */
  public static MobilePaymentsSdkApiCallInterceptor newInstance(
      Lazy<MobilePaymentsSdkAnalytics> analytics, Lazy<MerchantLocationProvider> locationProvider) {
    return new MobilePaymentsSdkApiCallInterceptor(analytics, locationProvider);
  }
}
