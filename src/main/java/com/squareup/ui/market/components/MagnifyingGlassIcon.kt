package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons

/**
 * Magnifying glass icon used by the market search field.
 */
@Composable
internal fun MagnifyingGlassIcon(): Painter =
  MarketIcons.magnifyingGlass()
