package com.squareup.cardreaders

/** What a connected reader model supports. */
data class CardreaderFeatures(
  val supportsTamper: Boolean,
  val hasBattery: Boolean,
  val supportsEmvStoreAndForward: Boolean,
)
