/*
 * Supplies the filter icon as a composable painter lambda, resolving MarketIcons.filter() each
 * time it is composed.
 */
package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons

private val FilterIconPainter: @Composable () -> Painter = {
  MarketIcons.filter()
}
