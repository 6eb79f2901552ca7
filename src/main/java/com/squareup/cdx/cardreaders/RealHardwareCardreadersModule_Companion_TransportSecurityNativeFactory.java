/*
 * Provides TransportSecurityNativeInterface from
 * RealHardwareCardreadersModule.Companion.transportSecurityNative(). get() and the static method
 * give the same result and call the companion on every use. create() always returns one shared,
 * field-less factory.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.TransportSecurityNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_TransportSecurityNativeFactory implements Factory<TransportSecurityNativeInterface> {
  @Override
  public TransportSecurityNativeInterface get() {
    return transportSecurityNative();
  }

  public static RealHardwareCardreadersModule_Companion_TransportSecurityNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // A null from the companion is rejected with a NullPointerException instead of being returned.
  public static TransportSecurityNativeInterface transportSecurityNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.transportSecurityNative());
  }

  // Built on the first create() call through lazy class initialization.
  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_TransportSecurityNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_TransportSecurityNativeFactory();
  }
}
