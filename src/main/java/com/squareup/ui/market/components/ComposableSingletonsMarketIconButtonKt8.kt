package com.squareup.ui.market.components

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Back button with a maximum width of 25dp. */
@Suppress("TopLevelPropertyNaming")
val `lambda-16`: @Composable () -> Unit = {
  MarketIconButton(
      painter = `lambda-16-2`,
      contentDescription = "Back",
      modifier = Modifier.sizeIn(
          minWidth = 0.dp,
          minHeight = 0.dp,
          maxWidth = 25.dp,
          maxHeight = Dp.Infinity,
      ),
      onClick = {},
  )
}
