package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons

/**
 * Grip icon for [MarketRow]'s leading drag handle accessory.
 */
@Composable
internal fun LeadingDragHandleIcon(): Painter =
  MarketIcons.gripDotsVertical()
