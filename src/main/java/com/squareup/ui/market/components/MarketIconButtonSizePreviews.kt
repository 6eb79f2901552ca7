package com.squareup.ui.market.components

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.squareup.ui.market.preview.previewBackButtonIcon

/** Back button with a minimum width of 200dp. */
val backButtonMinWidth200Preview: @Composable () -> Unit = {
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

/** Back button with a minimum height of 200dp. */
val backButtonMinHeight200Preview: @Composable () -> Unit = {
  MarketIconButton(
      painter = backButtonMinHeight200Icon,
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

/** Icon for the back button in backButtonMinHeight200Preview. */
val backButtonMinHeight200Icon: @Composable () -> Painter = { previewBackButtonIcon }

/** Back button with a maximum width of 25dp. */
val backButtonMaxWidth25Preview: @Composable () -> Unit = {
  MarketIconButton(
      painter = backButtonMaxWidth25Icon,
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

/** Icon for the back button in backButtonMaxWidth25Preview. */
val backButtonMaxWidth25Icon: @Composable () -> Painter = { previewBackButtonIcon }

/** Back button with a maximum height of 25dp. */
val backButtonMaxHeight25Preview: @Composable () -> Unit = {
  MarketIconButton(
      painter = backButtonMaxHeight25Icon,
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

/** Icon for the back button in backButtonMaxHeight25Preview. */
val backButtonMaxHeight25Icon: @Composable () -> Painter = { previewBackButtonIcon }
