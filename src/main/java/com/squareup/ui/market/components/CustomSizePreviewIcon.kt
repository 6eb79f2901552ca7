package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.preview.previewBackButtonIcon

/**
 * Preview-only icon for the custom size preview
 */
internal val CustomSizePreviewIcon: @Composable () -> Painter = {
  previewBackButtonIcon
}
