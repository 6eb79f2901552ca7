/*
 * Builds RealBrandAudioVolume objects for the dependency graph from two providers, one for the
 * system AudioManager and one for the volume adjustment. get() asks both providers again on every
 * call and passes their values to newInstance, which is where the object is constructed. The
 * factory keeps only the providers, never a built object.
 */
package com.squareup.brandaudio;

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
public final class RealBrandAudioVolume_Factory implements Factory<RealBrandAudioVolume> {
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<BrandAudioVolumeAdjustment> volumeAdjustmentProvider;

  public RealBrandAudioVolume_Factory(Provider<AudioManager> audioManagerProvider, Provider<BrandAudioVolumeAdjustment> volumeAdjustmentProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.volumeAdjustmentProvider = volumeAdjustmentProvider;
  }

  @Override
  public RealBrandAudioVolume get() {
    // The audio manager is read first and the adjustment second, matching the constructor's order;
    // whether either value is shared between calls depends on how its own binding is scoped.
    return newInstance(audioManagerProvider.get(), volumeAdjustmentProvider.get());
  }

  public static RealBrandAudioVolume_Factory create(Provider<AudioManager> audioManagerProvider, Provider<BrandAudioVolumeAdjustment> volumeAdjustmentProvider) {
    return new RealBrandAudioVolume_Factory(audioManagerProvider, volumeAdjustmentProvider);
  }

  public static RealBrandAudioVolume newInstance(AudioManager audioManager, BrandAudioVolumeAdjustment volumeAdjustment) {
    return new RealBrandAudioVolume(audioManager, volumeAdjustment);
  }
}
