/*
 * Shows a cancellable overlay through a Compose market dialog runner. Each call hands the
 * overlay's cancel callback to the runner as its dismiss handler. It then replaces the runner's
 * content with the overlay's content, rendered under the given environment and back handler
 * dispatcher.
 */
package com.squareup.container.marketoverlay

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.squareup.market.workflow.LocalPosBackHandlerDispatcher
import com.squareup.market.workflow.PosWorkflowRendering
import com.squareup.pos.backhandler.RealPosBackHandlerDispatcher
import com.squareup.ui.market.modal.compose.ComposeMarketDialogRunner
import com.squareup.workflow1.ui.ViewEnvironment

internal class ComposeBasedBladeOverlayDialogFactory(
  private val composeDialogRunner: ComposeMarketDialogRunner,
  private val posBackHandlerDispatcher: RealPosBackHandlerDispatcher
) : (CancellableOverlay<*>, ViewEnvironment) -> Unit {
  override fun invoke(
    newOverlay: CancellableOverlay<*>,
    newEnvironment: ViewEnvironment
  ) {
    // When the overlay's callback is the shared noOpOnCancel, setOnDismiss is skipped, so the
    // runner keeps any dismiss handler it already had.
    newOverlay.onCancel.takeUnless { it == noOpOnCancel }
      ?.also { onDismiss ->
        composeDialogRunner.setOnDismiss(onDismiss)
      }

    composeDialogRunner.setContent {
      // Provides posBackHandlerDispatcher to the composition so that back handling inside the
      // rendered content reaches this dispatcher.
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
