/*
 * Holds the immutable sizing, spacing and state-colored icon styling for a Market icon button; the
 * background is nullable, and the minimum width and the maximum width and height default to null.
 */
package com.squareup.ui.market.core.theme.styles

import androidx.compose.runtime.Immutable
import com.squareup.ui.market.core.dimension.MarketScale
import com.squareup.ui.market.core.graphics.MarketStateColors
import com.squareup.ui.model.resources.DimenModel

@Immutable public data class MarketIconButtonStyle(
  val iconColor: MarketStateColors,
  val background: RectangleStyle?,
  val minHeight: DimenModel,
  val widthToHeight: MarketScale,
  val padding: DimenModel,
  val contentSpacing: DimenModel,
  val minWidth: DimenModel? = null,
  val maxWidth: DimenModel? = null,
  val maxHeight: DimenModel? = null,
)
