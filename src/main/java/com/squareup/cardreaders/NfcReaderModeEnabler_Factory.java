/*
 * Dagger factory for NfcReaderModeEnabler that keeps one provider for each of the enabler's five
 * constructor arguments. On each get() it resolves all five and builds a new enabler from them.
 */
package com.squareup.cardreaders;

import com.squareup.nfcutils.RealNfcAdapterShim;
import com.squareup.settings.server.Features;
import com.squareup.util.ForegroundActivityProvider;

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
public final class NfcReaderModeEnabler_Factory implements Factory<NfcReaderModeEnabler> {
  private final Provider<RealNfcAdapterShim> nfcAdapterShimProvider;

  private final Provider<ForegroundActivityProvider> foregroundActivityProviderProvider;

  private final Provider<RealNfcTagDetector> tagDetectorProvider;

  private final Provider<Features> featuresProvider;

  private final Provider<NfcReaderModeAnalytics> analyticsProvider;

  // Only stores the providers and resolves nothing, so building this factory does not touch NFC or
  // the foreground activity.
  public NfcReaderModeEnabler_Factory(Provider<RealNfcAdapterShim> nfcAdapterShimProvider, Provider<ForegroundActivityProvider> foregroundActivityProviderProvider, Provider<RealNfcTagDetector> tagDetectorProvider, Provider<Features> featuresProvider, Provider<NfcReaderModeAnalytics> analyticsProvider) {
    this.nfcAdapterShimProvider = nfcAdapterShimProvider;
    this.foregroundActivityProviderProvider = foregroundActivityProviderProvider;
    this.tagDetectorProvider = tagDetectorProvider;
    this.featuresProvider = featuresProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NfcReaderModeEnabler get() {
    // This class caches nothing, so whether two enablers share a tag detector or analytics depends
    // on what those providers return.
    return newInstance(nfcAdapterShimProvider.get(), foregroundActivityProviderProvider.get(), tagDetectorProvider.get(), featuresProvider.get(), analyticsProvider.get());
  }

  // Equivalent to the constructor; returns a new factory on each call.
  public static NfcReaderModeEnabler_Factory create(Provider<RealNfcAdapterShim> nfcAdapterShimProvider, Provider<ForegroundActivityProvider> foregroundActivityProviderProvider, Provider<RealNfcTagDetector> tagDetectorProvider, Provider<Features> featuresProvider, Provider<NfcReaderModeAnalytics> analyticsProvider) {
    return new NfcReaderModeEnabler_Factory(nfcAdapterShimProvider, foregroundActivityProviderProvider, tagDetectorProvider, featuresProvider, analyticsProvider);
  }

  // Builds the enabler from instances already in hand, as get() does after resolving its
  // providers.
  public static NfcReaderModeEnabler newInstance(RealNfcAdapterShim nfcAdapterShim, ForegroundActivityProvider foregroundActivityProvider, RealNfcTagDetector tagDetector, Features features, NfcReaderModeAnalytics analytics) {
    return new NfcReaderModeEnabler(nfcAdapterShim, foregroundActivityProvider, tagDetector, features, analytics);
  }
}
