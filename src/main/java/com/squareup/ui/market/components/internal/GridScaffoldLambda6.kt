/*
 * Shows the four-row, three-column GridScaffold with 4 dp spacing and asks it to take all
 * available size through Modifier.fillMaxSize. The grid is filled with the lambda-5 buttons, one
 * button for each of its twelve cells. The body runs when the changed bits differ from 0b0010 or
 * when the composer is not skipping.
 */
package com.squareup.ui.market.components.internal

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@Suppress("ClassName")
internal object GridScaffoldLambda6 : Function2<Composer, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
    // When neither condition holds, skipToGroupEnd keeps the grid drawn on an earlier pass instead
    // of building it again.
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) traceEventStart(
        -1691953558,
        changed,
        -1,
        "com.squareup.ui.market.components.internal.ComposableSingletons\$GridScaffoldKt.lambda-6.<anonymous> (GridScaffold.kt:490)",
      )
      // This call passes a modifier, which the lambda-2 host leaves at its default, and it also
      // passes different changed and mask values.
      GridScaffold(
        rows = 4,
        columns = 3,
        modifier = Modifier.fillMaxSize(),
        spacing = DpSize(4.dp, 4.dp),
        content = `ComposableSingletons$GridScaffoldKt`.`lambda-5`,
        composer = composer,
        changed = 28086,
        mask = 0,
      )
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
