/*
 * Shows a GridScaffold of 4 rows and 3 columns with 4 dp spacing in both directions, using the
 * shared lambda-1 content that puts one button in each of the twelve cells. The body runs when the
 * changed bits differ from 0b0010 or the composer is not skipping. Otherwise skipToGroupEnd leaves
 * the earlier output in place.
 */
package com.squareup.ui.market.components.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@Suppress("ClassName")
internal object GridScaffoldLambda2 : Function2<Composer, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(
        245505457,
        changed,
        -1,
        "com.squareup.ui.market.components.internal.ComposableSingletons\$GridScaffoldKt.lambda-2.<anonymous> (GridScaffold.kt:433)",
      )
      GridScaffold(
        rows = 4,
        columns = 3,
        spacing = DpSize(4.dp, 4.dp),
        content = `ComposableSingletons$GridScaffoldKt`.`lambda-1`,
        composer = composer,
        changed = 27702,
        mask = 4,
      )
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
