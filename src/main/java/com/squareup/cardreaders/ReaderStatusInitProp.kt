/*
 * Workflow input: features.hasBattery decides whether battery status is awaited first.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.CardreaderType

data class ReaderStatusInitProp(
  val readerType: CardreaderType,
  val features: CardreaderFeatures
)
