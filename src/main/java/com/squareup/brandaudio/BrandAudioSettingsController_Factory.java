/*
 * Dagger factory for BrandAudioSettingsController, which derives the brand audio volume from the
 * music stream. It holds providers for AudioManager and BrandAudioVolumeAdjustment. It resolves
 * both each time get() runs, so every controller gets whatever those bindings return at that
 * moment.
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
public final class BrandAudioSettingsController_Factory implements Factory<BrandAudioSettingsController> {
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<BrandAudioVolumeAdjustment> volumeAdjustmentProvider;

  public BrandAudioSettingsController_Factory(Provider<AudioManager> audioManagerProvider, Provider<BrandAudioVolumeAdjustment> volumeAdjustmentProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.volumeAdjustmentProvider = volumeAdjustmentProvider;
  }

  @Override
  public BrandAudioSettingsController get() {
    // Both dependencies are resolved on each call. If the AudioManager comes from
    // AndroidUtilModule, a device without that service fails here with IllegalStateException.
    return newInstance(audioManagerProvider.get(), volumeAdjustmentProvider.get());
  }

  public static BrandAudioSettingsController_Factory create(Provider<AudioManager> audioManagerProvider, Provider<BrandAudioVolumeAdjustment> volumeAdjustmentProvider) {
    return new BrandAudioSettingsController_Factory(audioManagerProvider, volumeAdjustmentProvider);
  }

  // Builds from dependencies already in hand, without the providers.
  public static BrandAudioSettingsController newInstance(AudioManager audioManager, BrandAudioVolumeAdjustment volumeAdjustment) {
    return new BrandAudioSettingsController(audioManager, volumeAdjustment);
  }
}
