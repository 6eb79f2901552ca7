/*
 * Dagger module contributed to ActivityScope that makes RealSonicBrandingAudioPlayer the binding
 * for SonicBrandingAudioPlayer, so injecting the interface yields that class.
 */
package com.squareup.sonicbranding

import com.squareup.dagger.ActivityScope
import dagger.Binds
import dagger.Module
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

/**
 * A module which binds [com.squareup.sonicbranding.RealSonicBrandingAudioPlayer] as a
 * contributed [com.squareup.sonicbranding.SonicBrandingAudioPlayer] in the scope of
 * [com.squareup.dagger.ActivityScope].
 */
@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
    originClass = RealSonicBrandingAudioPlayer::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE,
)
public interface RealSonicBrandingAudioPlayer_SonicBrandingAudioPlayer_ActivityScope_BindingModule_cef4ceed {
  @Binds
  public fun bindSonicBrandingAudioPlayer(real: RealSonicBrandingAudioPlayer): SonicBrandingAudioPlayer
}
