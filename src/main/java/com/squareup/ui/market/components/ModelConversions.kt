/*
 * Converts Compose colours, Dp, pixel Ints and Floats into Market model types. It also defines a
 * percentage-based corner radius model and an open/closed dropdown state that flips with the not
 * operator.
 */
package com.squareup.ui.market.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import com.squareup.ui.market.core.dimension.MarketScale
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.market.core.graphics.MarketStateColors
import com.squareup.ui.model.resources.DimenModel
import com.squareup.ui.model.resources.FixedDimen
import kotlin.math.roundToInt

fun Color.toModel(): MarketStateColors = MarketStateColors(MarketColor(toArgb()))
fun Dp.toDimenModel(): DimenModel = FixedDimen(value, FixedDimen.Unit.DP)
/**
 * roundToInt rounds to the nearest whole dp, with halves going up, so 1.5.dp becomes 2 and 1.4.dp
 * becomes 1.
 */
fun Dp.roundToDimenModel(): DimenModel = FixedDimen(value.roundToInt(), FixedDimen.Unit.DP)
/**
 * A bare Int is taken as pixels, not dp.
 */
fun Int.toDimenModel(): DimenModel = FixedDimen(this, FixedDimen.Unit.PX)
fun Float.toMarketScale(): MarketScale = MarketScale(this)

/** A corner radius as a percentage of the shorter side (50 makes a pill). */
data class CornerRadiusPercentage(val percent: Int) : DimenModel {
  override fun toPx(density: Float, fontScale: Float) = 0f

  fun wrapModel(): DimenModel = this
}

object MarketDropdownButton {
  enum class DropdownState {
    Open, Closed;

    /**
     * Enables !state: Open becomes Closed and Closed becomes Open.
     */
    operator fun not(): DropdownState = if (this == Open) Closed else Open
  }
}
