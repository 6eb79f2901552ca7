/*
 * Draws a clickable icon button whose colours, padding and size come from a MarketIconButtonStyle
 * looked up in the stylesheet. The public overloads funnel into one content-taking overload: the
 * painter forms wrap the painter in a tinted MarketIcon, and the content form builds the modifier
 * chain and a measure policy that derives width from height. One remembered
 * MutableInteractionSource is shared by the click handling and a VisualIndicationState, so the
 * background, the ripple and the icon tint all react to the same presses and enabled flag. The
 * rest of the file holds the style lookup, a padding helper and previews.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.components.core.MarketIconButtonId
import com.squareup.ui.market.core.dimension.MarketScale
import com.squareup.ui.market.core.components.defaults.IconButtonDefaults
import com.squareup.ui.market.core.components.properties.IconButton
import com.squareup.ui.market.core.theme.IconButtonStyleInputs
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.core.theme.styles.MarketIconButtonStyle
import com.squareup.ui.market.core.theme.styles.computeWidthFrom
import com.squareup.ui.market.dimension.roundToComposePx
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.indication.VisualIndicationState
import com.squareup.ui.market.indication.rememberVisualIndicationState
import com.squareup.ui.market.layout.HeightToMinWidthMeasurePolicy
import com.squareup.ui.market.modifiers.background
import com.squareup.ui.market.modifiers.marketId
import com.squareup.ui.market.preview.PreviewColorModeBox
import com.squareup.ui.market.preview.PreviewLayoutDirection
import com.squareup.ui.market.preview.PreviewSystemDisplaySize
import com.squareup.ui.market.preview.PreviewSystemFontSize
import com.squareup.ui.market.preview.SystemDisplaySize
import com.squareup.ui.market.preview.SystemFontSize
import com.squareup.ui.market.theme.marketStylesheet
import com.squareup.ui.model.resources.FixedDimen

/**
 * Wraps the fixed painter in a lambda that always returns that same instance and forwards every
 * other argument unchanged to the painter-lambda overload, so both forms render identically.
 */
@Suppress("DEPRECATION")
@Deprecated(
  "Use MarketIconButton with painter lambda instead.",
  ReplaceWith("MarketIconButton(onClick = onClick, contentDescription = contentDescription, modifier = modifier, enabled = enabled, style = style) { painter }")
)
@Composable
fun MarketIconButton(
  painter: Painter,
  onClick: () -> Unit,
  contentDescription: String,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  style: MarketIconButtonStyle = MarketContext.marketStylesheet.iconButtonStyle(),
) = MarketIconButton(onClick, contentDescription, modifier, enabled, style) {
  painter
}

/**
 * A button holding an icon, tinted with the icon color of the selected style.
 *
 * The [contentDescription] param should describe the action the button performs, *not* the icon
 * itself.
 *
 * @param painter Provides the painter of the icon to render
 * @param style the style to apply. Default value [MarketContext.marketStylesheet.iconButtonStyle].
 */
@Composable
fun MarketIconButton(
  onClick: () -> Unit,
  contentDescription: String,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  style: MarketIconButtonStyle = MarketContext.marketStylesheet.iconButtonStyle(),
  painter: @Composable () -> Painter,
) {
  // Remembered so interaction state survives recomposition; the same source feeds both the
  // indication state and the clickable in the content overload, which keeps the press visuals in
  // sync with real clicks.
  val interactionSource = remember { MutableInteractionSource() }
  // Built from the enabled flag, so a disabled button shows disabled visuals even before any
  // interaction.
  val indicationState = rememberVisualIndicationState(interactionSource, enabled)
  // Passing this overload's own source and state into the content overload means its default
  // remember calls never run, and the icon below reads the very state object the background and
  // clickable use.
  MarketIconButton(onClick, modifier, enabled, interactionSource, indicationState, style) {
    // The icon receives the shared indication state so its tint from style.iconColor can follow
    // pressed and disabled states; ContentScale.Fit keeps the whole icon visible when the measured
    // box is smaller than the painter, as the shrinking-icon previews show.
    MarketIcon(
      iconTints = style.iconColor,
      contentDescription = contentDescription,
      modifier = Modifier.testTag(ICON_BUTTON_ICON_TEST_TAG),
      contentScale = ContentScale.Fit,
      indicationState = indicationState,
      painter = painter
    )
  }
}

/**
 * Lays out arbitrary content inside the button frame. Kotlin evaluates defaults in order, so the
 * default indicationState is built from whichever interactionSource was passed or defaulted just
 * before it. A caller who supplies both must build the state from the same source, or clicks
 * recorded by clickable never reach the indication state.
 */
@Composable
fun MarketIconButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  indicationState: VisualIndicationState = rememberVisualIndicationState(interactionSource, enabled),
  style: MarketIconButtonStyle = MarketContext.marketStylesheet.iconButtonStyle(),
  content: @Composable () -> Unit
) {
  // A null style.background yields a bare Modifier with no test tag, so tests can tell whether a
  // background was applied by looking for ICON_BUTTON_BACKGROUND_MODIFIER_TEST_TAG.
  val backgroundModifier = style.background?.let {
    Modifier
      .background(it, indicationState)
      .testTag(ICON_BUTTON_BACKGROUND_MODIFIER_TEST_TAG)
  } ?: Modifier

  // IconButtonStyle.padding is applied on both sides.
  val linearPadding = style.padding.roundToComposePx() * 2

  // The caller's modifier comes first, so its size and padding act outside the button's own min
  // height, background and click area. The background sits before clickable, so the ripple from
  // LocalIndication is drawn over it within the same bounds. Clickable uses
  // indicationState.isEnabled rather than the raw flag, so clicks and visuals share one source for
  // enabled state.
  val composedModifier = modifier
    .marketId(MarketIconButtonId)
    .defaultMinSize(minHeight = style.minHeight.toComposeDp())
    .then(backgroundModifier)
    .clickable(
      interactionSource = interactionSource,
      indication = LocalIndication.current,
      enabled = indicationState.isEnabled,
      onClick = onClick,
      role = Role.Button,
    )

  // Derives the minimum width from the height through the style.
  val measurePolicy = remember(style, linearPadding) {
    // Keyed on style and linearPadding, so a new policy is created only when either changes.
    // Padding rounding to 8 px gives linearPadding 16, passed as both of the first two arguments,
    // while the lambda lets the policy turn a candidate height into a width through
    // style.computeWidthFrom.
    HeightToMinWidthMeasurePolicy(
      linearPadding,
      linearPadding,
      { preferredHeight -> style.computeWidthFrom(preferredHeight) },
      true
    )
  }

  // Measurement and placement of the content are fully delegated to the remembered policy; the
  // composed modifier supplies min height, background, semantics and click handling around it.
  Layout(
    modifier = composedModifier,
    measurePolicy = measurePolicy,
    content = content
  )
}

/**
 * Public test tags: the first is present only when the style has a background, and the second
 * marks the icon composed by the painter overloads.
 */
const val ICON_BUTTON_BACKGROUND_MODIFIER_TEST_TAG = "icon_button_background_modifier_test_tag"
const val ICON_BUTTON_ICON_TEST_TAG = "icon_button_icon_test_tag"

/**
 * Resolves one style for each combination of size, rank and variant by keying iconButtonStyles
 * with IconButtonStyleInputs; any argument left out takes its value from IconButtonDefaults, so a
 * bare call returns the default style.
 */
fun MarketStylesheet.iconButtonStyle(
  size: IconButton.Size = IconButtonDefaults.size,
  rank: IconButton.Rank = IconButtonDefaults.rank,
  variant: IconButton.Variant = IconButtonDefaults.variant
): MarketIconButtonStyle {
  return iconButtonStyles[IconButtonStyleInputs(size, rank, variant)]
}

// Scales the style's padding by [scalingFactor], stored as a fixed pixel dimension.
@Composable
internal fun MarketIconButtonStyle.previewWithAdjustedPadding(scalingFactor: Float): MarketIconButtonStyle {
  // Padding is rounded to pixels first, then scaled, and toInt truncates toward zero: 8 px at
  // factor 0.5 gives 4, 5 px at 0.5 gives 2.5 and then 2, and 8 px at -1 gives -8.
  val adjustedPadding = (padding.roundToComposePx() * scalingFactor).toInt()
  // The result is pinned as a fixed pixel value, so the preview padding no longer scales with
  // display density.
  return copy(padding = FixedDimen(adjustedPadding, FixedDimen.Unit.PX))
}

/**
 * Uses the painter overload with every style value at its default.
 */
@Preview(name = "Enabled", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonEnabledPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product"
  )
}

/**
 * enabled = false flows into the indication state and, through isEnabled, into clickable, so this
 * shows the disabled tint and ignores clicks.
 */
@Preview(name = "Disabled", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonDisabledPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    enabled = false,
    contentDescription = "Search product"
  )
}

/**
 * Same call as the Enabled preview, listed separately under the default-style name.
 */
@Preview(name = "Default style", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonDefaultStylePreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product"
  )
}

/**
 * Overrides only iconColor and background on a copy of the default style, so the icon tint and
 * background modifier pick up the new colours.
 */
@Preview(name = "Custom icon color + custom background", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonCustomBackgroundPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().copy(
      iconColor = MarketContext.marketColors.textHighlightedLink,
      background = MarketContext.marketColors.backgroundHighlightedSet
    )
  )
}

/**
 * A null background takes the bare-Modifier branch, so no background is drawn and the background
 * test tag is absent.
 */
@Preview(name = "No background", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonNoBackgroundPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().copy(background = null)
  )
}

/**
 * The three size previews change only the size input of the stylesheet lookup, keeping the default
 * rank and variant.
 */
@Preview(name = "Small size", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonSmallSizePreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle(IconButton.Size.SMALL)
  )
}

@Preview(name = "Medium size", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonMediumSizePreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle(IconButton.Size.MEDIUM)
  )
}

@Preview(name = "Large size", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonLargeSizePreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle(IconButton.Size.LARGE)
  )
}

/**
 * The rank previews change only the rank input, keeping the default size and variant.
 */
@Preview(name = "Primary rank", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonPrimaryRankPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle(rank = IconButton.Rank.PRIMARY)
  )
}

@Preview(name = "Secondary rank", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonSecondaryRankPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle(rank = IconButton.Rank.SECONDARY)
  )
}

/**
 * The ratio previews vary only widthToHeight on a copy of the default style: half, one and two.
 */
@Preview(name = "1:2 width-to-height ratio", group = "MarketIconButton")
@Composable
fun MarketIconButtonButton1to2RatioPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().copy(widthToHeight = MarketScale(1.0f / 2.0f))
  )
}

@Preview(name = "1:1 width-to-height ratio (default)", group = "MarketIconButton")
@Composable
fun MarketIconButtonButton1to1RatioPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle()
  )
}

@Preview(name = "2:1 width-to-height ratio", group = "MarketIconButton")
@Composable
fun MarketIconButtonButton2to1RatioPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().copy(widthToHeight = MarketScale(2.0f))
  )
}

/**
 * Raises minWidth to dimen_10x dp while leaving every other style value unchanged.
 */
@Preview(name = "Large min width (1:1 width-to-height ratio)", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonLargeMinWidthPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().copy(
      minWidth = FixedDimen(
        value = MarketDimens.dimen_10x,
        unit = FixedDimen.Unit.DP
      )
    )
  )
}

/**
 * Raises minHeight to dimen_10x dp; the modifier chain's defaultMinSize reads minHeight from the
 * style.
 */
@Preview(name = "Large min height (1:1 width-to-height ratio)", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonLargeMinHeightPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().copy(
      minHeight = FixedDimen(
        value = MarketDimens.dimen_10x,
        unit = FixedDimen.Unit.DP
      )
    )
  )
}

/**
 * Caps maxWidth at dimen_2x dp while leaving every other style value unchanged.
 */
@Preview(name = "Small max width (1:1 width-to-height ratio)", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonSmallMaxWidthPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().copy(
      maxWidth = FixedDimen(
        value = MarketDimens.dimen_2x,
        unit = FixedDimen.Unit.DP
      )
    )
  )
}

/**
 * Caps maxHeight at dimen_2x dp while leaving every other style value unchanged.
 */
@Preview(name = "Small max height (1:1 width-to-height ratio)", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonSmallMaxHeightPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().copy(
      maxHeight = FixedDimen(
        value = MarketDimens.dimen_2x,
        unit = FixedDimen.Unit.DP
      )
    )
  )
}

/**
 * Padding is scaled by -1, so an 8 px default becomes -8 px, and maxWidth is set to half of
 * dimen_1x dp; the icon then shrinks under ContentScale.Fit.
 */
@Preview(name = "Max width so small the icon shrinks (1:1 width-to-height ratio)", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonMaxWidthSoSmallIconShrinksPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle()
      .previewWithAdjustedPadding(scalingFactor = -1.0f)
      .copy(
        maxWidth = FixedDimen(
          value = MarketDimens.dimen_1x / 2.0f,
          unit = FixedDimen.Unit.DP
        )
      )
  )
}

/**
 * Same as the previous preview but capping maxHeight instead of maxWidth.
 */
@Preview(name = "Max height so small the icon shrinks (1:1 width-to-height ratio)", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonMaxHeightSoSmallIconShrinksPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle()
      .previewWithAdjustedPadding(scalingFactor = -1.0f)
      .copy(
        maxHeight = FixedDimen(
          value = MarketDimens.dimen_1x / 2.0f,
          unit = FixedDimen.Unit.DP
        )
      )
  )
}

/**
 * Sets both minimum dimensions to MinIntrinsics.
 */
@Preview(name = "Min intrinsics", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonMinIntrinsicsPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().copy(
      minWidth = MinIntrinsics,
      minHeight = MinIntrinsics
    )
  )
}

/**
 * Sets both maximum dimensions to MaxIntrinsics.
 */
@Preview(name = "Max intrinsics", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonMaxIntrinsicsPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().copy(
      maxWidth = MaxIntrinsics,
      maxHeight = MaxIntrinsics
    )
  )
}

/**
 * Factor 0 gives zero padding, so linearPadding is 0 and the content spans the whole measured
 * area.
 */
@Preview(name = "No padding", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonNoPaddingPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().previewWithAdjustedPadding(scalingFactor = 0.0f)
  )
}

/**
 * Factor -2 turns 8 px into -16 px, making linearPadding -32 and leaving less room for the icon.
 */
@Preview(name = "Negative padding (causes the icon to shrink)", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonNegativePaddingPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().previewWithAdjustedPadding(scalingFactor = -2.0f)
  )
}

/**
 * Factor 0.5 halves the padding, with truncation toward zero for odd pixel values.
 */
@Preview(name = "Half padding", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonHalfPaddingPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().previewWithAdjustedPadding(scalingFactor = 0.5f)
  )
}

/**
 * Factor 1 keeps the padding value but converts it to fixed pixels, so it differs from the default
 * style only in its unit.
 */
@Preview(name = "Default padding", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonDefaultPaddingPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().previewWithAdjustedPadding(scalingFactor = 1.0f)
  )
}

/**
 * Factor 2 doubles the padding, so 8 px becomes 16 px and linearPadding 32.
 */
@Preview(name = "Double padding", group = "MarketIconButton")
@Composable
fun MarketIconButtonButtonDoublePaddingPreview() = PreviewColorModeBox {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product",
    style = MarketContext.marketStylesheet.iconButtonStyle().previewWithAdjustedPadding(scalingFactor = 2.0f)
  )
}

/**
 * The font-size previews wrap the default button in PreviewSystemFontSize at small, default and
 * largest settings.
 */
@Preview(name = "Small system font size", group = "MarketIconButton")
@Composable
fun MarketIconButtonSmallSystemFontSizePreview() = PreviewSystemFontSize(
  SystemFontSize.Small
) {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product"
  )
}

@Preview(name = "Default system font size", group = "MarketIconButton")
@Composable
fun MarketIconButtonDefaultSystemFontSizePreview() = PreviewSystemFontSize(
  SystemFontSize.Default
) {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product"
  )
}

@Preview(name = "Largest system font size", group = "MarketIconButton")
@Composable
fun MarketIconButtonLargestSystemFontSizePreview() = PreviewSystemFontSize(
  SystemFontSize.Largest
) {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product"
  )
}

/**
 * The display-size previews wrap the default button in PreviewSystemDisplaySize at small, default
 * and largest settings.
 */
@Preview(name = "Small system display size", group = "MarketIconButton")
@Composable
fun MarketIconButtonSmallSystemDisplaySizePreview() = PreviewSystemDisplaySize(
  SystemDisplaySize.Small
) {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product"
  )
}

@Preview(name = "Default system display size", group = "MarketIconButton")
@Composable
fun MarketIconButtonDefaultSystemDisplaySizePreview() = PreviewSystemDisplaySize(
  SystemDisplaySize.Default
) {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product"
  )
}

@Preview(name = "Largest system display size", group = "MarketIconButton")
@Composable
fun MarketIconButtonLargestSystemDisplaySizePreview() = PreviewSystemDisplaySize(
  SystemDisplaySize.Largest
) {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product"
  )
}

/**
 * The layout-direction previews render the default button under left-to-right and then
 * right-to-left direction.
 */
@Preview(name = "Left to right", group = "MarketIconButton")
@Composable
fun MarketIconButtonLeftToRightPreview() = PreviewLayoutDirection(
  LayoutDirection.Ltr
) {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product"
  )
}

@Preview(name = "Right to left", group = "MarketIconButton")
@Composable
fun MarketIconButtonRightToLeftPreview() = PreviewLayoutDirection(
  LayoutDirection.Rtl
) {
  MarketIconButton(
    painter = painterResource(R.drawable.market_ui_icon_search_product),
    onClick = {},
    contentDescription = "Search product"
  )
}
