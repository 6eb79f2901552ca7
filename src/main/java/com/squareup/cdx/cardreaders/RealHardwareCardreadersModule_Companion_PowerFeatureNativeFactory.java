/*
 * Gives Dagger the PowerFeatureNativeInterface held in RealHardwareCardreadersModule's companion.
 * A lazy property creates it on the first call and returns it on every later call. Dagger's null
 * check guards the result before any consumer receives it.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.PowerFeatureNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_PowerFeatureNativeFactory implements Factory<PowerFeatureNativeInterface> {
  // Each call delegates to the companion, so repeated requests never create a second object.
  @Override
  public PowerFeatureNativeInterface get() {
    return powerFeatureNative();
  }

  public static RealHardwareCardreadersModule_Companion_PowerFeatureNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PowerFeatureNativeInterface powerFeatureNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.powerFeatureNative());
  }

  // INSTANCE is built once, the first time create() touches the holder.
  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_PowerFeatureNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_PowerFeatureNativeFactory();
  }
}
