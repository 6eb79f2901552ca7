package com.squareup.ui.market.components

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.squareup.ui.market.preview.previewBackButtonIcon

/** Back button with a minimum width of 200dp. */
@Suppress("TopLevelPropertyNaming")
val `lambda-14`: @Composable () -> Unit = {
  MarketIconButton(
      painter = { previewBackButtonIcon },
      contentDescription = "Back",
      modifier = Modifier.sizeIn(
          minWidth = 200.dp,
          minHeight = 0.dp,
          maxWidth = Dp.Infinity,
          maxHeight = Dp.Infinity,
      ),
      onClick = {},
  )
}
