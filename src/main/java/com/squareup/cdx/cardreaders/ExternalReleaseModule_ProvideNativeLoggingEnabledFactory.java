/*
 * Supplies the @NativeLoggingEnabled flag, which ExternalReleaseModule fixes at false. The call
 * goes through the module's INSTANCE because that module is a Kotlin object, not a companion.
 */
package com.squareup.cdx.cardreaders;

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
public final class ExternalReleaseModule_ProvideNativeLoggingEnabledFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideNativeLoggingEnabled();
  }

  public static ExternalReleaseModule_ProvideNativeLoggingEnabledFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The return type is a primitive boolean, which can never be null, so no null check is made.
  // get() boxes the value into a Boolean to satisfy the Factory interface.
  public static boolean provideNativeLoggingEnabled() {
    return ExternalReleaseModule.INSTANCE.provideNativeLoggingEnabled();
  }

  private static final class InstanceHolder {
    private static final ExternalReleaseModule_ProvideNativeLoggingEnabledFactory INSTANCE = new ExternalReleaseModule_ProvideNativeLoggingEnabledFactory();
  }
}
