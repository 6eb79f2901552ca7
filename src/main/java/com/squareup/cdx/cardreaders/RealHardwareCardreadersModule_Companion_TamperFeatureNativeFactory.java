/*
 * Wraps RealHardwareCardreadersModule.Companion.tamperFeatureNative() as a Factory of
 * TamperFeatureNativeInterface. The class has no fields, so one lazily built instance serves every
 * create() call, and each get() asks the companion afresh.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.TamperFeatureNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_TamperFeatureNativeFactory implements Factory<TamperFeatureNativeInterface> {
  @Override
  public TamperFeatureNativeInterface get() {
    return tamperFeatureNative();
  }

  public static RealHardwareCardreadersModule_Companion_TamperFeatureNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Code that calls this directly, without the factory, gets the same check: a null result throws
  // a NullPointerException.
  public static TamperFeatureNativeInterface tamperFeatureNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.tamperFeatureNative());
  }

  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_TamperFeatureNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_TamperFeatureNativeFactory();
  }
}
