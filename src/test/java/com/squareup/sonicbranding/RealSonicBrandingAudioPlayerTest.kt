/*
 * Checks that RealSonicBrandingAudioPlayer plays the asset for a card brand's success tone and
 * logs one analytics event per play. Fakes record every played asset name and every logged event.
 * The sound setting comes from a MutableStateFlow and the Mastercard tones feature from a mutable
 * flag. The fakes read both on each call, so a test can switch them off after the player is built.
 */
package com.squareup.sonicbranding

import com.squareup.analytics.Analytics
import com.squareup.brandaudio.BrandAudioVolume
import com.squareup.brandaudio.PaymentSoundSettings
import com.squareup.brandaudio.SinglePlayBrandAudioPlayer
import com.squareup.cardreader.lcr.CrAudioVisualId
import com.squareup.eventstream.v1.EventStreamEvent
import com.squareup.features.buyer.AvailableBuyerFeature
import com.squareup.features.buyer.SharedBuyerFeatures
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealSonicBrandingAudioPlayerTest {
  private val played = mutableListOf<String>()
  private val logged = mutableListOf<EventStreamEvent>()
  /**
   * PaymentSoundSettings reads this flow, so setting its value changes what the player does on
   * later calls.
   */
  private val soundsOn = MutableStateFlow(true)
  /**
   * The feature fake reads this var on each call, so changing it inside a test takes effect
   * immediately.
   */
  private var mastercardTones = true
  private val player = RealSonicBrandingAudioPlayer(
    object : SinglePlayBrandAudioPlayer {
      override fun playBrandAudioMessage(assetName: String) {
        played += assetName
      }
    },
    SonicBrandingAudioPlayerAnalytics(
      object : Analytics {
        override fun logEvent(event: EventStreamEvent) {
          logged += event
        }
      },
      object : BrandAudioVolume {
        // This 70 reappears as the last field of each expected analytics event.
        override val brandAudioVolumePercentage = 70
      },
    ),
    PaymentSoundSettings(soundsOn),
    object : SharedBuyerFeatures {
      // Only the Mastercard EMV tones feature can report enabled, and only while the flag is true;
      // every other feature is off.
      override fun isEnabled(availableBuyerFeature: AvailableBuyerFeature) =
        availableBuyerFeature == AvailableBuyerFeature.CAN_PLAY_MASTERCARD_EMV_TONES && mastercardTones
    },
  )

  @Test fun playsAndLogsTheToneOfTheCardBrand() {
    player.playSonicBrandingAudio(CrAudioVisualId.CR_AUDIO_VISUAL_VISA_SUCCESS, "checkout-1")
    player.playSonicBrandingAudio(CrAudioVisualId.CR_AUDIO_VISUAL_MASTERCARD_SUCCESS, "checkout-2")

    // The assets are played in call order, one per call.
    assertEquals(listOf("visa_success.mp3", "mastercard_success.mp3"), played)
    assertEquals(
      listOf(
        SonicBrandingAudioPlayerAnalytics.SonicBrandingEvent("Success", "Visa", "checkout-1", 70),
        SonicBrandingAudioPlayerAnalytics.SonicBrandingEvent("Success", "Mastercard", "checkout-2", 70),
      ),
      logged,
    )
    assertEquals("Checkout Audio Tone Did Begin Playing", logged[0].eventValue)
  }

  @Test fun staysSilentWhenSoundsOrMastercardTonesAreOff() {
    // With the feature off, the Mastercard tone is suppressed.
    mastercardTones = false
    player.playSonicBrandingAudio(CrAudioVisualId.CR_AUDIO_VISUAL_MASTERCARD_SUCCESS, "checkout-1")
    // Turning sounds off then suppresses a Visa tone, which the feature flag does not affect.
    // Neither call plays a sound or logs an event.
    soundsOn.value = false
    player.playSonicBrandingAudio(CrAudioVisualId.CR_AUDIO_VISUAL_VISA_SUCCESS, "checkout-2")

    assertEquals(emptyList<String>(), played)
    assertEquals(emptyList<EventStreamEvent>(), logged)
  }
}
