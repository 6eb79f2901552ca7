/*
 * Bundles a modal's visual settings: its background, overlay color, dimension breakpoints each
 * paired with a layout style, a fallback layout, and enter and exit animations.
 */
package com.squareup.ui.market.core.theme.styles

import androidx.compose.runtime.Immutable
import com.squareup.ui.market.core.animation.MarketAnimation
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.model.resources.DimenModel

@Immutable
data class MarketModalStyle(
  val background: RectangleStyle,
  val overlayColor: MarketColor,
  val breakpoints: List<Pair<DimenModel, MarketModalLayoutStyle>>,
  val defaultLayout: MarketModalLayoutStyle,
  val enterAnimation: MarketAnimation,
  val exitAnimation: MarketAnimation
)
