/*
 * Gives Dagger the LogNativeInterface from RealHardwareCardreadersModule's companion. A lazy
 * property there builds it on the first request and shares it after that. The result is checked
 * for null before it is returned.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.LogNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_LogNativeFactory implements Factory<LogNativeInterface> {
  // No caching is needed here, because the companion already returns one object on every call.
  @Override
  public LogNativeInterface get() {
    return logNative();
  }

  public static RealHardwareCardreadersModule_Companion_LogNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogNativeInterface logNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.logNative());
  }

  // INSTANCE is created once, when create() first loads this holder.
  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_LogNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_LogNativeFactory();
  }
}
