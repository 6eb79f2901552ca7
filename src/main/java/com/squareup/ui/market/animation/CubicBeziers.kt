package com.squareup.ui.market.animation

import androidx.compose.animation.core.CubicBezierEasing
import com.squareup.ui.market.core.animation.CubicBezierPoints

/**
 * Converts this [CubicBezierPoints] to a Compose [CubicBezierEasing].
 */
fun CubicBezierPoints.toComposeCubicBezierEasing() =
  CubicBezierEasing(x1, y1, x2, y2)
