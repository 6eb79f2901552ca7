package com.squareup.posencryption;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EncryptionOperatorFactory_Factory implements Factory<EncryptionOperatorFactory> {
  @Override
  public EncryptionOperatorFactory get() {
    return newInstance();
  }

  public static EncryptionOperatorFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EncryptionOperatorFactory newInstance() {
    return new EncryptionOperatorFactory();
  }

  private static final class InstanceHolder {
    private static final EncryptionOperatorFactory_Factory INSTANCE = new EncryptionOperatorFactory_Factory();
  }
}
