package com.squareup.ui.market.components

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Back button with a maximum height of 25dp. */
@Suppress("TopLevelPropertyNaming")
val `lambda-17`: @Composable () -> Unit = {
  MarketIconButton(
      painter = `lambda-17-2`,
      contentDescription = "Back",
      modifier = Modifier.sizeIn(
          minWidth = 0.dp,
          minHeight = 0.dp,
          maxWidth = Dp.Infinity,
          maxHeight = 25.dp,
      ),
      onClick = {},
  )
}
