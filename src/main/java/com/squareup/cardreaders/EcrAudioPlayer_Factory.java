/*
 * Supplies EcrAudioPlayer instances through Dagger's Factory interface. get() fetches a
 * RealSinglePlayBrandAudioPlayer from the stored provider, and newInstance wraps it in a new
 * EcrAudioPlayer. Each get() call yields a new EcrAudioPlayer. Whether the player inside is shared
 * depends on that provider.
 */
package com.squareup.cardreaders;

import com.squareup.brandaudio.RealSinglePlayBrandAudioPlayer;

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
public final class EcrAudioPlayer_Factory implements Factory<EcrAudioPlayer> {
  private final Provider<RealSinglePlayBrandAudioPlayer> playerProvider;

  public EcrAudioPlayer_Factory(Provider<RealSinglePlayBrandAudioPlayer> playerProvider) {
    this.playerProvider = playerProvider;
  }

  @Override
  public EcrAudioPlayer get() {
    return newInstance(playerProvider.get());
  }

  public static EcrAudioPlayer_Factory create(Provider<RealSinglePlayBrandAudioPlayer> playerProvider) {
    return new EcrAudioPlayer_Factory(playerProvider);
  }

  public static EcrAudioPlayer newInstance(RealSinglePlayBrandAudioPlayer player) {
    return new EcrAudioPlayer(player);
  }
}
