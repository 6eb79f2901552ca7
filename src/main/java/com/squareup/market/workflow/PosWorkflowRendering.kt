/*
 * Draws a workflow Screen through WorkflowRendering, giving it a view environment extended with a
 * POS back handler built from the LocalPosBackHandlerDispatcher value current in the composition.
 */
package com.squareup.market.workflow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.squareup.pos.backhandler.withPosBackHandler
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.compose.WorkflowRendering

/**
 * A [WorkflowRendering] that sets up a POS-compatible [LocalPosBackHandlerDispatcher].
 */
@Composable
fun <RenderingT : Screen> PosWorkflowRendering(
  rendering: RenderingT,
  viewEnvironment: ViewEnvironment,
  modifier: Modifier = Modifier,
) {
  // The rendering and modifier pass through unchanged; only the environment is replaced.
  WorkflowRendering(
    rendering,
    viewEnvironment.withPosBackHandler(LocalPosBackHandlerDispatcher.current),
    modifier
  )
}
