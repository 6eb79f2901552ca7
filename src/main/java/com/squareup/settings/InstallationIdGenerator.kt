package com.squareup.settings

import com.squareup.util.Unique
import javax.inject.Inject

/** Makes a new installation id: one per install, kept by whoever asks for it. */
class InstallationIdGenerator @Inject constructor(
  private val unique: Unique,
) {
  fun generate(): String = unique.generate()
}
