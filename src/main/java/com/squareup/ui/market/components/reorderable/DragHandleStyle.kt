/*
 * Returns the stylesheet's standard drag handle style unchanged.
 */
package com.squareup.ui.market.components.reorderable

import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.styles.MarketDragHandleStyle

fun MarketStylesheet.dragHandleStyle(): MarketDragHandleStyle = standardDragHandleStyle
