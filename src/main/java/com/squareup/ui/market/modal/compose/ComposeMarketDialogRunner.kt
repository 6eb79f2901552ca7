package com.squareup.ui.market.modal.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import com.squareup.ui.market.modal.MarketDialogRunner
import com.squareup.ui.market.modal.runnerForSheet

/** Shows Compose content in [runner]'s dialog; [onDismiss] runs when the user cancels it. */
class ComposeMarketDialogRunner(private val runner: MarketDialogRunner) {
  private val view = ComposeView(runner.context)

  var onDismiss: () -> Unit
    get() = runner.onDismiss
    set(value) { runner.onDismiss = value }

  @JvmName("updateOnDismiss")
  fun setOnDismiss(onDismiss: () -> Unit) {
    this.onDismiss = onDismiss
  }

  /** Composes [content] under [parent] (so it sees the caller's theme) when given. */
  fun setParentCompositionContext(parent: CompositionContext?) = view.setParentCompositionContext(parent)

  /** Replaces the content and shows the dialog. */
  fun setContent(content: @Composable () -> Unit) {
    view.setContent(content)
    runner.show(view)
  }

  fun dismiss() = runner.dismiss()
}

fun MarketDialogRunner.asComposeMarketDialogRunner(context: Context): ComposeMarketDialogRunner =
  ComposeMarketDialogRunner(this)

/** A runner showing Compose content as a bottom sheet. */
fun composeRunnerForSheet(context: Context): ComposeMarketDialogRunner =
  ComposeMarketDialogRunner(runnerForSheet(context))
