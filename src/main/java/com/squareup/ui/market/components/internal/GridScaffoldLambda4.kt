/*
 * Shows a GridScaffold of 3 rows and 3 columns with 4 dp spacing in both directions. Its content
 * is the shared lambda-3, which includes one button spanning two columns and one spanning two
 * rows. As in the other grid hosts, the body runs only when the changed bits differ from 0b0010 or
 * the composer is not skipping; otherwise skipToGroupEnd is called.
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
internal object GridScaffoldLambda4 : Function2<Composer, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(
        1033271110,
        changed,
        -1,
        "com.squareup.ui.market.components.internal.ComposableSingletons\$GridScaffoldKt.lambda-4.<anonymous> (GridScaffold.kt:455)",
      )
      GridScaffold(
        rows = 3,
        columns = 3,
        spacing = DpSize(4.dp, 4.dp),
        content = `ComposableSingletons$GridScaffoldKt`.`lambda-3`,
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
