/*
 * A float scale factor. Percentages are divided by 100, and scaled Ints are rounded: 150% of 7 is
 * 10.5, which becomes 11.
 */
package com.squareup.ui.market.core.dimension

import androidx.compose.runtime.Immutable
import kotlin.math.roundToInt

@Immutable
@JvmInline
value class MarketScale(val factor: Float) {
  companion object {
    fun fromScalingPercentage(percentage: Float) = MarketScale(percentage / 100f)
  }
}

fun MarketScale.scale(value: Int): Int = (value * factor).roundToInt()
