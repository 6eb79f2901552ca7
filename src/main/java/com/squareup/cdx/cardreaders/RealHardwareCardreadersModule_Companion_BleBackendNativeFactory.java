/*
 * Gives Dagger the shared BleBackendNativeInterface held in a lazy property of
 * RealHardwareCardreadersModule's companion. That object is made on the first request and reused
 * after that, and a null result is rejected with a NullPointerException.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.BleBackendNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_BleBackendNativeFactory implements Factory<BleBackendNativeInterface> {
  // The factory stores nothing itself; sharing comes from the companion's lazy property, which
  // this method reads each time.
  @Override
  public BleBackendNativeInterface get() {
    return bleBackendNative();
  }

  public static RealHardwareCardreadersModule_Companion_BleBackendNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BleBackendNativeInterface bleBackendNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.bleBackendNative());
  }

  // INSTANCE is initialised once, when create() first reads it.
  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_BleBackendNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_BleBackendNativeFactory();
  }
}
