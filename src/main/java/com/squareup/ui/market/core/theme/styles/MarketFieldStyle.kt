/*
 * Bundles the immutable styling a Market text field uses: text with its state colors, background,
 * title, hint and layout, with nested types splitting the background and the title by field state.
 */
package com.squareup.ui.market.core.theme.styles

import androidx.compose.runtime.Immutable
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.market.core.graphics.MarketStateColors

@Immutable public data class MarketFieldStyle(
  val textStyle: MarketTextStyle,
  val textStateColors: MarketStateColors,
  val background: BackgroundStyle,
  val titleStyle: TitleStyle,
  val hintStyle: MarketTextStyle,
  val hintColor: MarketColor,
  val layout: MarketFieldStyleLayout
) {

  @Immutable public data class BackgroundStyle(
    val normal: RectangleStyle,
    val focused: RectangleStyle
  )

  /**
   * Floating and expanded title text each carry their own text style and state colors.
   */
  @Immutable public data class TitleStyle(
    val floatingTextStyle: MarketTextStyle,
    val floatingTextColors: MarketStateColors,
    val expandedTextStyle: MarketTextStyle,
    val expandedTextColors: MarketStateColors,
  )
}
