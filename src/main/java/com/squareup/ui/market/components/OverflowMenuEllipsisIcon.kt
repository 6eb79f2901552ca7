/*
 * Supplies the ellipsis icon from MarketIcons as a Painter whenever the object is invoked inside a
 * composable.
 */
package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons

@Suppress("Unused") internal object OverflowMenuEllipsisIcon {

  @Composable
  operator fun invoke(): Painter {
    return MarketIcons.ellipsis()
  }
}
