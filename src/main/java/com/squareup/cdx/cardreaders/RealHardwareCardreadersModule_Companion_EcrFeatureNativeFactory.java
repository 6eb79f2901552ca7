/*
 * Supplies the shared EcrFeatureNativeInterface to Dagger by reading the companion's lazy
 * property. That property creates the object once and returns it on later reads. The result is
 * checked for null before it is returned.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.EcrFeatureNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_EcrFeatureNativeFactory implements Factory<EcrFeatureNativeInterface> {
  // Each call reads the same companion property, so all consumers see one object.
  @Override
  public EcrFeatureNativeInterface get() {
    return ecrFeatureNative();
  }

  public static RealHardwareCardreadersModule_Companion_EcrFeatureNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EcrFeatureNativeInterface ecrFeatureNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.ecrFeatureNative());
  }

  // INSTANCE is built once, when the holder is first loaded by create().
  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_EcrFeatureNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_EcrFeatureNativeFactory();
  }
}
