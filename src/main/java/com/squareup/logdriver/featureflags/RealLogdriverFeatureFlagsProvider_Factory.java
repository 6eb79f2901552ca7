/*
 * Builds a RealLogdriverFeatureFlagsProvider from a provided FeatureFlagsClient. get resolves the
 * client provider and builds a new instance on every call. create wraps a provider without
 * resolving it, and newInstance constructs directly from a client.
 */
package com.squareup.logdriver.featureflags;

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
public final class RealLogdriverFeatureFlagsProvider_Factory implements Factory<RealLogdriverFeatureFlagsProvider> {
  private final Provider<FeatureFlagsClient> featureFlagsClientProvider;

  public RealLogdriverFeatureFlagsProvider_Factory(Provider<FeatureFlagsClient> featureFlagsClientProvider) {
    this.featureFlagsClientProvider = featureFlagsClientProvider;
  }

  @Override
  public RealLogdriverFeatureFlagsProvider get() {
    // Every call returns a new object; whether the client behind it is shared depends on how that
    // provider is bound.
    return newInstance(featureFlagsClientProvider.get());
  }

  // The provider is only stored here, so the client is first resolved at the first get.
  public static RealLogdriverFeatureFlagsProvider_Factory create(Provider<FeatureFlagsClient> featureFlagsClientProvider) {
    return new RealLogdriverFeatureFlagsProvider_Factory(featureFlagsClientProvider);
  }

  public static RealLogdriverFeatureFlagsProvider newInstance(FeatureFlagsClient featureFlagsClient) {
    return new RealLogdriverFeatureFlagsProvider(featureFlagsClient);
  }
}
