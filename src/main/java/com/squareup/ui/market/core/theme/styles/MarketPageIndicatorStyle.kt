/*
 * Holds the colors and dimensions for page indicator items, with separate fill and size values for
 * the selected item.
 */
package com.squareup.ui.market.core.theme.styles

import androidx.compose.runtime.Immutable
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.model.resources.DimenModel

@Immutable
data class MarketPageIndicatorStyle(
  val fill: MarketColor,
  val fillSelected: MarketColor,
  val spacing: DimenModel,
  val size: DimenModel,
  val sizeSelected: DimenModel
)
