/*
 * Exception used to report an audio-visual ID the player has no tone for.
 */
package com.squareup.sonicbranding

class UnhandledAudioVisualId(message: String) : Exception(message)
