/*
 * Dagger factory that builds RealSonicBrandingAudioPlayer from four providers. Each get call pulls
 * a value from every provider and passes them to newInstance, so whether dependencies are shared
 * is decided by the providers, not here. create only wraps the providers and resolves none of
 * them.
 */
package com.squareup.sonicbranding

import com.squareup.brandaudio.PaymentSoundSettings
import com.squareup.brandaudio.SinglePlayBrandAudioPlayer
import com.squareup.features.buyer.SharedBuyerFeatures
import dagger.internal.Factory
import javax.inject.Provider

class RealSonicBrandingAudioPlayer_Factory(
  private val brandingAudioPlayer: Provider<SinglePlayBrandAudioPlayer>,
  private val analytics: Provider<SonicBrandingAudioPlayerAnalytics>,
  private val paymentSoundSettings: Provider<PaymentSoundSettings>,
  private val features: Provider<SharedBuyerFeatures>
) : Factory<RealSonicBrandingAudioPlayer> {
  /**
   * Argument order must match the constructor: player, analytics, sound settings, features.
   */
  override fun get(): RealSonicBrandingAudioPlayer =
      newInstance(brandingAudioPlayer.get(), analytics.get(), paymentSoundSettings.get(), features.get())

  companion object {
    @JvmStatic
    fun create(
      brandingAudioPlayer: Provider<SinglePlayBrandAudioPlayer>,
      analytics: Provider<SonicBrandingAudioPlayerAnalytics>,
      paymentSoundSettings: Provider<PaymentSoundSettings>,
      features: Provider<SharedBuyerFeatures>
    ): RealSonicBrandingAudioPlayer_Factory =
        RealSonicBrandingAudioPlayer_Factory(brandingAudioPlayer, analytics, paymentSoundSettings,
            features)

    // Builds the player directly from already-resolved dependencies; get goes through here too.
    @JvmStatic
    fun newInstance(
      brandingAudioPlayer: SinglePlayBrandAudioPlayer,
      analytics: SonicBrandingAudioPlayerAnalytics,
      paymentSoundSettings: PaymentSoundSettings,
      features: SharedBuyerFeatures
    ): RealSonicBrandingAudioPlayer = RealSonicBrandingAudioPlayer(brandingAudioPlayer, analytics,
        paymentSoundSettings, features)
  }
}
