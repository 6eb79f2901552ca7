/*
 * Dagger factory that asks its provider for the brand audio player on each get() and wraps it in a
 * new TmnAudioPlayer.
 */
package com.squareup.cdx.tmn;

import com.squareup.brandaudio.RealBrandAudioPlayer;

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
public final class TmnAudioPlayer_Factory implements Factory<TmnAudioPlayer> {
  private final Provider<RealBrandAudioPlayer> brandAudioPlayerProvider;

  public TmnAudioPlayer_Factory(Provider<RealBrandAudioPlayer> brandAudioPlayerProvider) {
    this.brandAudioPlayerProvider = brandAudioPlayerProvider;
  }

  @Override
  public TmnAudioPlayer get() {
    // Whether successive players share one brand audio player depends on the provider's binding,
    // not on this class.
    return newInstance(brandAudioPlayerProvider.get());
  }

  public static TmnAudioPlayer_Factory create(Provider<RealBrandAudioPlayer> brandAudioPlayerProvider) {
    return new TmnAudioPlayer_Factory(brandAudioPlayerProvider);
  }

  // newInstance() is the path for callers that already hold the brand audio player.
  public static TmnAudioPlayer newInstance(RealBrandAudioPlayer brandAudioPlayer) {
    return new TmnAudioPlayer(brandAudioPlayer);
  }
}
