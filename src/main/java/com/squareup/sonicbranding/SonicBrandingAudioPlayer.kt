package com.squareup.sonicbranding

import com.squareup.cardreader.lcr.CrAudioVisualId

/**
 * A call may play nothing, for example when sounds are off.
 */
interface SonicBrandingAudioPlayer {
  /**
   * @param audioId The [CrAudioVisualId] of the sound to play.
   * @param checkoutId The payment checkout ID.
   */
  fun playSonicBrandingAudio(audioId: CrAudioVisualId, checkoutId: String)
}
