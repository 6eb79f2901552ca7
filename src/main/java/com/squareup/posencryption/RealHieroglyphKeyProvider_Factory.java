/*
 * Supplies RealHieroglyphKeyProvider to Dagger from eight dependencies: the HieroglyphService, a
 * MinesweeperTicket, three wrapper objects for key-pair generation and algorithm parameter specs,
 * the HieroglyphKeyExpirationCache, a merchant token string and the compatibility checker. The
 * constructor stores one Provider per dependency, and get() resolves all eight and passes them to
 * newInstance. The static create() and newInstance() mirror the constructor for component code and
 * for direct callers. No instance is cached here.
 */
package com.squareup.posencryption;

import com.squareup.cryptoattestation.compatibilitycheck.RealKeyProvisionCompatibilityChecker;
import com.squareup.ms.MinesweeperTicket;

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
public final class RealHieroglyphKeyProvider_Factory implements Factory<RealHieroglyphKeyProvider> {
  private final Provider<HieroglyphService> serviceProvider;

  private final Provider<MinesweeperTicket> minesweeperTicketProvider;

  // Like the two spec providers below, this supplies a wrapper type rather than a platform crypto
  // class, so the key provider uses whichever implementation the graph binds.
  private final Provider<KeyPairGeneratorTestWrapper> keyPairGeneratorProvider;

  private final Provider<KeyGenAlgorithmParameterSpecTestWrapper> keyGenSpecProvider;

  private final Provider<WrappedKeyAlgorithmParameterSpecTestWrapper> wrappedKeySpecProvider;

  private final Provider<HieroglyphKeyExpirationCache> expirationCacheProvider;

  // A bare String binding whose value is read at every get(), so each new key provider receives
  // the token the provider returns at that moment.
  private final Provider<String> merchantTokenProvider;

  private final Provider<RealKeyProvisionCompatibilityChecker> compatibilityCheckerProvider;

  public RealHieroglyphKeyProvider_Factory(Provider<HieroglyphService> serviceProvider, Provider<MinesweeperTicket> minesweeperTicketProvider, Provider<KeyPairGeneratorTestWrapper> keyPairGeneratorProvider, Provider<KeyGenAlgorithmParameterSpecTestWrapper> keyGenSpecProvider, Provider<WrappedKeyAlgorithmParameterSpecTestWrapper> wrappedKeySpecProvider, Provider<HieroglyphKeyExpirationCache> expirationCacheProvider, Provider<String> merchantTokenProvider, Provider<RealKeyProvisionCompatibilityChecker> compatibilityCheckerProvider) {
    this.serviceProvider = serviceProvider;
    this.minesweeperTicketProvider = minesweeperTicketProvider;
    this.keyPairGeneratorProvider = keyPairGeneratorProvider;
    this.keyGenSpecProvider = keyGenSpecProvider;
    this.wrappedKeySpecProvider = wrappedKeySpecProvider;
    this.expirationCacheProvider = expirationCacheProvider;
    this.merchantTokenProvider = merchantTokenProvider;
    this.compatibilityCheckerProvider = compatibilityCheckerProvider;
  }

  @Override
  public RealHieroglyphKeyProvider get() {
    // Java evaluates these eight get() calls left to right. If one throws, the later providers are
    // not called and no key provider is built.
    return newInstance(serviceProvider.get(), minesweeperTicketProvider.get(), keyPairGeneratorProvider.get(), keyGenSpecProvider.get(), wrappedKeySpecProvider.get(), expirationCacheProvider.get(), merchantTokenProvider.get(), compatibilityCheckerProvider.get());
  }

  public static RealHieroglyphKeyProvider_Factory create(Provider<HieroglyphService> serviceProvider, Provider<MinesweeperTicket> minesweeperTicketProvider, Provider<KeyPairGeneratorTestWrapper> keyPairGeneratorProvider, Provider<KeyGenAlgorithmParameterSpecTestWrapper> keyGenSpecProvider, Provider<WrappedKeyAlgorithmParameterSpecTestWrapper> wrappedKeySpecProvider, Provider<HieroglyphKeyExpirationCache> expirationCacheProvider, Provider<String> merchantTokenProvider, Provider<RealKeyProvisionCompatibilityChecker> compatibilityCheckerProvider) {
    return new RealHieroglyphKeyProvider_Factory(serviceProvider, minesweeperTicketProvider, keyPairGeneratorProvider, keyGenSpecProvider, wrappedKeySpecProvider, expirationCacheProvider, merchantTokenProvider, compatibilityCheckerProvider);
  }

  // All eight parameter types differ, so a mismatch with the RealHieroglyphKeyProvider constructor
  // shows up as a compile error rather than a silent swap of arguments.
  public static RealHieroglyphKeyProvider newInstance(HieroglyphService service, MinesweeperTicket minesweeperTicket, KeyPairGeneratorTestWrapper keyPairGenerator, KeyGenAlgorithmParameterSpecTestWrapper keyGenSpec, WrappedKeyAlgorithmParameterSpecTestWrapper wrappedKeySpec, HieroglyphKeyExpirationCache expirationCache, String merchantToken, RealKeyProvisionCompatibilityChecker compatibilityChecker) {
    return new RealHieroglyphKeyProvider(service, minesweeperTicket, keyPairGenerator, keyGenSpec, wrappedKeySpec, expirationCache, merchantToken, compatibilityChecker);
  }
}
