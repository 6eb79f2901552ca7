/*
 * Gives Dagger the CoredumpFeatureNativeInterface held once in RealHardwareCardreadersModule's
 * companion. The lazy property builds it on the first request, and every later request returns
 * that same object. A null would be rejected with Dagger's NullPointerException.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.CoredumpFeatureNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_CoredumpFeatureNativeFactory implements Factory<CoredumpFeatureNativeInterface> {
  // Repeated calls all return the one companion-held object, because nothing new is made here.
  @Override
  public CoredumpFeatureNativeInterface get() {
    return coredumpFeatureNative();
  }

  public static RealHardwareCardreadersModule_Companion_CoredumpFeatureNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoredumpFeatureNativeInterface coredumpFeatureNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.coredumpFeatureNative());
  }

  // The JVM builds this single factory instance the first time create() reads it.
  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_CoredumpFeatureNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_CoredumpFeatureNativeFactory();
  }
}
