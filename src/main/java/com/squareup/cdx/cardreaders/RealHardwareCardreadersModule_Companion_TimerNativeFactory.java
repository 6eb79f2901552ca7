/*
 * Supplies TimerNativeInterface to Dagger by calling
 * RealHardwareCardreadersModule.Companion.timerNative() each time get() runs and rejecting a null
 * result. The factory itself keeps no state and is shared.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.TimerNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_TimerNativeFactory implements Factory<TimerNativeInterface> {
  @Override
  public TimerNativeInterface get() {
    return timerNative();
  }

  // Returns the lazily built holder instance, the same object on every call.
  public static RealHardwareCardreadersModule_Companion_TimerNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // checkNotNullFromProvides turns a null from timerNative() into a NullPointerException instead
  // of passing it on.
  public static TimerNativeInterface timerNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.timerNative());
  }

  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_TimerNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_TimerNativeFactory();
  }
}
