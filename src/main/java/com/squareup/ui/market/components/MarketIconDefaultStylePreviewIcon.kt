package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.preview.previewBackButtonIcon

/**
 * Preview-only button icon for the default style preview
 */
internal val MarketIconDefaultStylePreviewIcon: @Composable () -> Painter = {
  previewBackButtonIcon
}
