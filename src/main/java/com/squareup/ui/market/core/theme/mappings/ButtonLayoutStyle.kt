/*
 * Holds button sizing: minimum height, width-to-height ratio, both paddings and content spacing;
 * MarketStylesheet.buttonStyles sets one per button size.
 */
package com.squareup.ui.market.core.theme.mappings

import androidx.compose.runtime.Immutable
import com.squareup.ui.market.core.dimension.MarketScale
import com.squareup.ui.model.resources.DimenModel

@Immutable
data class ButtonLayoutStyle(
  val minHeight: DimenModel,
  val minWidthToHeight: MarketScale,
  val verticalPadding: DimenModel,
  val horizontalPadding: DimenModel,
  val contentSpacing: DimenModel,
)
