package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.graphics.backArrow
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons

/**
 * Back arrow icon used by the market search field.
 */
@Composable
internal fun BackArrowIcon(): Painter =
  MarketIcons.backArrow()
