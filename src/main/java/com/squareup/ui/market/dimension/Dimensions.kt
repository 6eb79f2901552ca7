/*
 * Converts DimenModel sizes to Compose pixels and dp using the current density and font scale, and
 * converts a painter Size to a DpSize.
 */
package com.squareup.ui.market.dimension

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.squareup.ui.model.resources.DimenModel
import kotlin.math.roundToInt

/**
 * Both density and fontScale come from LocalDensity, so the result follows the composition's font
 * scale.
 */
@Composable
fun DimenModel.toComposePx(): Float = LocalDensity.current.let { toPx(it.density, it.fontScale) }

@Composable
fun DimenModel.roundToComposePx(): Int = toComposePx().roundToInt()

/** Outside composition: [density] gives the scale, [resources] the font scale. */
fun DimenModel.roundToComposePx(density: Density, resources: Resources): Int =
  toPx(density.density, resources.configuration.fontScale).roundToInt()

/**
 * Divides the pixels by density alone, so any font scaling in the pixel value is kept in the dp
 * value.
 */
@Composable
fun DimenModel.toComposeDp(): Dp = (toComposePx() / LocalDensity.current.density).dp

/**
 * Returns a square size with both sides equal.
 */
@Composable
fun DimenModel.toDpSize(): DpSize = toComposeDp().let { DpSize(it, it) }

/** A painter's intrinsic pixel size in dp; an unspecified size is zero. */
@Composable
fun Size.toSizeDp(): DpSize =
  if (this == Size.Unspecified) DpSize.Zero
  else with(LocalDensity.current) { DpSize(width.toDp(), height.toDp()) }
