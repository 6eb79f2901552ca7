/*
 * Gives Dagger the SupportedReaders value from ExternalModule's companion. The companion builds
 * SupportedReaders(ble = true, usb = true) on each call, so each get() yields a new object that is
 * equal to the last one. The factory itself is a single shared instance.
 */
package com.squareup.cdx.cardreaders;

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
public final class ExternalModule_Companion_ProvidesSupportedReadersFactory implements Factory<SupportedReaders> {
  @Override
  public SupportedReaders get() {
    return providesSupportedReaders();
  }

  public static ExternalModule_Companion_ProvidesSupportedReadersFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The Kotlin function is declared non-null, so this check only guards the Java side of the call.
  public static SupportedReaders providesSupportedReaders() {
    return Preconditions.checkNotNullFromProvides(ExternalModule.Companion.providesSupportedReaders());
  }

  // The JVM builds INSTANCE once, the first time create() reads it.
  private static final class InstanceHolder {
    private static final ExternalModule_Companion_ProvidesSupportedReadersFactory INSTANCE = new ExternalModule_Companion_ProvidesSupportedReadersFactory();
  }
}
