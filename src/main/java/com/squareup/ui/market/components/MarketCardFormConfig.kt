/*
 * Holds whether a card form shows a ZIP code field, plus that field's label and optional hint.
 */
package com.squareup.ui.market.components

import androidx.compose.runtime.Immutable
import com.squareup.ui.market.text.TextValue

@Immutable
data class MarketCardFormConfig(
  val showZipCode: Boolean,
  val zipCodeLabel: TextValue,
  val zipCodeHint: String? = null,
)
