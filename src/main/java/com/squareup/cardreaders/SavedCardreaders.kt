package com.squareup.cardreaders

/** The Bluetooth readers the seller has paired, kept in device settings. */
data class SavedCardreaders(
  val cardreaders: List<CardreaderIdentifier.BleCardreaderIdentifier> = emptyList(),
)
