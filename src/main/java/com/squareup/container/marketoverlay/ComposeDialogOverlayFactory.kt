/*
 * Pushes a cancellable overlay into a Compose Market dialog runner. It sets the runner's dismiss
 * action from the overlay and replaces the dialog content with the overlay's rendering. While
 * rendering, the back-handler dispatcher is provided as a composition local, and the environment
 * gains Mortar screen Compose support.
 */
package com.squareup.container.marketoverlay

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.squareup.market.workflow.LocalPosBackHandlerDispatcher
import com.squareup.market.workflow.PosWorkflowRendering
import com.squareup.pos.backhandler.RealPosBackHandlerDispatcher
import com.squareup.ui.market.modal.compose.ComposeMarketDialogRunner
import com.squareup.workflow1.ui.ViewEnvironment

class ComposeDialogOverlayFactory(
  private val composeDialogRunner: ComposeMarketDialogRunner,
  private val posBackHandlerDispatcher: RealPosBackHandlerDispatcher
) : (CancellableOverlay<*>, ViewEnvironment) -> Unit {
  override fun invoke(
    newOverlay: CancellableOverlay<*>,
    newEnvironment: ViewEnvironment
  ) {
    // Only a real cancel handler is used as the dismiss action.
    if (newOverlay.onCancel !== noOpOnCancel) {
      composeDialogRunner.onDismiss = newOverlay.onCancel
    }
    composeDialogRunner.setContent {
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
