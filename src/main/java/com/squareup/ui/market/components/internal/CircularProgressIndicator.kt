/*
 * Draws an endless spinner. An infinite transition turns an angle once per second at constant
 * speed, and on each frame the canvas draws a round-capped 270-degree arc that starts at that
 * angle.
 */
package com.squareup.ui.market.components.internal

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

@Composable
internal fun CircularProgressIndicator(modifier: Modifier, color: Color, strokeWidth: Dp) {
  // The angle jumps from 360 back to 0 on each restart, which looks seamless because both values
  // point the same way.
  val rotation by rememberInfiniteTransition("spinner").animateFloat(
    0f, 360f, infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart), "rotation"
  )
  Canvas(modifier) {
    val stroke = strokeWidth.toPx()
    // Half the stroke is inset so that the stroke stays inside the canvas. On a 48px canvas with a
    // 4px stroke, the arc's box is 44px square at (2, 2), and the smaller side keeps it circular.
    val inset = stroke / 2
    // Compose measures angles clockwise from 3 o'clock, so subtracting 90 makes the arc start at
    // the top when the rotation is 0.
    drawArc(
      color = color,
      startAngle = rotation - 90f,
      sweepAngle = 270f,
      useCenter = false,
      topLeft = Offset(inset, inset),
      size = Size(size.minDimension - stroke, size.minDimension - stroke),
      style = Stroke(stroke, cap = StrokeCap.Round),
    )
  }
}
