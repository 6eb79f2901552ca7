/*
 * Supplies AudioTrackFinisher to the dependency graph. get() reads the main-thread and input
 * sample rate providers and passes them to the static provideAudioTrackFinisher. That method calls
 * the module's companion and rejects a null result with NullPointerException. No instance is kept,
 * so each get() yields a new finisher.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.thread.executor.MainThread;
import com.squareup.wavpool.swipe.AudioTrackFinisher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class CardreadersModule_Companion_ProvideAudioTrackFinisherFactory implements Factory<AudioTrackFinisher> {
  private final Provider<MainThread> mainThreadProvider;

  private final Provider<Integer> inputSampleRateProvider;

  public CardreadersModule_Companion_ProvideAudioTrackFinisherFactory(Provider<MainThread> mainThreadProvider, Provider<Integer> inputSampleRateProvider) {
    this.mainThreadProvider = mainThreadProvider;
    this.inputSampleRateProvider = inputSampleRateProvider;
  }

  @Override
  public AudioTrackFinisher get() {
    // The provider's Integer is unboxed to int here, so a null input rate throws before the module
    // method runs.
    return provideAudioTrackFinisher(mainThreadProvider.get(), inputSampleRateProvider.get());
  }

  public static CardreadersModule_Companion_ProvideAudioTrackFinisherFactory create(Provider<MainThread> mainThreadProvider, Provider<Integer> inputSampleRateProvider) {
    return new CardreadersModule_Companion_ProvideAudioTrackFinisherFactory(mainThreadProvider, inputSampleRateProvider);
  }

  public static AudioTrackFinisher provideAudioTrackFinisher(MainThread mainThread, int inputSampleRate) {
    return Preconditions.checkNotNullFromProvides(CardreadersModule.Companion.provideAudioTrackFinisher(mainThread, inputSampleRate));
  }
}
