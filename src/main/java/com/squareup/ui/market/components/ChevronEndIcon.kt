package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.graphics.chevronEnd
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons

/**
 * Chevron icon for [MarketRow]'s trailing drill accessory.
 */
@Composable
internal fun ChevronEndIcon(): Painter =
  MarketIcons.chevronEnd()
