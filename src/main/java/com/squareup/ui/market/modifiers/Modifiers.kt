/*
 * Compose modifier helpers for Market components: one tags a node's semantics with its component
 * id, and the others paint a RectangleStyle as the node's background. The full background picks a
 * corner shape from the style, fills the node with the colour for the given indication state, and
 * adds a border only when the border width is positive. The top-corner variant rounds only the top
 * two corners and never draws a border.
 */
package com.squareup.ui.market.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import com.squareup.ui.market.components.CornerRadiusPercentage
import com.squareup.ui.market.components.core.MarketComponentId
import com.squareup.ui.market.core.theme.styles.RectangleStyle
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.graphics.currentComposeColor
import com.squareup.ui.market.indication.VisualIndicationState

/** Semantics key holding the Market component a node is, so tests and tools can find it. */
val MarketIdKey = SemanticsPropertyKey<MarketComponentId>("MarketId")
/**
 * Delegated property, so `marketId = id` inside a semantics block stores the value under
 * MarketIdKey.
 */
var SemanticsPropertyReceiver.marketId by MarketIdKey

fun Modifier.marketId(id: MarketComponentId): Modifier = semantics { marketId = id }

/** Fills and outlines the node with [style]'s colours for [visualIndicationState]. */
@Composable
fun Modifier.background(
  style: RectangleStyle,
  visualIndicationState: VisualIndicationState? = null,
): Modifier {
  // A CornerRadiusPercentage rounds by a percent of the shape's size; any other radius becomes a
  // fixed Dp radius.
  val shape = style.cornerRadius.let {
    if (it is CornerRadiusPercentage) RoundedCornerShape(it.percent) else RoundedCornerShape(it.toComposeDp())
  }
  val fill = background(style.backgroundColor.currentComposeColor(visualIndicationState), shape)
  val width = style.borderWidth.toComposeDp()
  // A zero or negative width skips the border call, so a 0dp border gives just the fill.
  return if (width.value <= 0f) fill
  else fill.border(width, style.borderColor.currentComposeColor(visualIndicationState), shape)
}

/** Like [background] but only the top corners are rounded (sheets, bars). */
@Composable
fun Modifier.topCornerBackground(style: RectangleStyle): Modifier {
  // Passes no indication state for the fill, unlike background above, and ignores the style's
  // border entirely.
  val radius = style.cornerRadius.toComposeDp()
  return background(
    style.backgroundColor.currentComposeColor(null),
    RoundedCornerShape(topStart = radius, topEnd = radius)
  )
}
