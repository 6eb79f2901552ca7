/*
 * Builds FeaturesMetadataCrashLogger for dependency injection from a Provider of the set of
 * FeatureMetadataProvider contributions. get asks the Provider for the set on each call and passes
 * it to newInstance, giving a new logger each time. create wraps a Provider in a new factory.
 */
package com.squareup.log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeaturesMetadataCrashLogger_Factory implements Factory<FeaturesMetadataCrashLogger> {
  // Typed as a plain Set to match the Kotlin constructor's Set<@JvmSuppressWildcards
  // FeatureMetadataProvider>, which Java sees without a wildcard.
  private final Provider<Set<FeatureMetadataProvider>> featureMetadataProvidersProvider;

  public FeaturesMetadataCrashLogger_Factory(Provider<Set<FeatureMetadataProvider>> featureMetadataProvidersProvider) {
    this.featureMetadataProvidersProvider = featureMetadataProvidersProvider;
  }

  @Override
  public FeaturesMetadataCrashLogger get() {
    return newInstance(featureMetadataProvidersProvider.get());
  }

  public static FeaturesMetadataCrashLogger_Factory create(Provider<Set<FeatureMetadataProvider>> featureMetadataProvidersProvider) {
    return new FeaturesMetadataCrashLogger_Factory(featureMetadataProvidersProvider);
  }

  public static FeaturesMetadataCrashLogger newInstance(Set<FeatureMetadataProvider> featureMetadataProviders) {
    return new FeaturesMetadataCrashLogger(featureMetadataProviders);
  }
}
