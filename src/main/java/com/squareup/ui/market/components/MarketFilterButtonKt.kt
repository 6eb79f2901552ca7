package com.squareup.ui.market.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import com.squareup.ui.market.core.components.defaults.FilterButtonDefaults
import com.squareup.ui.market.core.components.properties.FilterButton
import com.squareup.ui.market.core.dimension.scale
import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.styles.FilterButtonLayoutStyle
import com.squareup.ui.market.core.theme.styles.MarketAdditionalFiltersButtonStyle
import com.squareup.ui.market.core.theme.styles.MarketFilterButtonStyle
import com.squareup.ui.market.core.theme.styles.MarketIconOnlyFilterButtonStyle
import com.squareup.ui.market.dimension.roundToComposePx
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.layout.HeightToMinWidthMeasurePolicy

@Composable
internal fun MarketFilterButtonContainer(
  contentHeightPx: Int,
  style: FilterButtonLayoutStyle,
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  // A null top padding makes the vertical total 0 even when bottom is set; bottom only adds to a
  // present top. Example: top 8 and bottom 8 give 16.
  val verticalPaddingPx =
    style.padding.top?.roundToComposePx()?.plus(style.padding.bottom?.roundToComposePx() ?: 0) ?: 0
  // Right padding only adds to a present left padding; a null left gives 0.
  val horizontalPaddingPx =
    style.padding.left(LocalContext.current)
      ?.roundToComposePx()
      ?.plus(style.padding.right(LocalContext.current)?.roundToComposePx() ?: 0)
      ?: 0

  Layout(
    modifier = modifier.defaultMinSize(minHeight = style.minHeight.toComposeDp()),
    content = content,
    measurePolicy =
      remember(LocalDensity.current, style, contentHeightPx) {
        // The minimum width follows the height of a single line of content plus padding.
        val singleLineHeight = contentHeightPx + verticalPaddingPx
        // The lambda ignores its measured-height argument, so the minimum width stays tied to one
        // line even when the content wraps. Example: content 20px plus 16px padding gives a
        // single-line height of 36px.
        HeightToMinWidthMeasurePolicy(
          horizontalPaddingPx,
          verticalPaddingPx,
          { _: Int -> style.minWidthToHeight.scale(singleLineHeight).toInt() },
          false,
          true,
        )
      },
  )
}

public fun MarketStylesheet.filterButtonStyle(
  size: FilterButton.Size = FilterButton.Size.SMALL,
): MarketFilterButtonStyle =
  filterButtonStyles[size]

public fun MarketStylesheet.additionalFiltersButtonStyle(
  size: FilterButton.Size = FilterButtonDefaults.size,
): MarketAdditionalFiltersButtonStyle =
  additionalFiltersButtonStyle[size]

public fun MarketStylesheet.iconOnlyFilterButtonStyle(
  size: FilterButton.Size = FilterButtonDefaults.size,
): MarketIconOnlyFilterButtonStyle =
  iconOnlyFilterButtonStyle[size]
