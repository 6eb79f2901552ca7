/*
 * Dagger factory for SystemFeatureNativeInterface. get() and systemFeatureNative() both go to
 * RealHardwareCardreadersModule.Companion.systemFeatureNative() each time and keep no fields,
 * which is why create() can hand out one shared instance.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.SystemFeatureNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_SystemFeatureNativeFactory implements Factory<SystemFeatureNativeInterface> {
  @Override
  public SystemFeatureNativeInterface get() {
    return systemFeatureNative();
  }

  public static RealHardwareCardreadersModule_Companion_SystemFeatureNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // A null result from the module method ends here in a NullPointerException from
  // checkNotNullFromProvides.
  public static SystemFeatureNativeInterface systemFeatureNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.systemFeatureNative());
  }

  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_SystemFeatureNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_SystemFeatureNativeFactory();
  }
}
