package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.preview.previewBackButtonIcon

/**
 * Preview-only button icon for the disabled state preview
 */
internal val MarketIconDisabledPreviewIcon: @Composable () -> Painter = {
  previewBackButtonIcon
}
