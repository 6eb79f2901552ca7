/*
 * Turns RealHardwareCardreadersModule.Companion.usbBackendNative() into a Dagger Factory of
 * UsbBackendNativeInterface. Every get() calls the companion again and rejects a null result.
 * create() returns the same stateless instance each time.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.UsbBackendNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_UsbBackendNativeFactory implements Factory<UsbBackendNativeInterface> {
  @Override
  public UsbBackendNativeInterface get() {
    return usbBackendNative();
  }

  public static RealHardwareCardreadersModule_Companion_UsbBackendNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // checkNotNullFromProvides throws a NullPointerException when usbBackendNative() returns null.
  public static UsbBackendNativeInterface usbBackendNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.usbBackendNative());
  }

  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_UsbBackendNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_UsbBackendNativeFactory();
  }
}
