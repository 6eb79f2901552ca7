/*
 * Dagger factory for RealBrandAudioPlayer, which plays one asset at a time on a serial audio
 * thread. It keeps one provider per constructor argument. On each get() it resolves all five in
 * constructor order and builds a new player. Each player owns its own current MediaPlayer, so
 * players from separate get() calls do not stop each other's sounds. Only a scoped binding would
 * make callers share one player.
 */
package com.squareup.brandaudio;

import android.app.Application;

import com.squareup.thread.enforcer.ThreadEnforcer;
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
public final class RealBrandAudioPlayer_Factory implements Factory<RealBrandAudioPlayer> {
  private final Provider<Application> applicationProvider;

  // The executor must run tasks one after another. RealBrandAudioPlayer relies on that order so
  // that a play or stop task releases the previous MediaPlayer before the next task touches
  // current.
  private final Provider<SerialExecutor> audioExecutorProvider;

  // Each play and stop task calls confine() on this enforcer, so it must match the thread the
  // audio executor runs on.
  private final Provider<ThreadEnforcer> audioThreadEnforcerProvider;

  private final Provider<BrandAudioSettingsController> settingsControllerProvider;

  private final Provider<MediaPlayerFactory> mediaPlayerFactoryProvider;

  public RealBrandAudioPlayer_Factory(Provider<Application> applicationProvider, Provider<SerialExecutor> audioExecutorProvider, Provider<ThreadEnforcer> audioThreadEnforcerProvider, Provider<BrandAudioSettingsController> settingsControllerProvider, Provider<MediaPlayerFactory> mediaPlayerFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.audioExecutorProvider = audioExecutorProvider;
    this.audioThreadEnforcerProvider = audioThreadEnforcerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.mediaPlayerFactoryProvider = mediaPlayerFactoryProvider;
  }

  @Override
  public RealBrandAudioPlayer get() {
    return newInstance(applicationProvider.get(), audioExecutorProvider.get(), audioThreadEnforcerProvider.get(), settingsControllerProvider.get(), mediaPlayerFactoryProvider.get());
  }

  public static RealBrandAudioPlayer_Factory create(Provider<Application> applicationProvider, Provider<SerialExecutor> audioExecutorProvider, Provider<ThreadEnforcer> audioThreadEnforcerProvider, Provider<BrandAudioSettingsController> settingsControllerProvider, Provider<MediaPlayerFactory> mediaPlayerFactoryProvider) {
    return new RealBrandAudioPlayer_Factory(applicationProvider, audioExecutorProvider, audioThreadEnforcerProvider, settingsControllerProvider, mediaPlayerFactoryProvider);
  }

  public static RealBrandAudioPlayer newInstance(Application application, SerialExecutor audioExecutor, ThreadEnforcer audioThreadEnforcer, BrandAudioSettingsController settingsController, MediaPlayerFactory mediaPlayerFactory) {
    return new RealBrandAudioPlayer(application, audioExecutor, audioThreadEnforcer, settingsController, mediaPlayerFactory);
  }
}
