package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.preview.previewBackButtonIcon

/** Icon for the back button in `lambda-15`. */
@Suppress("TopLevelPropertyNaming")
val `lambda-15-2`: @Composable () -> Painter = { previewBackButtonIcon }
