/*
 * Describes an animation as a duration in milliseconds plus the control points of a cubic Bézier
 * easing curve.
 */
package com.squareup.ui.market.core.animation

import androidx.compose.runtime.Immutable

@Immutable
data class CubicBezierPoints(val x1: Float, val y1: Float, val x2: Float, val y2: Float)

@Immutable
data class MarketAnimation(val durationMillis: Int, val easing: CubicBezierPoints)
