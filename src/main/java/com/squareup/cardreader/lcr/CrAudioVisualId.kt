package com.squareup.cardreader.lcr

/** Audio/visual cues a reader asks the POS to play (only the sonic-branding ones are used). */
enum class CrAudioVisualId {
  CR_AUDIO_VISUAL_MASTERCARD_SUCCESS,
  CR_AUDIO_VISUAL_VISA_SUCCESS,
}
