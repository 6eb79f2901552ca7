/*
 * Converts Market text styles and alignments to their Compose forms. Sizes are resolved to pixels
 * at the current density and font scale and then turned back into sp. Where the style sets no line
 * height or alignment, the Compose unspecified values are used instead.
 */
package com.squareup.ui.market.theme.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.squareup.ui.market.core.text.MarketTextAlignment
import com.squareup.ui.market.core.theme.styles.MarketTextStyle
import com.squareup.ui.model.resources.DimenModel

/** The line height if set, else the font size: the height one line of this text takes. */
val MarketTextStyle.lineHeightOrFontSize: DimenModel get() = (lineHeight ?: fontSize).size

@JvmName("lineHeightOrFontSizeOf")
fun MarketTextStyle.getLineHeightOrFontSize(): DimenModel = lineHeightOrFontSize

fun MarketTextAlignment.toComposeTextAlign(): TextAlign = when (this) {
  MarketTextAlignment.Start -> TextAlign.Start
  MarketTextAlignment.End -> TextAlign.End
  MarketTextAlignment.Center -> TextAlign.Center
  MarketTextAlignment.Left -> TextAlign.Left
  MarketTextAlignment.Right -> TextAlign.Right
}

/** This style as a Compose [TextStyle] drawn in [color]. */
@Composable
fun MarketTextStyle.toComposeTextStyle(color: Color, align: MarketTextAlignment? = textAlign): TextStyle {
  val density = LocalDensity.current
  // Goes through pixels so that each unit of the dimension keeps its meaning. For example, 16sp at
  // density 2 and font scale 1.3 is 41.6px, which turns back into 16sp. A dp size stays fixed:
  // 16dp there is 32px, about 12.3sp, which Compose draws again as 32px.
  fun DimenModel.sp(): TextUnit = with(density) { toPx(density.density, density.fontScale).toSp() }
  return TextStyle(
    color = color,
    fontSize = fontSize.size.sp(),
    fontWeight = fontWeight,
    lineHeight = lineHeight?.size?.sp() ?: TextUnit.Unspecified,
    textAlign = align?.toComposeTextAlign() ?: TextAlign.Unspecified,
  )
}
