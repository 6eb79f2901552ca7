/*
 * Provides Compose layout helpers: padding conversion, a measure policy that keeps a node at least
 * as wide as a function of its height, and width totals for items in a line.
 * HeightToMinWidthMeasurePolicy measures every child inside the padding, sizes the node from the
 * largest child, and widens it through widthFromHeight. It answers intrinsic queries by the same
 * steps, so intrinsic and measured sizes follow one rule. Placer counts spacing only when its
 * horizontal arrangement is a LineArranger.
 */
package com.squareup.ui.market.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.model.resources.FourDimenModel

/**
 * A null side becomes 0.dp.
 */
@Composable
fun FourDimenModel.toComposePaddingValues(): PaddingValues = PaddingValues(
  start = start?.toComposeDp() ?: 0.dp,
  top = top?.toComposeDp() ?: 0.dp,
  end = end?.toComposeDp() ?: 0.dp,
  bottom = bottom?.toComposeDp() ?: 0.dp,
)

/**
 * Lays children over each other inside [horizontalPadding]/[verticalPadding] (totals of both
 * sides), and makes the node at least [widthFromHeight] of its height wide.
 */
class HeightToMinWidthMeasurePolicy(
  private val horizontalPadding: Int,
  private val verticalPadding: Int,
  private val widthFromHeight: (height: Int) -> Int,
  private val centerHorizontally: Boolean,
  private val centerVertically: Boolean = true,
) : MeasurePolicy {
  override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
    // Dropping the minimums lets children be smaller than the node, and the negative offset takes
    // the padding out of the maximums.
    val inner = constraints.copy(minWidth = 0, minHeight = 0).offset(-horizontalPadding, -verticalPadding)
    val placeables = measurables.map { it.measure(inner) }
    // With no children, both values are 0 and the node is just its padding.
    val contentWidth = placeables.maxOfOrNull { it.width } ?: 0
    val contentHeight = placeables.maxOfOrNull { it.height } ?: 0
    val height = constraints.constrainHeight(contentHeight + verticalPadding)
    // The width floor comes from the final, constrained height. Example: with horizontalPadding
    // 16, verticalPadding 8, widthFromHeight h to h and one 10 by 24 child, the height is 32 and
    // the width is max(26, 32) = 32.
    val width = constraints.constrainWidth(maxOf(contentWidth + horizontalPadding, widthFromHeight(height)))
    return layout(width, height) {
      placeables.forEach {
        // When centred, that child sits at x = (32 - 10) / 2 = 11; otherwise it sits at half the
        // horizontal padding, 8, which treats both sides as equal.
        val x = if (centerHorizontally) (width - it.width) / 2 else horizontalPadding / 2
        val y = if (centerVertically) (height - it.height) / 2 else verticalPadding / 2
        it.place(x, y)
      }
    }
  }

  // Children get the width minus the horizontal padding, clamped at 0; with no children the result
  // is just verticalPadding.
  override fun IntrinsicMeasureScope.minIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int) =
    (measurables.maxOfOrNull { it.minIntrinsicHeight(maxOf(0, width - horizontalPadding)) } ?: 0) + verticalPadding

  override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurables: List<IntrinsicMeasurable>, width: Int) =
    (measurables.maxOfOrNull { it.maxIntrinsicHeight(maxOf(0, width - horizontalPadding)) } ?: 0) + verticalPadding

  override fun IntrinsicMeasureScope.minIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int {
    val content = (measurables.maxOfOrNull { it.minIntrinsicWidth(innerHeight(height)) } ?: 0) + horizontalPadding
    // As in measure, the height at this width feeds widthFromHeight, so the intrinsic width also
    // respects the floor.
    val h = minIntrinsicHeight(measurables, content)
    return maxOf(content, widthFromHeight(h))
  }

  override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurables: List<IntrinsicMeasurable>, height: Int): Int {
    val content = (measurables.maxOfOrNull { it.maxIntrinsicWidth(innerHeight(height)) } ?: 0) + horizontalPadding
    val h = maxIntrinsicHeight(measurables, content)
    return maxOf(content, widthFromHeight(h))
  }

  /** The height left inside the vertical padding; an unbounded height stays unbounded. */
  private fun innerHeight(height: Int) = if (height == Constraints.Infinity) height else maxOf(0, height - verticalPadding)
}

/** Lays items in a line [spacing] px apart. */
class LineArranger<T>(val spacing: Int)

/** Places items with a [horizontal] and a [vertical] arrangement. */
class Placer<H, V>(val horizontal: H, val vertical: V) {
  /** The width [placeables] take side by side, with the line spacing between them. */
  fun totalWidth(placeables: List<androidx.compose.ui.layout.Placeable>): Int {
    // Any other horizontal arrangement counts as zero spacing.
    val spacing = (horizontal as? LineArranger<*>)?.spacing ?: 0
    // Spacing goes only between items: widths 10, 20 and 30 with spacing 8 give 60 + 2 × 8 = 76,
    // and an empty list gives 0.
    return placeables.sumOf { it.width } + spacing * maxOf(0, placeables.size - 1)
  }
}
