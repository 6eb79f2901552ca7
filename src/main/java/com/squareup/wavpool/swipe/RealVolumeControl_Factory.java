/*
 * Builds RealVolumeControl objects for Dagger from an AudioManager provider and a boxed Float
 * volume provider. Each get() reads both and passes them to newInstance, which calls the
 * constructor.
 */
package com.squareup.wavpool.swipe;

import android.media.AudioManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RealVolumeControl_Factory implements Factory<RealVolumeControl> {
  private final Provider<AudioManager> audioManagerProvider;

  // The volume is held as a boxed Float, matching Factory<Float> bindings.
  private final Provider<Float> audioVolumeProvider;

  public RealVolumeControl_Factory(Provider<AudioManager> audioManagerProvider, Provider<Float> audioVolumeProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.audioVolumeProvider = audioVolumeProvider;
  }

  @Override
  public RealVolumeControl get() {
    // The Float from the volume provider is unboxed to float here, so a null from that provider
    // throws NullPointerException before the constructor runs.
    return newInstance(audioManagerProvider.get(), audioVolumeProvider.get());
  }

  public static RealVolumeControl_Factory create(Provider<AudioManager> audioManagerProvider, Provider<Float> audioVolumeProvider) {
    return new RealVolumeControl_Factory(audioManagerProvider, audioVolumeProvider);
  }

  public static RealVolumeControl newInstance(AudioManager audioManager, float audioVolume) {
    return new RealVolumeControl(audioManager, audioVolume);
  }
}
