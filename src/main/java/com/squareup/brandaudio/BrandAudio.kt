package com.squareup.brandaudio

import kotlinx.coroutines.flow.StateFlow

/** Whether payment sounds (card-brand tones) are switched on. */
class PaymentSoundSettings(val settings: StateFlow<Boolean>)

/** Plays one brand audio asset (e.g. "visa_success.mp3") once. */
interface SinglePlayBrandAudioPlayer {
  fun playBrandAudioMessage(assetName: String)
}

/** The volume brand audio plays at, as a percentage of the maximum. */
interface BrandAudioVolume {
  val brandAudioVolumePercentage: Int
}
