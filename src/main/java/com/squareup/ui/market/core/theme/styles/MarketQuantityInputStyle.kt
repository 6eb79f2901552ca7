/*
 * Groups the text and hint styling of a quantity input with its layout; text color varies by
 * state, while the hint uses one fixed color.
 */
package com.squareup.ui.market.core.theme.styles

import androidx.compose.runtime.Immutable
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.market.core.graphics.MarketStateColors

@Immutable
data class MarketQuantityInputStyle(
  val textStyle: MarketTextStyle,
  val textStateColors: MarketStateColors,
  val hintStyle: MarketTextStyle,
  val hintColor: MarketColor,
  val layout: MarketQuantityInputStyleLayout
)
