/*
 * Plays a card-brand success tone after a payment, but only when the payment-sound setting is on
 * and, for Mastercard, a buyer feature flag is also on. Each tone is first reported through the
 * analytics helper with the checkout ID, then handed to the single-play player by file name. Any
 * other audio ID plays nothing and is only reported as a remote warning.
 */
package com.squareup.sonicbranding

import com.squareup.brandaudio.PaymentSoundSettings
import com.squareup.brandaudio.SinglePlayBrandAudioPlayer
import com.squareup.cardreader.lcr.CrAudioVisualId
import com.squareup.dagger.ActivityScope
import com.squareup.features.buyer.AvailableBuyerFeature
import com.squareup.features.buyer.SharedBuyerFeatures
import com.squareup.logging.RemoteLog
import javax.inject.Inject
import logcat.LogPriority
import logcat.logcat
import shadow.com.squareup.anvil.annotations.ContributesBinding

@ContributesBinding(ActivityScope::class)
class RealSonicBrandingAudioPlayer @Inject constructor(
    private val brandingAudioPlayer: SinglePlayBrandAudioPlayer,
    private val analytics: SonicBrandingAudioPlayerAnalytics,
    private val paymentSoundSettings: PaymentSoundSettings,
    private val features: SharedBuyerFeatures
) : SonicBrandingAudioPlayer {

  override fun playSonicBrandingAudio(
    audioId: CrAudioVisualId,
    checkoutId: String
  ) {
    // The sound setting is checked before anything else, so when it is off nothing is logged,
    // reported or played, not even for unknown IDs.
    if (!paymentSoundSettings.settings.value) {
      return
    }

    logcat(LogPriority.INFO, "RealSonicBrandingAudioPlayer") { "SonicBranding playing audio $audioId" }

    when {
      audioId == CrAudioVisualId.CR_AUDIO_VISUAL_MASTERCARD_SUCCESS -> {
        // Only Mastercard has a feature check; if the flag is off the call returns before
        // analytics, so events are only logged for tones that are played.
        if (!features.isEnabled(AvailableBuyerFeature.CAN_PLAY_MASTERCARD_EMV_TONES)) {
          return
        }

        analytics.logPlaySonicBrandingAudio(checkoutId, "Mastercard")
        brandingAudioPlayer.playBrandAudioMessage(MASTERCARD_SUCCESS)
      }
      // Visa plays without a feature check. Any ID other than these two falls to the else branch,
      // which sends an UnhandledAudioVisualId warning to RemoteLog and plays nothing.
      audioId == CrAudioVisualId.CR_AUDIO_VISUAL_VISA_SUCCESS -> {
        analytics.logPlaySonicBrandingAudio(checkoutId, "Visa")
        brandingAudioPlayer.playBrandAudioMessage(VISA_SUCCESS)
      }
      else -> RemoteLog.w(UnhandledAudioVisualId("Unexpected SonicBranding ID $audioId"))
    }
  }

  /**
   * File names handed to playBrandAudioMessage for the two supported brands.
   */
  companion object {
    const val MASTERCARD_SUCCESS = "mastercard_success.mp3"
    const val VISA_SUCCESS = "visa_success.mp3"
  }
}
