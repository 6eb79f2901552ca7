package com.squareup.ui.market.core.graphics

import android.content.res.ColorStateList
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** An ARGB colour of the design system. */
@Immutable
@JvmInline
value class MarketColor(val argb: Int) {
  companion object {
    val TRANSPARENT = MarketColor(0)
  }
}

/** The colour a component takes in each visual state; unset states fall back to [normal]. */
@Immutable
data class MarketStateColors(
  val normal: MarketColor,
  val disabled: MarketColor = normal,
  val pressed: MarketColor = normal,
  val focused: MarketColor = normal,
  val selected: MarketColor = normal,
  val error: MarketColor = normal,
) {
  /** One colour for every state. */
  constructor(color: () -> Color) : this(MarketColor(color().toArgb()))
}

fun MarketStateColors.toColorStateList(): ColorStateList = ColorStateList(
  arrayOf(
    intArrayOf(-android.R.attr.state_enabled),
    intArrayOf(android.R.attr.state_pressed),
    intArrayOf(android.R.attr.state_focused),
    intArrayOf(android.R.attr.state_selected),
    intArrayOf(),
  ),
  intArrayOf(disabled.argb, pressed.argb, focused.argb, selected.argb, normal.argb)
)
