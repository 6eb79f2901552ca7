/*
 * Builds BlockedDevicesProvider from a provider of RealFeatureFlagsClient. The provider is stored
 * at construction and read only inside get(), once per call, so each get() builds a new
 * BlockedDevicesProvider. newInstance takes the client directly.
 */
package com.squareup.cryptoattestation.compatibilitycheck;

import com.squareup.featureflags.RealFeatureFlagsClient;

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
public final class BlockedDevicesProvider_Factory implements Factory<BlockedDevicesProvider> {
  // The type is the concrete RealFeatureFlagsClient, not the FeatureFlagsClient interface that the
  // cached-report flag factory takes. Since the type argument has no wildcard, only a provider
  // declared for exactly that class fits.
  private final Provider<RealFeatureFlagsClient> featureFlagsClientProvider;

  public BlockedDevicesProvider_Factory(Provider<RealFeatureFlagsClient> featureFlagsClientProvider) {
    this.featureFlagsClientProvider = featureFlagsClientProvider;
  }

  @Override
  public BlockedDevicesProvider get() {
    return newInstance(featureFlagsClientProvider.get());
  }

  public static BlockedDevicesProvider_Factory create(Provider<RealFeatureFlagsClient> featureFlagsClientProvider) {
    return new BlockedDevicesProvider_Factory(featureFlagsClientProvider);
  }

  public static BlockedDevicesProvider newInstance(RealFeatureFlagsClient featureFlagsClient) {
    return new BlockedDevicesProvider(featureFlagsClient);
  }
}
