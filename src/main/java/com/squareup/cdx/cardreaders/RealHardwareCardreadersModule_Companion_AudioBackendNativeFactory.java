/*
 * Gives Dagger the shared AudioBackendNativeInterface by reading the companion's lazy property.
 * The first call creates the object, and later calls return that same object. A null result would
 * throw a NullPointerException before reaching a consumer.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.AudioBackendNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_AudioBackendNativeFactory implements Factory<AudioBackendNativeInterface> {
  // Every call reaches the same companion property, so all consumers get one shared interface
  // object.
  @Override
  public AudioBackendNativeInterface get() {
    return audioBackendNative();
  }

  public static RealHardwareCardreadersModule_Companion_AudioBackendNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioBackendNativeInterface audioBackendNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.audioBackendNative());
  }

  // The JVM builds INSTANCE once, the first time create() touches this holder.
  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_AudioBackendNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_AudioBackendNativeFactory();
  }
}
