/*
 * Returns previewBackButtonIcon as the Painter when invoked during composition.
 */
package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.preview.previewBackButtonIcon

/**
 * Callers write ButtonGroupBackIconPainter() through the invoke operator.
 */
@Suppress("Unused") internal object ButtonGroupBackIconPainter {

  @Composable
  operator fun invoke(): Painter {
    return previewBackButtonIcon
  }
}
