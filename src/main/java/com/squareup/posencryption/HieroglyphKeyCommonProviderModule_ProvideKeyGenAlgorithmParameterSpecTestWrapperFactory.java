package com.squareup.posencryption;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HieroglyphKeyCommonProviderModule_ProvideKeyGenAlgorithmParameterSpecTestWrapperFactory implements Factory<KeyGenAlgorithmParameterSpecTestWrapper> {
  @Override
  public KeyGenAlgorithmParameterSpecTestWrapper get() {
    return provideKeyGenAlgorithmParameterSpecTestWrapper();
  }

  public static HieroglyphKeyCommonProviderModule_ProvideKeyGenAlgorithmParameterSpecTestWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyGenAlgorithmParameterSpecTestWrapper provideKeyGenAlgorithmParameterSpecTestWrapper() {
    return Preconditions.checkNotNullFromProvides(HieroglyphKeyCommonProviderModule.INSTANCE.provideKeyGenAlgorithmParameterSpecTestWrapper());
  }

  private static final class InstanceHolder {
    private static final HieroglyphKeyCommonProviderModule_ProvideKeyGenAlgorithmParameterSpecTestWrapperFactory INSTANCE = new HieroglyphKeyCommonProviderModule_ProvideKeyGenAlgorithmParameterSpecTestWrapperFactory();
  }
}
