/*
 * Draws a square activity indicator whose look depends on a LoadingState: a spinning circular
 * indicator while loading, or a painter image inside a ring once completed. Size, stroke width and
 * tint all come from a MarketRadialActivityIndicatorStyle, which radialActivityIndicatorStyle
 * looks up in the stylesheet by size. The style's diameter becomes both the width and the height
 * on the caller's modifier. The same tint colours the spinner, the image and the ring. The
 * previews render each state at several sizes, and inside parent boxes that are larger, smaller or
 * not square.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.components.core.MarketRadialActivityIndicatorId
import com.squareup.ui.market.components.internal.CircularProgressIndicator
import com.squareup.ui.market.core.components.defaults.RadialActivityIndicatorDefaults
import com.squareup.ui.market.core.components.properties.RadialActivityIndicator
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.RadialActivityIndicatorInputs
import com.squareup.ui.market.core.theme.styles.MarketRadialActivityIndicatorStyle
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.dimension.toComposePx
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.graphics.toComposeColor
import com.squareup.ui.market.icons.MarketIcons
import com.squareup.ui.market.modifiers.marketId
import com.squareup.ui.market.preview.PreviewMarketThemes
import com.squareup.ui.market.theme.marketStylesheet

/**
 * A [MarketRadialActivityIndicator] is used to indicate an ongoing activity of unknown duration.
 * It can also be used to represent the completion of an activity with varying degrees of success.
 *
 * @param contentDescription The content description for readers to understand what is loading.
 * @param modifier The [Modifier] to be applied to this activity indicator.
 * @param state The current [LoadingState]
 * @param completedPainter A [Painter] for when the [state] is [LoadingState.Completed], see
 *   [LoadingState].
 * @param style An optional [MarketRadialActivityIndicatorStyle] to configure the indicator
 */
@Composable
fun MarketRadialActivityIndicator(
  contentDescription: String,
  modifier: Modifier = Modifier,
  state: LoadingState = LoadingState.Loading,
  completedPainter: @Composable () -> Painter = {
    if ((state as? LoadingState.Completed)?.isSuccess == false) {
      // The default painter picks the error drawable only when state is a Completed with isSuccess
      // false. For Loading, a successful Completed or any other state, the safe cast yields null,
      // null == false is false, and the success drawable is used.
      painterResource(R.drawable.market_completed_error)
    } else {
      painterResource(R.drawable.market_completed_success)
    }
  },
  style: MarketRadialActivityIndicatorStyle = MarketContext.marketStylesheet().radialActivityIndicatorStyle()
) {
  // Diameter is converted to dp for layout sizing. Stroke width is converted to pixels because the
  // ring drawn in drawBehind works in pixel units; the spinner converts the same style value to dp
  // instead.
  val diameter = style.diameter.toComposeDp()
  val strokeWidth = style.strokeWidth.toComposePx()
  // Width and height both take the diameter, so the indicator asks for a square box after whatever
  // the caller's modifier has already applied, and marketId tags the node with the component's id.
  val finalModifier = modifier
      .width(diameter)
      .height(diameter)
      .marketId(MarketRadialActivityIndicatorId)
  // Only Loading and Completed emit anything; for any other state the else branch emits nothing.
  // In the Completed branch, ColorFilter.tint with BlendMode.SrcIn keeps the painter's shape and
  // alpha but repaints it in the style tint, so any supplied painter takes the indicator's colour.
  when (state) {
    LoadingState.Loading -> CircularProgressIndicator(
        // Tell accessibility tools what to say when they reach this element.
        modifier = finalModifier.semantics {
          this.contentDescription = contentDescription
          // Indeterminate range info tells accessibility services that progress has no known
          // value, which matches the spinning indicator.
          this.progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
        },
        color = style.tintColor.toComposeColor(),
        strokeWidth = style.strokeWidth.toComposeDp()
    )

    is LoadingState.Completed -> Image(
        painter = completedPainter(),
        contentDescription = contentDescription,
        colorFilter = ColorFilter.tint(style.tintColor.toComposeColor(), BlendMode.SrcIn),
        modifier = finalModifier.drawBehind {
          // Compose centres a stroke on its path, so the radius is half the smaller side minus
          // half the stroke, which keeps the ring's outer edge inside the box. For example, a 48
          // px box with a 4 px stroke gives a radius of (48 - 4) / 2 = 22, and the stroke spans 20
          // to 24 px from the centre. Using minDimension keeps the circle whole when the box is
          // not square.
          drawCircle(
              style.tintColor.toComposeColor(),
              style = Stroke(strokeWidth),
              radius = (this.size.minDimension - strokeWidth) / 2
          )
        }
    )

    else -> {}
  }
}

/**
 * Resolves the style for a size by indexing radialActivityIndicatorStyles with
 * RadialActivityIndicatorInputs. With no argument it uses RadialActivityIndicatorDefaults.size,
 * and that is how the composable's default style is chosen.
 */
fun MarketStylesheet.radialActivityIndicatorStyle(
  size: RadialActivityIndicator.Size = RadialActivityIndicatorDefaults.size
): MarketRadialActivityIndicatorStyle {
  return radialActivityIndicatorStyles[RadialActivityIndicatorInputs(size)]
}

/**
 * The default state and default style give the indeterminate spinner.
 */
@Preview(name = "Loading", group = "MarketRadialActivityIndicator", showBackground = true)
@Composable
fun LoadingPreview() = PreviewMarketThemes {
  MarketRadialActivityIndicator(
      contentDescription = "Loading"
  )
}

/**
 * isSuccess true makes the default painter choose the success drawable inside the tinted ring.
 */
@Preview(name = "Completed", group = "MarketRadialActivityIndicator", showBackground = true)
@Composable
fun CompletedPreview() = PreviewMarketThemes {
  MarketRadialActivityIndicator(
      contentDescription = "Completed",
      state = LoadingState.Completed(
          isSuccess = true
      )
  )
}

/**
 * The sized previews index radialActivityIndicatorStyles directly, which is the same lookup
 * radialActivityIndicatorStyle does, here with an explicit size.
 */
@Preview(name = "Loading - Small", group = "MarketRadialActivityIndicator", showBackground = true)
@Composable
fun LoadingPreviewSm() = PreviewMarketThemes {
  MarketRadialActivityIndicator(
      contentDescription = "Loading",
      style = MarketContext.marketStylesheet().radialActivityIndicatorStyles[
          RadialActivityIndicatorInputs(
              size = RadialActivityIndicator.Size.Sm
          )
      ]
  )
}

/**
 * Small style in the Completed state, so the ring stroke and diameter both come from the Sm entry.
 */
@Preview(name = "Completed - Small", group = "MarketRadialActivityIndicator", showBackground = true)
@Composable
fun CompletedPreviewSm() = PreviewMarketThemes {
  MarketRadialActivityIndicator(
      contentDescription = "Completed",
      state = LoadingState.Completed(
          isSuccess = true
      ),
      style = MarketContext.marketStylesheet().radialActivityIndicatorStyles[
          RadialActivityIndicatorInputs(
              size = RadialActivityIndicator.Size.Sm
          )
      ]
  )
}

/**
 * Large style while loading.
 */
@Preview(name = "Loading - Large", group = "MarketRadialActivityIndicator", showBackground = true)
@Composable
fun LoadingPreviewLg() = PreviewMarketThemes {
  MarketRadialActivityIndicator(
      contentDescription = "Loading",
      style = MarketContext.marketStylesheet().radialActivityIndicatorStyles[
          RadialActivityIndicatorInputs(
              size = RadialActivityIndicator.Size.Lg
          )
      ]
  )
}

/**
 * Large style in the Completed state.
 */
@Preview(name = "Completed - Large", group = "MarketRadialActivityIndicator", showBackground = true)
@Composable
fun CompletedPreviewLg() = PreviewMarketThemes {
  MarketRadialActivityIndicator(
      contentDescription = "Completed",
      state = LoadingState.Completed(
          isSuccess = true
      ),
      style = MarketContext.marketStylesheet().radialActivityIndicatorStyles[
          RadialActivityIndicatorInputs(
              size = RadialActivityIndicator.Size.Lg
          )
      ]
  )
}

/**
 * Extra large style while loading.
 */
@Preview(name = "Loading - Extra Large", group = "MarketRadialActivityIndicator", showBackground = true)
@Composable
fun LoadingPreviewXl() = PreviewMarketThemes {
  MarketRadialActivityIndicator(
      contentDescription = "Loading",
      style = MarketContext.marketStylesheet().radialActivityIndicatorStyles[
          RadialActivityIndicatorInputs(
              size = RadialActivityIndicator.Size.Xl
          )
      ]
  )
}

/**
 * Extra large style in the Completed state.
 */
@Preview(name = "Completed - Extra Large", group = "MarketRadialActivityIndicator", showBackground = true)
@Composable
fun CompletedPreviewXl() = PreviewMarketThemes {
  MarketRadialActivityIndicator(
      contentDescription = "Completed",
      state = LoadingState.Completed(
          isSuccess = true
      ),
      style = MarketContext.marketStylesheet().radialActivityIndicatorStyles[
          RadialActivityIndicatorInputs(
              size = RadialActivityIndicator.Size.Xl
          )
      ]
  )
}

/**
 * The caller's modifier fills the whole preview before the Xl diameter is applied, so the style's
 * size meets much larger parent constraints.
 */
@Preview(name = "Big size constraints", group = "MarketRadialActivityIndicator", showBackground = true)
@Composable
fun BigConstraintsPreview() = PreviewMarketThemes {
  MarketRadialActivityIndicator(
      contentDescription = "Loading",
      state = LoadingState.Loading,
      style = MarketContext.marketStylesheet().radialActivityIndicatorStyles[
          RadialActivityIndicatorInputs(
              size = RadialActivityIndicator.Size.Xl
          )
      ],
      modifier = Modifier
          .fillMaxWidth()
          .fillMaxHeight()
  )
}

/**
 * Filling 0.2 of each side sets the box before the Xl diameter is applied, so the style's size
 * meets tighter parent constraints.
 */
@Preview(name = "Small size constraints", group = "MarketRadialActivityIndicator", showBackground = true)
@Composable
fun SmallConstraintsPreview() = PreviewMarketThemes {
  MarketRadialActivityIndicator(
      contentDescription = "Loading",
      state = LoadingState.Loading,
      style = MarketContext.marketStylesheet().radialActivityIndicatorStyles[
          RadialActivityIndicatorInputs(
              size = RadialActivityIndicator.Size.Xl
          )
      ],
      modifier = Modifier
          .fillMaxWidth(0.2f)
          .fillMaxHeight(0.2f)
  )
}

/**
 * Full width with 0.2 height gives a wide, short box ahead of the square diameter.
 */
@Preview(name = "Landscape size constraints", group = "MarketRadialActivityIndicator", showBackground = true)
@Composable
fun LandscapeConstraintsPreview() = PreviewMarketThemes {
  MarketRadialActivityIndicator(
      contentDescription = "Loading",
      state = LoadingState.Loading,
      style = MarketContext.marketStylesheet().radialActivityIndicatorStyles[
          RadialActivityIndicatorInputs(
              size = RadialActivityIndicator.Size.Xl
          )
      ],
      modifier = Modifier
          .fillMaxWidth()
          .fillMaxHeight(0.2f)
  )
}

/**
 * Pairs the Lg style with a 0.1 height, which per its name gives a box too short to be square.
 */
@Preview(name = "Landscape size constraints - cannot square", group = "MarketRadialActivityIndicator", showBackground = true)
@Composable
fun LandscapeConstraintsCannotSquarePreview() = PreviewMarketThemes {
  MarketRadialActivityIndicator(
      contentDescription = "Loading",
      state = LoadingState.Loading,
      style = MarketContext.marketStylesheet().radialActivityIndicatorStyles[
          RadialActivityIndicatorInputs(
              size = RadialActivityIndicator.Size.Lg
          )
      ],
      modifier = Modifier
          .fillMaxWidth()
          .fillMaxHeight(0.1f)
  )
}

@Preview(name = "Completed Painter provided", group = "MarketRadialActivityIndicator", showBackground = true)
@Composable
fun OverriddenCompletedPainterPreview() {
  // The lambda is held in a val so both indicators share it. Only the Completed indicator calls
  // it, because the Loading branch never invokes completedPainter.
  val completedPainter: @Composable () -> Painter = { MarketIcons.exclamationCircle() }
  PreviewMarketThemes {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
      // A second PreviewMarketThemes wraps the two indicators, which sit side by side 8 dp apart
      // and are aligned to the top of the row.
      PreviewMarketThemes {
        MarketRadialActivityIndicator(contentDescription = "Loading", state = LoadingState.Loading, completedPainter = completedPainter)
        MarketRadialActivityIndicator(contentDescription = "Completed", state = LoadingState.Completed(isSuccess = true), completedPainter = completedPainter)
      }
    }
  }
}
