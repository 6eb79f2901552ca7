/*
 * Shows a cancellable overlay in a sheet through a Compose market dialog runner. Its steps match
 * ComposeBasedBladeOverlayDialogFactory: pass the cancel callback on as the dismiss handler, then
 * render the overlay content.
 */
package com.squareup.container.marketoverlay

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.squareup.market.workflow.LocalPosBackHandlerDispatcher
import com.squareup.market.workflow.PosWorkflowRendering
import com.squareup.pos.backhandler.RealPosBackHandlerDispatcher
import com.squareup.ui.market.modal.compose.ComposeMarketDialogRunner
import com.squareup.workflow1.ui.ViewEnvironment

internal class ComposeSheetModalDialogFactory(
  private val composeDialogRunner: ComposeMarketDialogRunner,
  private val posBackHandlerDispatcher: RealPosBackHandlerDispatcher
) : (CancellableOverlay<*>, ViewEnvironment) -> Unit {

  override fun invoke(newOverlay: CancellableOverlay<*>, newEnvironment: ViewEnvironment) {
    // A noOpOnCancel callback is not passed to setOnDismiss, so the runner keeps its earlier
    // dismiss handler, if any.
    newOverlay.onCancel.takeUnless { it == noOpOnCancel }
      ?.also { onDismiss ->
        composeDialogRunner.setOnDismiss(onDismiss)
      }
    composeDialogRunner.setContent {
      // Content rendered inside this provider gets posBackHandlerDispatcher through
      // LocalPosBackHandlerDispatcher.
      CompositionLocalProvider(
        LocalPosBackHandlerDispatcher provides posBackHandlerDispatcher
      ) {
        PosWorkflowRendering(
          rendering = newOverlay.content,
          viewEnvironment = newEnvironment.withMortarScreenComposeSupport(),
          modifier = Modifier
        )
      }
    }
  }
}
