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
public final class HieroglyphKeyCommonProviderModule_ProvideKeyPairGeneratorTestWrapperFactory implements Factory<KeyPairGeneratorTestWrapper> {
  @Override
  public KeyPairGeneratorTestWrapper get() {
    return provideKeyPairGeneratorTestWrapper();
  }

  public static HieroglyphKeyCommonProviderModule_ProvideKeyPairGeneratorTestWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyPairGeneratorTestWrapper provideKeyPairGeneratorTestWrapper() {
    return Preconditions.checkNotNullFromProvides(HieroglyphKeyCommonProviderModule.INSTANCE.provideKeyPairGeneratorTestWrapper());
  }

  private static final class InstanceHolder {
    private static final HieroglyphKeyCommonProviderModule_ProvideKeyPairGeneratorTestWrapperFactory INSTANCE = new HieroglyphKeyCommonProviderModule_ProvideKeyPairGeneratorTestWrapperFactory();
  }
}
