package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons
import com.squareup.ui.model.resources.DimenModel

/** The spacing scale of previews, in dp. */
object MarketDimens {
  const val dimen_1x = 8
  const val dimen_2x = 16
  const val dimen_10x = 80
}

@Composable
internal fun previewIcon(): Painter = MarketIcons.magnifyingGlass()

/** A size bound taken from the content's minimum intrinsic size. */
object MinIntrinsics : DimenModel {
  override fun toPx(density: Float, fontScale: Float) = 0f
}

/** A size bound taken from the content's maximum intrinsic size. */
object MaxIntrinsics : DimenModel {
  override fun toPx(density: Float, fontScale: Float) = Float.POSITIVE_INFINITY
}

@Composable
internal fun Text(text: String) = MarketLabel(text)

/** A one-choice dropdown body for previews. */
@Composable
internal fun OneChoice() = MarketDropdownMenuScope.Item(text = "One choice", onClick = {})
