/*
 * Builds UseCachedCompatibilityReportFeatureFlag from a provider of the FeatureFlagsClient
 * interface. get() reads the provider on each call and builds a new flag, and newInstance accepts
 * a client directly.
 */
package com.squareup.cryptoattestation.compatibilitycheck.featureflags;

import com.squareup.featureflags.FeatureFlagsClient;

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
public final class UseCachedCompatibilityReportFeatureFlag_Factory implements Factory<UseCachedCompatibilityReportFeatureFlag> {
  // The type is the FeatureFlagsClient interface, so any implementation bound for it can back the
  // flag. The blocked-devices factory, by contrast, requires RealFeatureFlagsClient.
  private final Provider<FeatureFlagsClient> featureFlagsClientProvider;

  public UseCachedCompatibilityReportFeatureFlag_Factory(Provider<FeatureFlagsClient> featureFlagsClientProvider) {
    this.featureFlagsClientProvider = featureFlagsClientProvider;
  }

  @Override
  public UseCachedCompatibilityReportFeatureFlag get() {
    return newInstance(featureFlagsClientProvider.get());
  }

  public static UseCachedCompatibilityReportFeatureFlag_Factory create(Provider<FeatureFlagsClient> featureFlagsClientProvider) {
    return new UseCachedCompatibilityReportFeatureFlag_Factory(featureFlagsClientProvider);
  }

  public static UseCachedCompatibilityReportFeatureFlag newInstance(FeatureFlagsClient featureFlagsClient) {
    return new UseCachedCompatibilityReportFeatureFlag(featureFlagsClient);
  }
}
