/*
 * Returns previewBackButtonIcon as a Painter, the same icon ButtonGroupBackIconPainter gives, when
 * invoked during composition.
 */
package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.preview.previewBackButtonIcon

@Suppress("Unused") internal object ButtonGroupSecondBackIconPainter {

  @Composable
  operator fun invoke(): Painter {
    return previewBackButtonIcon
  }
}
