package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.preview.previewBackButtonIcon

/**
 * Preview-only icon for the intrinsic max width preview
 */
internal val IntrinsicMaxWidthPreviewIcon: @Composable () -> Painter = {
  previewBackButtonIcon
}
