/*
 * Lays children out on a fixed grid of rows and columns. Each child claims a cell through
 * GridScaffoldScope's cell modifier, which attaches a Cell as parent data. The Layout reads those
 * cells, measures each child at its spanned width, sizes each row from its single-row cells and
 * places every child at its column offset and row top.
 */
package com.squareup.ui.market.components.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize

/**
 * The incoming parentData is ignored and the Cell itself is returned, so the Layout reads it back
 * with a plain cast.
 */
private data class Cell(val row: Int, val col: Int, val rowSpan: Int, val colSpan: Int) : ParentDataModifier {
  override fun Density.modifyParentData(parentData: Any?) = this@Cell
}

object GridScaffoldScope {
  fun Modifier.cell(row: Int, col: Int, rowSpan: Int = 1, colSpan: Int = 1): Modifier =
    then(Cell(row, col, rowSpan, colSpan))

  @JvmName("cellOf")
  fun cell(modifier: Modifier, row: Int, col: Int, rowSpan: Int = 1, colSpan: Int = 1): Modifier =
    modifier.cell(row, col, rowSpan, colSpan)
}

/**
 * [rows] x [columns] cells [spacing] apart; equal-width columns (the width shared out when bounded, else the widest
 * cell); each row is as tall as its tallest single-row cell. Children without a cell are not shown.
 */
@Composable
fun GridScaffold(
  rows: Int,
  columns: Int,
  modifier: Modifier = Modifier,
  spacing: DpSize = DpSize.Zero,
  content: @Composable GridScaffoldScope.() -> Unit,
) {
  Layout({ GridScaffoldScope.content() }, modifier) { measurables, constraints ->
    val gap = spacing.width.roundToPx()
    val rowGap = spacing.height.roundToPx()
    // Children without a Cell, or whose row or column falls outside the grid, are dropped here and
    // are never measured or placed.
    val cells = measurables.mapNotNull { m -> (m.parentData as? Cell)?.let { m to it } }
      .filter { (_, c) -> c.row in 0 until rows && c.col in 0 until columns }
    val colWidth = if (constraints.hasBoundedWidth) {
      // With maxWidth 300, a gap of 10 and 3 columns, each column is (300 - 20) / 3 = 93. The
      // maxOf(0, …) stops gaps wider than the space from giving a negative width.
      maxOf(0, (constraints.maxWidth - gap * (columns - 1)) / columns)
    } else {
      // When the width is unbounded, each child's intrinsic width is shared evenly over the
      // columns it spans, and the widest share wins. With no cells the width is 0.
      cells.maxOfOrNull { (m, c) -> m.maxIntrinsicWidth(Constraints.Infinity) / c.colSpan } ?: 0
    }
    // A span covers its columns plus the gaps between them: colSpan 2 at 93 with a gap of 10 gives
    // 196.
    fun width(c: Cell) = colWidth * c.colSpan + gap * (c.colSpan - 1)
    val placeables = cells.map { (m, c) -> m.measure(Constraints(maxWidth = width(c))) to c }
    val rowHeights = IntArray(rows)
    // Cells spanning several rows add nothing to the row heights, so they can reach past the rows
    // they start in.
    placeables.filter { it.second.rowSpan == 1 }.forEach { (p, c) -> rowHeights[c.row] = maxOf(rowHeights[c.row], p.height) }
    // Prefix sums of the row heights, with rowGap added after every row except the last. Heights
    // 20 and 30 with a gap of 8 give tops 0, 28 and 58, and the last entry is the total height.
    val rowTops = IntArray(rows + 1).also { for (r in 0 until rows) it[r + 1] = it[r] + rowHeights[r] + if (r < rows - 1) rowGap else 0 }
    val width = constraints.constrainWidth(colWidth * columns + gap * (columns - 1))
    layout(width, constraints.constrainHeight(rowTops[rows])) {
      // placeRelative mirrors the x offset in right-to-left layouts.
      placeables.forEach { (p, c) -> p.placeRelative(c.col * (colWidth + gap), rowTops[c.row]) }
    }
  }
}
