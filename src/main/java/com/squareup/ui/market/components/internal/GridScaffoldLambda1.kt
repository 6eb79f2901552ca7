/*
 * Draws four rows of three MarketButtons inside a GridScaffoldScope. The loop counters start at 1
 * for the "[row, col]" labels and are lowered by 1 for scope.cell, so the button labelled [1, 1]
 * sits in cell 0,0 and [4, 3] sits in cell 3,2. Each call first records whether scope changed,
 * then either runs the body between trace markers or skips to the end of its group.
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
internal object GridScaffoldLambda1 : Function3<GridScaffoldScope, Composer, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override fun invoke(
    scope: GridScaffoldScope,
    composer: Composer,
    changed: Int,
  ) {
    var dirty = changed
    // If the caller left the scope bits unset, the composer is asked whether scope changed, and
    // the answer is recorded as 0b0100 for changed or 0b0010 for unchanged.
    if (changed and 0b1110 == 0) {
      dirty = dirty or if (composer.changed(scope)) 0b0100 else 0b0010
    }
    if (dirty and 0b1011011 != 0b0010010 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(
        1639491226,
        dirty,
        -1,
        "com.squareup.ui.market.components.internal.ComposableSingletons\$GridScaffoldKt.lambda-1.<anonymous> (GridScaffold.kt:438)",
      )
      for (row in 1..4) {
        // Each row opens its own replaceable group, and the group is closed after that row's three
        // buttons, so the start and end calls must stay paired.
        composer.startReplaceableGroup(-1906465624)
        for (col in 1..3) {
          MarketButton(
            text = "[$row, $col]",
            onClick = { },
            modifier = scope.cell(modifier = Modifier, row = row - 1, col = col - 1),
            composer = composer,
            changed = 48,
            changed1 = 0,
            mask = 2040,
          )
        }
        composer.endReplaceableGroup()
      }
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
