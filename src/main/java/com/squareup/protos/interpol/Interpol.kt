package com.squareup.protos.interpol

/** Interpol (device attestation) shared types. */
object Interpol {
  enum class Platform { ANDROID_PLAYINTEGRITY }
}
