/*
 * Builds RealSinglePlayBrandAudioPlayer objects from four providers: the Application, the audio
 * SerialExecutor, a MediaPlayerFactory and the volume adjustment. get() asks every provider again
 * on each call and forwards the four values, in constructor order, to newInstance, which is the
 * one place the player is constructed. The factory holds only the providers and keeps no built
 * player, so each get() yields a new player.
 */
package com.squareup.brandaudio;

import android.app.Application;

import com.squareup.thread.executor.SerialExecutor;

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
public final class RealSinglePlayBrandAudioPlayer_Factory implements Factory<RealSinglePlayBrandAudioPlayer> {
  private final Provider<Application> applicationProvider;

  private final Provider<SerialExecutor> audioExecutorProvider;

  private final Provider<MediaPlayerFactory> mediaPlayerFactoryProvider;

  private final Provider<BrandAudioVolumeAdjustment> volumeAdjustmentProvider;

  public RealSinglePlayBrandAudioPlayer_Factory(Provider<Application> applicationProvider, Provider<SerialExecutor> audioExecutorProvider, Provider<MediaPlayerFactory> mediaPlayerFactoryProvider, Provider<BrandAudioVolumeAdjustment> volumeAdjustmentProvider) {
    this.applicationProvider = applicationProvider;
    this.audioExecutorProvider = audioExecutorProvider;
    this.mediaPlayerFactoryProvider = mediaPlayerFactoryProvider;
    this.volumeAdjustmentProvider = volumeAdjustmentProvider;
  }

  @Override
  public RealSinglePlayBrandAudioPlayer get() {
    // The values go in as application, executor, media player factory, volume adjustment, the same
    // order as newInstance and the player's constructor; all four parameter types differ, so a
    // swapped pair fails to compile.
    return newInstance(applicationProvider.get(), audioExecutorProvider.get(), mediaPlayerFactoryProvider.get(), volumeAdjustmentProvider.get());
  }

  public static RealSinglePlayBrandAudioPlayer_Factory create(Provider<Application> applicationProvider, Provider<SerialExecutor> audioExecutorProvider, Provider<MediaPlayerFactory> mediaPlayerFactoryProvider, Provider<BrandAudioVolumeAdjustment> volumeAdjustmentProvider) {
    return new RealSinglePlayBrandAudioPlayer_Factory(applicationProvider, audioExecutorProvider, mediaPlayerFactoryProvider, volumeAdjustmentProvider);
  }

  public static RealSinglePlayBrandAudioPlayer newInstance(Application application, SerialExecutor audioExecutor, MediaPlayerFactory mediaPlayerFactory, BrandAudioVolumeAdjustment volumeAdjustment) {
    return new RealSinglePlayBrandAudioPlayer(application, audioExecutor, mediaPlayerFactory, volumeAdjustment);
  }
}
