/*
 * Gives Dagger the EventlogFeatureNativeInterface kept in a lazy property of
 * RealHardwareCardreadersModule's companion. The object is built on the first request and returned
 * unchanged after that. Dagger's null check turns a null result into a NullPointerException.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.EventlogFeatureNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_EventlogFeatureNativeFactory implements Factory<EventlogFeatureNativeInterface> {
  // No new interface is built here; every call returns the companion's single object.
  @Override
  public EventlogFeatureNativeInterface get() {
    return eventlogFeatureNative();
  }

  public static RealHardwareCardreadersModule_Companion_EventlogFeatureNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventlogFeatureNativeInterface eventlogFeatureNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.eventlogFeatureNative());
  }

  // The holder idiom builds INSTANCE once, on first access from create().
  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_EventlogFeatureNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_EventlogFeatureNativeFactory();
  }
}
