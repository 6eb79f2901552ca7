// Own missing code: what the card form asks for beyond the card itself.
package com.squareup.ui.market.components

import androidx.compose.runtime.Immutable
import com.squareup.ui.market.text.TextValue

@Immutable
data class MarketCardFormConfig(
  val showZipCode: Boolean,
  val zipCodeLabel: TextValue,
  val zipCodeHint: String? = null,
)
