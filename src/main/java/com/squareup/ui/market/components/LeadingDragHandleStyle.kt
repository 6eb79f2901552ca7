package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import com.squareup.ui.market.components.reorderable.dragHandleStyle
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.styles.MarketDragHandleStyle
import com.squareup.ui.market.theme.marketStylesheet

/**
 * Drag handle style for [MarketRow]'s leading drag handle accessory, taken from the current
 * market stylesheet.
 */
@Composable
internal fun LeadingDragHandleStyle(): MarketDragHandleStyle =
  MarketContext.marketStylesheet().dragHandleStyle()
