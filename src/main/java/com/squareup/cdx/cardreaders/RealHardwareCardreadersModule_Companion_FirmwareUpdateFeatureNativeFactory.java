/*
 * Supplies Dagger with the FirmwareUpdateFeatureNativeInterface held in the companion's lazy
 * property. Because that property creates the object once, every injection point gets the same
 * firmware update interface. A null result would raise a NullPointerException here.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.FirmwareUpdateFeatureNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_FirmwareUpdateFeatureNativeFactory implements Factory<FirmwareUpdateFeatureNativeInterface> {
  // Each call delegates to the companion, which returns the object created on the first call.
  @Override
  public FirmwareUpdateFeatureNativeInterface get() {
    return firmwareUpdateFeatureNative();
  }

  public static RealHardwareCardreadersModule_Companion_FirmwareUpdateFeatureNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirmwareUpdateFeatureNativeInterface firmwareUpdateFeatureNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.firmwareUpdateFeatureNative());
  }

  // The JVM initialises INSTANCE once, the first time create() reads it.
  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_FirmwareUpdateFeatureNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_FirmwareUpdateFeatureNativeFactory();
  }
}
