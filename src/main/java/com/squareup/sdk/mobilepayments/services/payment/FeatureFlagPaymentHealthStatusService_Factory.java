/*
 * Lets Dagger build FeatureFlagPaymentHealthStatusService. The factory keeps a Provider for
 * Features, and each get() builds a new service from the value it returns through newInstance.
 * create() wraps a provider in a new factory.
 */
package com.squareup.sdk.mobilepayments.services.payment;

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
public final class FeatureFlagPaymentHealthStatusService_Factory implements Factory<FeatureFlagPaymentHealthStatusService> {
  private final Provider<Features> featuresProvider;

  public FeatureFlagPaymentHealthStatusService_Factory(Provider<Features> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public FeatureFlagPaymentHealthStatusService get() {
    // Features is read at every get(), so each service takes whatever value the provider returns
    // at that moment.
    return newInstance(featuresProvider.get());
  }

  public static FeatureFlagPaymentHealthStatusService_Factory create(Provider<Features> featuresProvider) {
    return new FeatureFlagPaymentHealthStatusService_Factory(featuresProvider);
  }

  public static FeatureFlagPaymentHealthStatusService newInstance(Features features) {
    return new FeatureFlagPaymentHealthStatusService(features);
  }
}
