/*
 * Builds and sends one analytics event each time a sonic-branding tone is about to play. The
 * caller supplies the checkout ID and card brand. The device volume is read from BrandAudioVolume
 * at the moment of logging, so the event records the volume when the tone is requested.
 */
package com.squareup.sonicbranding

import com.squareup.analytics.Analytics
import com.squareup.brandaudio.BrandAudioVolume
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import javax.inject.Inject

class SonicBrandingAudioPlayerAnalytics @Inject constructor(
  private val analytics: Analytics,
  private val brandAudioVolume: BrandAudioVolume
) {

  /**
   * Event sent on the ACTION stream under a fixed name; its fields carry the per-play details.
   */
  data class SonicBrandingEvent(
    val tone_name: String,
    val card_brand: String,
    val checkout_id: String,
    val device_volume_percent: Int
  ) : EventStreamEvent(EventStream.Name.ACTION, "Checkout Audio Tone Did Begin Playing")

  fun logPlaySonicBrandingAudio(checkoutId: String, cardBrand: String) {
    val brandAudioVolumePercentage = brandAudioVolume.brandAudioVolumePercentage

    /**
     * The tone name is a fixed value here; the checkout ID and card brand come from the caller.
     */
    val event =
      SonicBrandingEvent(
        tone_name = "Success",
        card_brand = cardBrand,
        checkout_id = checkoutId,
        device_volume_percent = brandAudioVolumePercentage
      )
    analytics.logEvent(event)
  }
}
