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
public final class HieroglyphKeyCommonProviderModule_WrappedKeyAlgorithmParameterSpecTestWrapperFactory implements Factory<WrappedKeyAlgorithmParameterSpecTestWrapper> {
  @Override
  public WrappedKeyAlgorithmParameterSpecTestWrapper get() {
    return wrappedKeyAlgorithmParameterSpecTestWrapper();
  }

  public static HieroglyphKeyCommonProviderModule_WrappedKeyAlgorithmParameterSpecTestWrapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WrappedKeyAlgorithmParameterSpecTestWrapper wrappedKeyAlgorithmParameterSpecTestWrapper() {
    return Preconditions.checkNotNullFromProvides(HieroglyphKeyCommonProviderModule.INSTANCE.wrappedKeyAlgorithmParameterSpecTestWrapper());
  }

  private static final class InstanceHolder {
    private static final HieroglyphKeyCommonProviderModule_WrappedKeyAlgorithmParameterSpecTestWrapperFactory INSTANCE = new HieroglyphKeyCommonProviderModule_WrappedKeyAlgorithmParameterSpecTestWrapperFactory();
  }
}
