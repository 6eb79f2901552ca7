/*
 * Supplies RealEcrAvailable to Dagger from three providers: server features, the NFC adapter shim
 * and RealHieroglyphKeyProviderRequirementChecker. Each get() asks all three in constructor order
 * and builds a new RealEcrAvailable through newInstance.
 */
package com.squareup.cardreaders;

import com.squareup.nfcutils.RealNfcAdapterShim;
import com.squareup.posencryption.RealHieroglyphKeyProviderRequirementChecker;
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
public final class RealEcrAvailable_Factory implements Factory<RealEcrAvailable> {
  private final Provider<Features> featuresProvider;

  private final Provider<RealNfcAdapterShim> nfcAdapterShimProvider;

  private final Provider<RealHieroglyphKeyProviderRequirementChecker> requirementCheckerProvider;

  // Stores the providers without asking them, so creating the factory resolves nothing.
  public RealEcrAvailable_Factory(Provider<Features> featuresProvider, Provider<RealNfcAdapterShim> nfcAdapterShimProvider, Provider<RealHieroglyphKeyProviderRequirementChecker> requirementCheckerProvider) {
    this.featuresProvider = featuresProvider;
    this.nfcAdapterShimProvider = nfcAdapterShimProvider;
    this.requirementCheckerProvider = requirementCheckerProvider;
  }

  @Override
  public RealEcrAvailable get() {
    // The providers are asked anew on every call, so two get() calls may receive different
    // dependency objects if the providers build them on demand.
    return newInstance(featuresProvider.get(), nfcAdapterShimProvider.get(), requirementCheckerProvider.get());
  }

  // Same as the constructor; it only wraps the providers.
  public static RealEcrAvailable_Factory create(Provider<Features> featuresProvider, Provider<RealNfcAdapterShim> nfcAdapterShimProvider, Provider<RealHieroglyphKeyProviderRequirementChecker> requirementCheckerProvider) {
    return new RealEcrAvailable_Factory(featuresProvider, nfcAdapterShimProvider, requirementCheckerProvider);
  }

  // Builds directly from values already in hand, without the providers.
  public static RealEcrAvailable newInstance(Features features, RealNfcAdapterShim nfcAdapterShim, RealHieroglyphKeyProviderRequirementChecker requirementChecker) {
    return new RealEcrAvailable(features, nfcAdapterShim, requirementChecker);
  }
}
