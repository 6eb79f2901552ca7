/*
 * Dagger factory for TransportSecurityHostNativeInterface. Each get() runs the static
 * transportSecurityHostNative(), which calls the companion's method anew and checks the result for
 * null. create() returns a single lazily made instance, which can be shared because the class
 * stores nothing.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.TransportSecurityHostNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_TransportSecurityHostNativeFactory implements Factory<TransportSecurityHostNativeInterface> {
  @Override
  public TransportSecurityHostNativeInterface get() {
    return transportSecurityHostNative();
  }

  public static RealHardwareCardreadersModule_Companion_TransportSecurityHostNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // When the companion returns null, checkNotNullFromProvides throws a NullPointerException here,
  // before any consumer sees the value.
  public static TransportSecurityHostNativeInterface transportSecurityHostNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.transportSecurityHostNative());
  }

  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_TransportSecurityHostNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_TransportSecurityHostNativeFactory();
  }
}
