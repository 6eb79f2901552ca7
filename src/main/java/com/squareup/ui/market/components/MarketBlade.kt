/*
 * Drives a blade modal from composition by passing the show flag, the dismiss callback and the
 * padded content to rememberMarketModal, along with a lambda that builds the dialog runner.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.squareup.ui.market.components.modal.rememberMarketModal
import com.squareup.ui.market.modal.compose.asComposeMarketDialogRunner
import com.squareup.ui.market.modal.runnerForBlade

/**
 * Shows or hides a blade modal from within a composable.
 */
@Composable
public fun MarketBlade(
  shouldShow: Boolean,
  dismissHandler: () -> Unit,
  content: @Composable (PaddingValues) -> Unit
) {
  // The context is read here because a CompositionLocal can only be read during composition, and
  // the runner lambda needs it.
  val context = LocalContext.current

  rememberMarketModal(
      shouldShow = shouldShow,
      dismissHandler = dismissHandler,
      content = content
  ) {
    runnerForBlade(context).asComposeMarketDialogRunner(context)
  }
}
