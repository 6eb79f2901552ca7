/*
 * Fills a GridScaffoldScope with seven buttons that together cover every cell of rows 0 to 2 and
 * columns 0 to 2, because two of the buttons span more than one cell. The call records whether
 * scope changed and skips when nothing changed, as the loop-based grid contents do. Each button
 * goes through CellButton, which turns its row, column and spans into a scope.cell modifier for a
 * MarketButton.
 */
package com.squareup.ui.market.components.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.squareup.ui.market.components.MarketButton

@Suppress("ClassName")
internal object GridScaffoldLambda3 : Function3<GridScaffoldScope, Composer, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override fun invoke(
    scope: GridScaffoldScope,
    composer: Composer,
    changed: Int,
  ) {
    var dirty = changed
    if (changed and 0b1110 == 0) {
      dirty = dirty or if (composer.changed(scope)) 0b0100 else 0b0010
    }
    if (dirty and 0b1011011 != 0b0010010 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(
        -158846339,
        dirty,
        -1,
        "com.squareup.ui.market.components.internal.ComposableSingletons\$GridScaffoldKt.lambda-3.<anonymous> (GridScaffold.kt:461)",
      )
      scope.CellButton(row = 0, col = 0, composer = composer, changed = 54)
      // A colSpan of 2 stretches this two-line button over columns 1 and 2 of row 0, so no
      // separate button is placed at 0,2.
      scope.CellButton(
        row = 0,
        col = 1,
        colSpan = 2,
        text = "Taller\nbutton",
        composer = composer,
        changed = 27702,
      )
      scope.CellButton(row = 1, col = 0, composer = composer, changed = 54)
      // A rowSpan of 2 lets this button cover cell 2,1 as well, which is why the row 2 calls skip
      // column 1.
      scope.CellButton(row = 1, col = 1, rowSpan = 2, composer = composer, changed = 438)
      scope.CellButton(row = 1, col = 2, composer = composer, changed = 54)
      scope.CellButton(row = 2, col = 0, composer = composer, changed = 54)
      scope.CellButton(row = 2, col = 2, composer = composer, changed = 54)
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }

  /**
   * The default label is built from the 0-based row and col, so here the label matches the cell
   * index, unlike the loop grids, which label from 1. Spans default to a single cell.
   */
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  private fun GridScaffoldScope.CellButton(
    row: Int,
    col: Int,
    rowSpan: Int = 1,
    colSpan: Int = 1,
    text: String = "[$row, $col]",
    composer: Composer,
    changed: Int,
  ) {
    // The replaceable group encloses the trace calls and the button, so this start call and the
    // end call at the bottom must stay paired.
    composer.startReplaceableGroup(375647216)
    if (isTraceInProgress()) traceEventStart(
      375647216,
      changed,
      -1,
      "com.squareup.ui.market.components.internal.ComposableSingletons\$GridScaffoldKt.lambda-3.<anonymous>.CellButton (GridScaffold.kt:468)",
    )
    MarketButton(
      text = text,
      onClick = { },
      modifier = cell(
        modifier = Modifier,
        row = row,
        col = col,
        rowSpan = rowSpan,
        colSpan = colSpan,
      ),
      composer = composer,
      // Forwards the caller's change bits for the text argument.
      changed = 48 or (14 and (changed shr 12)),
      changed1 = 0,
      mask = 2040,
    )
    if (isTraceInProgress()) traceEventEnd()
    composer.endReplaceableGroup()
  }
}
