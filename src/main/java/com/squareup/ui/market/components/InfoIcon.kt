package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons

/**
 * Info icon for [MarketRow]'s trailing tooltip accessory.
 */
@Composable
internal fun InfoIcon(): Painter = MarketIcons.info()
