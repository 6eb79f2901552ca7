/*
 * Supplies AudioPlayer to the dependency graph. get() reads the output sample rate and finisher
 * providers and hands them to the static provideAudioPlayer. That method calls the module's
 * companion and throws if it returns null. Each get() creates a new player, and resolving the
 * finisher provider may build a new AudioTrackFinisher as well.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.wavpool.swipe.AudioPlayer;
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
public final class CardreadersModule_Companion_ProvideAudioPlayerFactory implements Factory<AudioPlayer> {
  private final Provider<Integer> outputSampleRateProvider;

  private final Provider<AudioTrackFinisher> finisherProvider;

  public CardreadersModule_Companion_ProvideAudioPlayerFactory(Provider<Integer> outputSampleRateProvider, Provider<AudioTrackFinisher> finisherProvider) {
    this.outputSampleRateProvider = outputSampleRateProvider;
    this.finisherProvider = finisherProvider;
  }

  @Override
  public AudioPlayer get() {
    // The Integer from the provider is unboxed to int here, so a null sample rate throws
    // NullPointerException before any player is built.
    return provideAudioPlayer(outputSampleRateProvider.get(), finisherProvider.get());
  }

  public static CardreadersModule_Companion_ProvideAudioPlayerFactory create(Provider<Integer> outputSampleRateProvider, Provider<AudioTrackFinisher> finisherProvider) {
    return new CardreadersModule_Companion_ProvideAudioPlayerFactory(outputSampleRateProvider, finisherProvider);
  }

  public static AudioPlayer provideAudioPlayer(int outputSampleRate, AudioTrackFinisher finisher) {
    return Preconditions.checkNotNullFromProvides(CardreadersModule.Companion.provideAudioPlayer(outputSampleRate, finisher));
  }
}
