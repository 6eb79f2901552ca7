/*
 * Ties a dialog runner to composition. The runner is created once and remembered, its dismiss
 * callback is refreshed on every recomposition, and a DisposableEffect keyed on shouldShow sets
 * the content when shown and dismisses the runner when hidden or when leaving composition.
 */
package com.squareup.ui.market.components.modal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.layout.toComposePaddingValues
import com.squareup.ui.market.modal.compose.ComposeMarketDialogRunner
import com.squareup.ui.market.theme.marketStylesheet

/**
 * While [shouldShow], shows [content] in the runner [runnerFactory] makes (once); cancelling it
 * calls [dismissHandler]. Leaving composition closes it.
 */
@Composable
fun rememberMarketModal(
  shouldShow: Boolean,
  dismissHandler: () -> Unit,
  content: @Composable (PaddingValues) -> Unit,
  runnerFactory: () -> ComposeMarketDialogRunner,
): ComposeMarketDialogRunner {
  // runnerFactory is called only on the first composition; factories passed later are ignored.
  val runner = remember { runnerFactory() }
  val parent = rememberCompositionContext()
  // The content set on the runner reads this state, so new content lambdas reach the dialog
  // without calling setContent again.
  val currentContent = rememberUpdatedState(content)
  val padding = MarketContext.marketStylesheet().modalsBladeStyle.modalStyle.defaultLayout.padding.toComposePaddingValues()
  runner.onDismiss = dismissHandler
  // When shouldShow changes, the old effect's onDispose dismisses the runner before the new branch
  // runs.
  DisposableEffect(shouldShow) {
    if (shouldShow) {
      runner.setParentCompositionContext(parent)
      runner.setContent { currentContent.value(padding) }
    } else {
      runner.dismiss()
    }
    onDispose { runner.dismiss() }
  }
  return runner
}
