/*
 * Turns icons into Compose painters and picks arrows and chevrons by layout direction.
 */
package com.squareup.ui.market.graphics

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.squareup.ui.market.icons.MarketIcon
import com.squareup.ui.market.icons.MarketIcons

/**
 * rememberVectorPainter keeps one painter across recompositions for the same imageVector.
 */
@Composable
fun MarketIcon.painter(): Painter = rememberVectorPainter(imageVector)

/**
 * Lets an icon be called like a function, as icon(), with the same result as painter().
 */
@Composable
operator fun MarketIcon.invoke(): Painter = painter()

/** Back points left, or right in right-to-left layouts. */
val MarketIcons.backArrow: MarketIcon
  @Composable get() = if (LocalLayoutDirection.current == LayoutDirection.Rtl) arrowRight else arrowLeft

/** The chevron pointing to the end side. */
val MarketIcons.chevronEnd: MarketIcon
  @Composable get() = if (LocalLayoutDirection.current == LayoutDirection.Rtl) chevronLeft else chevronRight
