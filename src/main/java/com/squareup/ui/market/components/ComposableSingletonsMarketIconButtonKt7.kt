package com.squareup.ui.market.components

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Back button with a minimum height of 200dp. */
@Suppress("TopLevelPropertyNaming")
val `lambda-15`: @Composable () -> Unit = {
  MarketIconButton(
      painter = `lambda-15-2`,
      contentDescription = "Back",
      modifier = Modifier.sizeIn(
          minWidth = 0.dp,
          minHeight = 200.dp,
          maxWidth = Dp.Infinity,
          maxHeight = Dp.Infinity,
      ),
      onClick = {},
  )
}
