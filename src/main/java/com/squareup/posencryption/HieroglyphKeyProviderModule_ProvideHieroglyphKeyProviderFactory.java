/*
 * Supplies the HieroglyphKeyProvider binding for injection: get() asks providerProvider for a
 * RealHieroglyphKeyProvider and passes it to the module's provideHieroglyphKeyProvider through the
 * static method, which other generated code can also call directly.
 */
package com.squareup.posencryption;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class HieroglyphKeyProviderModule_ProvideHieroglyphKeyProviderFactory implements Factory<HieroglyphKeyProvider> {
  private final HieroglyphKeyProviderModule module;

  private final Provider<RealHieroglyphKeyProvider> providerProvider;

  public HieroglyphKeyProviderModule_ProvideHieroglyphKeyProviderFactory(HieroglyphKeyProviderModule module, Provider<RealHieroglyphKeyProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public HieroglyphKeyProvider get() {
    // The provider is resolved on every get() call, so the scoping behind providerProvider decides
    // whether instances are shared.
    return provideHieroglyphKeyProvider(module, providerProvider.get());
  }

  public static HieroglyphKeyProviderModule_ProvideHieroglyphKeyProviderFactory create(HieroglyphKeyProviderModule module, Provider<RealHieroglyphKeyProvider> providerProvider) {
    return new HieroglyphKeyProviderModule_ProvideHieroglyphKeyProviderFactory(module, providerProvider);
  }

  public static HieroglyphKeyProvider provideHieroglyphKeyProvider(HieroglyphKeyProviderModule instance, RealHieroglyphKeyProvider provider) {
    // A null returned by the module method fails here with a NullPointerException instead of
    // reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideHieroglyphKeyProvider(provider));
  }
}
