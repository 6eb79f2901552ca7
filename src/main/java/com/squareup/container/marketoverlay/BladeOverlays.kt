package com.squareup.container.marketoverlay

import android.content.Context
import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.stylesheet
import com.squareup.ui.market.core.theme.styles.ModalsBladeStyle
import com.squareup.ui.market.designtokens.market.MarketHorizontalSizeClass
import com.squareup.ui.market.modal.compose.ComposeMarketDialogRunner
import com.squareup.ui.market.modal.compose.asComposeMarketDialogRunner
import com.squareup.ui.market.modal.compose.composeRunnerForSheet
import com.squareup.ui.market.modal.runnerForBlade
import com.squareup.workflow1.ui.Screen

/**
 * Create an instance of [CancellableOverlay] that uses Blades under the hood.
 *
 * @param styleTransform can be used to customize the Blade based on the [ModalsBladeStyle].
 */
fun <C : Screen> BladeOverlay(
  content: C,
  name: String? = null,
  styleTransform: (ModalsBladeStyle) -> ModalsBladeStyle = { it },
  onCancel: () -> Unit
): CancellableOverlay<C> {
  // Only Compose content gets the Compose blade, which is the only path that applies
  // styleTransform.
  if (isComposeContent(content)) {
    return ComposeBasedBladeOverlay(
      content = content,
      name = name,
      styleTransform = styleTransform,
      onCancel = onCancel
    )
  }

  // The View-based overlay takes no styleTransform, so any customization passed in is dropped
  // here.
  return ViewBasedBladeOverlay(
    content = content,
    name = name,
    onCancel = onCancel
  )
}

/**
 * Create a ComposeMarketDialog runner that renders blades. Falling back
 * to being a sheet in Compact width.
 */
fun composeRunnerForBlade(
  context: Context,
  styleTransform: (ModalsBladeStyle) -> ModalsBladeStyle = { it },
): ComposeMarketDialogRunner {
  // Compact horizontal width falls back to a sheet, and styleTransform is ignored in that branch.
  return if (context.stylesheet<MarketStylesheet>().sizeClass.horizontal == MarketHorizontalSizeClass.COMPACT) {
    composeRunnerForSheet(context)
  } else {
    // Wider size classes get a real blade, styled through styleTransform.
    runnerForBlade(context, styleTransform).asComposeMarketDialogRunner(context)
  }
}
