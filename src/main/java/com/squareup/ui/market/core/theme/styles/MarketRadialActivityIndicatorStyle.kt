package com.squareup.ui.market.core.theme.styles

import androidx.compose.runtime.Immutable
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.model.resources.DimenModel

/** Style for a radial activity indicator. */
@Immutable
data class MarketRadialActivityIndicatorStyle(
  val diameter: DimenModel,
  val tintColor: MarketColor,
  val strokeWidth: DimenModel
)
