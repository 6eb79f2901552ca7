/*
 * Picks the colour for a visual state and converts colours to Compose.
 */
package com.squareup.ui.market.graphics

import androidx.compose.ui.graphics.Color
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.market.core.graphics.MarketStateColors
import com.squareup.ui.market.indication.VisualIndicationState

/**
 * Color(Int) reads argb as a packed ARGB value.
 */
fun MarketColor.toComposeColor(): Color = Color(argb)

/** The colour for [state]: disabled, then error, pressed, focused, selected, else normal. */
fun MarketStateColors.currentColor(state: VisualIndicationState?): MarketColor = when {
  state == null -> normal
  !state.isEnabled -> disabled
  // Error outranks press, focus and selection but not disabled: a disabled state that also has an
  // error yields the disabled colour.
  state.hasError -> error
  state.isPressed -> pressed
  state.isFocused -> focused
  state.isSelected -> selected
  else -> normal
}

fun MarketStateColors.currentComposeColor(state: VisualIndicationState?): Color =
  currentColor(state).toComposeColor()
