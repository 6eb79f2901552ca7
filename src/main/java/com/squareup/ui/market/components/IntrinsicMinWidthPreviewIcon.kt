package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.preview.previewBackButtonIcon

/**
 * Preview-only icon for the intrinsic min width preview
 */
internal val IntrinsicMinWidthPreviewIcon: @Composable () -> Painter = {
  previewBackButtonIcon
}
