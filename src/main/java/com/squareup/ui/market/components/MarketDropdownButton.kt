/*
 * Renders a button whose trailing chevron and anchored popover follow an open/closed
 * DropdownState, followed by a large set of Compose previews of that button. The stateful overload
 * keeps the state in rememberSaveable and passes it, with a toggling click lambda and a closing
 * dismiss lambda, to the hoisted overload, which does the real work. There, each recomposition
 * drives three things from the one state value: whether the popover is open, which chevron the
 * trailing icon shows, and what the dropdown semantics report. The hoisted overload never writes
 * the state itself; every change goes through the caller's onClick or onDismiss. The previews
 * mostly vary style, size, padding, text and system settings around the stateful overload.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.squareup.ui.market.components.MarketDropdownButton.DropdownState
import com.squareup.ui.market.components.core.MarketDropdownButtonId
import com.squareup.ui.market.components.core.MarketDropdownSemantics
import com.squareup.ui.market.components.core.setMarketDropdownSemantics
import com.squareup.ui.market.core.dimension.MarketScale
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.mappings.ButtonLayoutStyle
import com.squareup.ui.market.core.theme.styles.MarketButtonStyle
import com.squareup.ui.market.dimension.roundToComposePx
import com.squareup.ui.market.graphics.painter
import com.squareup.ui.market.icons.MarketIcons
import com.squareup.ui.market.model.IconData
import com.squareup.ui.market.modifiers.marketId
import com.squareup.ui.market.preview.PreviewColorModeBox
import com.squareup.ui.market.preview.PreviewLayoutDirection
import com.squareup.ui.market.preview.PreviewMarketThemes
import com.squareup.ui.market.preview.PreviewSystemDisplaySize
import com.squareup.ui.market.preview.PreviewSystemFontSize
import com.squareup.ui.market.preview.SystemDisplaySize
import com.squareup.ui.market.preview.SystemFontSize
import com.squareup.ui.market.theme.marketStylesheet
import com.squareup.ui.model.resources.FixedDimen

/**
 * A version of [MarketButton] that shows a chevron icon for indicating a dropdown or popover.
 *
 * The open state of the dropdown is kept internally with [rememberSaveable] and toggled on click.
 *
 * @param text text that will be shown on the button
 * @param modifier [Modifier] to be applied to this composable
 * @param leadingIcon optional [IconData] to show on the leading edge (left in LTR)
 * @param enabled whether the button is interactable and will respond to input
 * @param maxLines maximum number of lines for text content to grow in height before expanding
 *   in width
 * @param overflow how visual overflow of the button content should be handled. See [TextOverflow]
 *   options.
 * @param style theming configuration for this component. This parameter will override default
 *   values provided by [marketStylesheet] defined in [buttonStyle].
 * @param dropdownContent content shown for a user to choose from
 */
@Composable
fun MarketDropdownButton(
  text: String,
  modifier: Modifier = Modifier,
  leadingIcon: IconData? = null,
  enabled: Boolean = true,
  maxLines: Int = Int.MAX_VALUE,
  overflow: TextOverflow = TextOverflow.Ellipsis,
  style: MarketButtonStyle = buttonStyle(marketStylesheet(MarketContext)),
  dropdownContent: @Composable (contentPadding: PaddingValues, dismiss: () -> Unit) -> Unit
) {
  // Starts Closed on first composition, and rememberSaveable restores the last value when saved
  // instance state is restored, so the popover comes back in the same open or closed state.
  val dropdownState = rememberSaveable { mutableStateOf(DropdownState.Closed) }
  // Delegated read of the MutableState, so this composable recomposes when the value changes and
  // hands the current value, not the holder, to the hoisted overload.
  val state by dropdownState
  // Keyed on the state holder, which stays the same object across recompositions, so one lambda
  // instance is reused and MarketButton gets a stable onClick. The lambda reads
  // dropdownState.value at click time and replaces it with its not() value, rather than capturing
  // the `state` read above.
  val onClick: () -> Unit = remember(dropdownState) {
    { dropdownState.value = dropdownState.value.not() }
  }
  // Dismiss always sets Closed instead of toggling, so an outside tap or back action while already
  // closed leaves the state unchanged rather than opening it.
  val onDismiss: () -> Unit = remember(dropdownState) {
    { dropdownState.value = DropdownState.Closed }
  }

  // Forwards to the hoisted overload; the caller's modifier, style and other options pass through
  // unchanged.
  MarketDropdownButton(
    text = text,
    dropdownState = state,
    onClick = onClick,
    onDismiss = onDismiss,
    modifier = modifier,
    leadingIcon = leadingIcon,
    enabled = enabled,
    maxLines = maxLines,
    overflow = overflow,
    style = style,
    dropdownContent = dropdownContent
  )
}

/**
 * A version of [MarketButton] that shows a chevron icon for indicating a dropdown or popover.
 *
 * To remember the open state of the popover, use [MarketDropdownButton.DropdownState] and
 * [rememberSaveable].
 *
 * @param text text that will be shown on the button
 * @param dropdownState the open state of the dropdown
 * @param onClick action to perform when the user clicks this button. A dropdown should be shown as
 *  an offshoot behavior of this action.
 * @param onDismiss action to perform when the dropdown dismisses on an out-of-bounds click or a
 *   back action
 * @param modifier [Modifier] to be applied to this composable
 * @param leadingIcon optional [IconData] to show on the leading edge (left in LTR)
 * @param enabled whether the button is interactable and will respond to input
 * @param maxLines maximum number of lines for text content to grow in height before expanding
 *   in width
 * @param overflow how visual overflow of the button content should be handled. See [TextOverflow]
 *   options.
 * @param style theming configuration for this component. This parameter will override default
 *   values provided by [marketStylesheet] defined in [buttonStyle].
 * @param dropdownContent content shown for a user to choose from
 */
@Composable
fun MarketDropdownButton(
  text: String,
  dropdownState: DropdownState,
  onClick: () -> Unit,
  onDismiss: () -> Unit,
  modifier: Modifier = Modifier,
  leadingIcon: IconData? = null,
  enabled: Boolean = true,
  maxLines: Int = Int.MAX_VALUE,
  overflow: TextOverflow = TextOverflow.Ellipsis,
  style: MarketButtonStyle = buttonStyle(marketStylesheet(MarketContext)),
  dropdownContent: @Composable (contentPadding: PaddingValues, dismiss: () -> Unit) -> Unit
) {
  // isOpen is recomputed from the state on each recomposition, so the popover opens or closes only
  // after the caller's state actually changes. The content lambda receives the popover's
  // PaddingValues and hands dropdownContent the same onDismiss, so content that closes itself
  // takes the same path as an outside tap.
  val dropdown = rememberMarketPopover(
    isOpen = dropdownState == DropdownState.Open,
    onDismiss = onDismiss,
    content = { dropdownContent(it, onDismiss) }
  )
  // A new object is built on every recomposition and captures the current dropdownState and
  // enabled, so the semantics always report the state this composition rendered and judge requests
  // against it.
  val dropdownSemantics = object : MarketDropdownSemantics {
    // The setter never stores the value; it only forwards a request to onClick, so the caller's
    // state stays the single place the open state lives.
    override var isOpen: Boolean
      get() = dropdownState == DropdownState.Open
      set(value) {
        val newState = value
        // Reads back through the getter above, i.e. the state captured in this composition.
        val currentState = this.isOpen
        // Only a real change triggers a click, because onClick in the stateful overload toggles.
        // Setting isOpen = true while Closed gives isChanging = true and calls onClick; setting
        // true again while Open gives false and does nothing, so repeated sets don't flip the
        // dropdown shut.
        val isChanging = newState != currentState
        // While enabled is false the request is dropped, matching the enabled flag passed to
        // MarketButton below.
        if (isChanging && enabled) {
          onClick()
        }
      }
  }

  // Taps and semantic requests share the same onClick. The market id, the dropdown semantics and
  // the popover anchor are appended after the caller's modifier chain.
  MarketButton(
    text = text,
    onClick = onClick,
    modifier = modifier
        .marketId(MarketDropdownButtonId)
        .semantics {
          setMarketDropdownSemantics(dropdownSemantics)
        }
        .anchorMarketPopover(dropdown),
    leadingIcon = leadingIcon,
    trailingIcon = dropdownState.toIconData(),
    enabled = enabled,
    maxLines = maxLines,
    overflow = overflow,
    style = style,
  )
}

/**
 * Picks the trailing icon from the state: chevronUp while Open, chevronDown while Closed. The when
 * has one branch per state and no else, so a new state value stops this from compiling until a
 * branch is added. The painter is resolved inside the IconData lambda, not when the IconData is
 * built.
 */
@Composable
private fun DropdownState.toIconData() =
  IconData(null) {
    val icon = when (this) {
      DropdownState.Open -> MarketIcons.chevronUp
      DropdownState.Closed -> MarketIcons.chevronDown
    }
    icon.painter()
  }

// region Default style
private const val previewText = "Button"
/**
 * Two-character label, used by the max-height preview that must stay on one line.
 */
private const val previewShortText = "Ok"

@Preview(
  name = "Dropdown with popover",
  group = "MarketDropdownButton",
  showBackground = true
)
@Composable
fun MarketDropdownButtonWithPopoverContentPreview() = PreviewMarketThemes {
  // Plain remember rather than rememberSaveable is enough for a preview; this one shows the
  // hoisted overload driven by caller-owned state, with the same toggle and close lambdas as the
  // stateful overload.
  val dropdownState = remember { mutableStateOf(DropdownState.Closed) }
  val onClick = remember(dropdownState) {
    { dropdownState.value = dropdownState.value.not() }
  }
  val onDismiss = remember(dropdownState) {
    { dropdownState.value = DropdownState.Closed }
  }

  // Reading dropdownState.value here makes this preview recompose on each change, so the button,
  // popover and chevron all follow the new value.
  MarketDropdownButton(
    text = previewText,
    dropdownState = dropdownState.value,
    onClick = onClick,
    onDismiss = onDismiss,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "Enabled", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonEnabledPreview() = PreviewMarketThemes {
  // Stateful overload: unlike the first preview, the button owns its DropdownState here.
  MarketDropdownButton(
    text = previewText,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "Disabled", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonDisabledPreview() = PreviewMarketThemes {
  // enabled = false also makes the semantics setter ignore requests to change the open state.
  MarketDropdownButton(
    text = previewText,
    enabled = false,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "Default style", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonDefaultStylePreview() = PreviewMarketThemes {
  // Builds the same style the default parameter would, so this preview should match the Enabled
  // one.
  val style = buttonStyle(marketStylesheet(MarketContext))

  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "Custom style", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonCustomStylePreview() = PreviewMarketThemes {
  val baseStyle = buttonStyle(marketStylesheet(MarketContext))
  // Builds a new style from three copied parts of the default: blue text, 32 dp padding on both
  // axes with a 64 dp minimum height, and a yellow background with a 50 percent corner radius.
  val style = MarketButtonStyle(
    textStyle = baseStyle.textStyle.copy(
      color = Color.Blue.toModel(),
    ),
    layoutStyle = baseStyle.layoutStyle.copy(
      horizontalPadding = 32.dp.toDimenModel(),
      verticalPadding = 32.dp.toDimenModel(),
      minHeight = 64.dp.toDimenModel(),
    ),
    drawStyle = baseStyle.drawStyle.copy(
      colorBackground = Color.Yellow.toModel(),
      borderRadius = CornerRadiusPercentage(50).wrapModel(),
    )
  )
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "Text transform: None", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonNoTextTransformPreview() = PreviewMarketThemes {
  val baseStyle = buttonStyle(marketStylesheet(MarketContext))
  // Only textTransform changes; copy keeps every other text, layout and draw setting of the
  // default style.
  val style = baseStyle.copy(
    textStyle = baseStyle.textStyle.copy(textTransform = TextTransform.None)
  )
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "Text transform: All caps", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonAllCapsTextTransformPreview() = PreviewMarketThemes {
  val baseStyle = buttonStyle(marketStylesheet(MarketContext))
  // Same as the preview above but with AllCaps, so the two differ only in the text transform.
  val style = baseStyle.copy(
    textStyle = baseStyle.textStyle.copy(textTransform = TextTransform.AllCaps)
  )
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "No background", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonNoBackgroundPreview() = PreviewMarketThemes {
  val baseStyle = buttonStyle(marketStylesheet(MarketContext))
  // Only colorBackground changes, to transparent; the text style and layout are the defaults.
  val style = baseStyle.copy(
    drawStyle = baseStyle.drawStyle.copy(
      colorBackground = Color.Transparent.toModel()
    )
  )
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "With icon", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonWithIconPreview() = PreviewMarketThemes {
  // The leading icon sits on the leading edge, alongside the trailing chevron that toIconData
  // adds.
  val leadingIcon = IconData(null) { MarketIcons.chevronLeft.painter() }
  MarketDropdownButton(
    text = previewText,
    leadingIcon = leadingIcon,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "Without icon", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonWithoutIconPreview() = PreviewMarketThemes {
  MarketDropdownButton(
    text = previewText,
    dropdownContent = previewDropdownContent
  )
}
// endregion

private val previewDropdownContent: @Composable (contentPadding: PaddingValues, dismiss: () -> Unit) -> Unit =
  { contentPadding, _ ->
    Box(
      Modifier.padding(contentPadding),
      contentAlignment = Alignment.Center
    ) {
      // The label is padded by the contentPadding the popover supplies. The dismiss argument is
      // discarded above, so this content never closes the popover; closing relies on onDismiss
      // from the popover or another button click.
      MarketLabel("Dropdown content", style = marketStylesheet(MarketContext).labelStyle())
    }
  }

// region Per-size configurations
@Preview(name = "Small size", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonSmallSizePreview() = PreviewMarketThemes {
  // The size, rank and variant previews each pass one option to buttonStyle and leave the rest at
  // its defaults.
  val style = buttonStyle(marketStylesheet(MarketContext), size = MarketButtonSize.Small)
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "Medium size", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonMediumSizePreview() = PreviewMarketThemes {
  val style = buttonStyle(marketStylesheet(MarketContext), size = MarketButtonSize.Medium)
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "Large size", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonLargeSizePreview() = PreviewMarketThemes {
  val style = buttonStyle(marketStylesheet(MarketContext), size = MarketButtonSize.Large)
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}
// endregion

// region Per-rank configurations
@Preview(name = "Primary rank", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonPrimaryRankPreview() = PreviewMarketThemes {
  // Only rank is passed here, so size and variant keep buttonStyle's defaults across the three
  // rank previews.
  val style = buttonStyle(marketStylesheet(MarketContext), rank = MarketRank.Primary)
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "Secondary rank", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonSecondaryRankPreview() = PreviewMarketThemes {
  val style = buttonStyle(marketStylesheet(MarketContext), rank = MarketRank.Secondary)
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "Tertiary rank", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonTertiaryRankPreview() = PreviewMarketThemes {
  val style = buttonStyle(marketStylesheet(MarketContext), rank = MarketRank.Tertiary)
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}
// endregion

// region Per-variant configurations
@Preview(name = "Normal variant", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonNormalVariantPreview() = PreviewMarketThemes {
  // Normal and Destructive share everything but variant, so comparing them isolates the variant's
  // effect.
  val style = buttonStyle(marketStylesheet(MarketContext), variant = MarketVariant.Normal)
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "Destructive variant", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonDestructiveVariantPreview() = PreviewMarketThemes {
  val style = buttonStyle(marketStylesheet(MarketContext), variant = MarketVariant.Destructive)
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}
// endregion

// region String content (different widths)
@Preview(name = "1:2 minWidth-to-height ratio", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButton1to2RatioPreview() = PreviewMarketThemes {
  // Uses the near-zero ratio style from previewNoMinWidthToHeightScaling unchanged.
  val style = previewNoMinWidthToHeightScaling
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "1:1 minWidth-to-height ratio", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButton1to1RatioPreview() = PreviewMarketThemes {
  val baseStyle = previewNoMinWidthToHeightScaling
  // Sets minWidthToHeight from 100 percent, the 1:1 case; the 200 percent preview below is the 2:1
  // case.
  val style = baseStyle.copy(
    layoutStyle = baseStyle.layoutStyle.copy(
      minWidthToHeight = MarketScale.fromScalingPercentage(100f)
    )
  )
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "1.5:1 minWidth-to-height ratio (default)", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButton1Point5to1RatioPreview() = PreviewMarketThemes {
  // No style passed, so this shows the ratio buttonStyle provides by default.
  MarketDropdownButton(
    text = previewText,
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "2:1 minWidth-to-height ratio", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButton2to1RatioPreview() = PreviewMarketThemes {
  val baseStyle = previewNoMinWidthToHeightScaling
  val style = baseStyle.copy(
    layoutStyle = baseStyle.layoutStyle.copy(
      minWidthToHeight = MarketScale.fromScalingPercentage(200f)
    )
  )
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}
// endregion

// region String content (hard-coded min width/height)
@Preview(name = "Large min width (400.dp)", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonLargeMinWidthPreview() = PreviewMarketThemes {
  // widthIn(min = 400.dp) forces a width of at least 400 dp regardless of how short the label is.
  MarketDropdownButton(
    text = previewText,
    modifier = Modifier.widthIn(min = 400.dp),
    dropdownContent = previewDropdownContent
  )
}

@Preview(name = "Large min height (1.5:1 minWidth-to-height ratio)", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonLargeMinHeightPreview() = PreviewMarketThemes {
  val style = buttonStyle(marketStylesheet(MarketContext))
  // Sets the ratio through toMarketScale on 1.5f and raises minHeight to 64 dp, so both minimums
  // come from the style, not from a modifier.
  val altStyle = style.copy(
    layoutStyle = style.layoutStyle.copy(
      minWidthToHeight = 1.5f.toMarketScale(),
      minHeight = 64.dp.roundToDimenModel()
    )
  )
  MarketDropdownButton(
    text = previewText,
    style = altStyle,
    dropdownContent = previewDropdownContent
  )
}

@Preview(
  name = "Large min width and large min height (1.5:1 minWidth-to-height ratio)",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonLargeMinWidthAndLargeMinHeightPreview() = PreviewMarketThemes {
  val style = buttonStyle(marketStylesheet(MarketContext))
  // Only minHeight changes, to 200 dp; with the 400 dp minimum width from the modifier below, both
  // minimums apply at once.
  val altStyle = style.copy(
    layoutStyle = style.layoutStyle.copy(
      minHeight = 200.dp.roundToDimenModel()
    )
  )
  MarketDropdownButton(
    text = previewText,
    modifier = Modifier.widthIn(min = 400.dp),
    style = altStyle,
    dropdownContent = previewDropdownContent
  )
}
// endregion

// region String content (hard-coded max width/height)
@Preview(
  name = "Max width narrower than content width results in line wrapping (1.5:1 minWidth-to-height ratio)",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonMaxWidthSmallerThanContentWidthPreview() = PreviewMarketThemes {
  // A 10 dp maximum is narrower than the label, so the text wraps; maxLines defaults to
  // Int.MAX_VALUE, so the number of lines is not capped.
  MarketDropdownButton(
    text = previewText,
    modifier = Modifier.widthIn(max = 10.dp),
    dropdownContent = previewDropdownContent
  )
}

@Preview(
  name = "Max height shorter than content height results in cropped content. Example 1: No line wrapping. (1.5:1 minWidth-to-height ratio)",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonMaxHeightShorterThanContentHeightWithoutLineWrapPreview() =
  PreviewMarketThemes {
    val style = buttonStyle(marketStylesheet(MarketContext))
    // Lowers the style's minHeight to 10 dp, matching the 10 dp cap applied by heightIn below.
    val altStyle = style.copy(
      layoutStyle = style.layoutStyle.copy(
        minHeight = 10.dp.roundToDimenModel()
      )
    )

    // Note: Using a shorter string here so that we get the no-line-wrap version of this test.
    // With short text (Ok), the constraining enforces height and crops the content.
    MarketDropdownButton(
      text = previewShortText,
      modifier = Modifier.heightIn(max = 10.dp),
      style = altStyle,
      dropdownContent = previewDropdownContent
    )
  }

@Preview(
  name = "Max height shorter than content height results in cropped content. Example 2: With line wrapping. (1.5:1 minWidth-to-height ratio)",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonMaxHeightShorterThanContentHeightWithLineWrapPreview() =
  PreviewMarketThemes {
    val style = buttonStyle(marketStylesheet(MarketContext))
    // Style built exactly as in the preview above, so text length is the only input that differs.
    val altStyle = style.copy(
      layoutStyle = style.layoutStyle.copy(
        minHeight = 10.dp.roundToDimenModel()
      )
    )

    // With longer text (this preview text), the saved size gets "lost" due to line wrapping,
    // so we see different (but correct) behavior than the other maxHeight preview above.
    MarketDropdownButton(
      text = previewText,
      modifier = Modifier.heightIn(max = 10.dp),
      style = altStyle,
      dropdownContent = previewDropdownContent
    )
  }
// endregion

// region String content (min/max width measured intrinsically)
@Preview(name = "Min and Max intrinsic widths", group = "MarketDropdownButton")
@Composable
fun MarketDropdownButtonIntrinsicWidths() = PreviewColorModeBox {
  // Column stacks the two buttons so their max and min intrinsic widths can be compared; this
  // preview wraps in PreviewColorModeBox instead of PreviewMarketThemes.
  Column {
    // This local value shadows the file-level previewText constant, only inside this Column.
    val previewText = "Intrinsic width \uD83C\uDF0A more text."

    // Buttons with measured intrinsic widths:
    // | Max intrinsic width | Width matches the text laid out without wrapping.      |
    // | Min intrinsic width | Width matches the narrowest layout, wrapping as needed. |
    MarketDropdownButton(
      text = previewText,
      modifier = Modifier.width(IntrinsicSize.Max),
      dropdownContent = previewDropdownContent
    )
    Spacer(Modifier.height(16.dp))
    MarketDropdownButton(
      text = previewText,
      modifier = Modifier.width(IntrinsicSize.Min),
      dropdownContent = previewDropdownContent
    )
  }
}
// endregion

// region Scaling padding
// Note that the following tests use an extreme configuration for [minWidthToHeight] to remove
// scaling from affecting the final result.
// region No min-width-to-height scaling
private val previewNoMinWidthToHeightScaling: MarketButtonStyle
  @Composable get() {
    val baseStyle = buttonStyle(marketStylesheet(MarketContext))
    // At 0.0001 percent, one millionth of the 100 percent used for 1:1, any width floor tied to
    // height falls far below a pixel, so width comes from content and padding.
    return baseStyle.copy(
      layoutStyle = baseStyle.layoutStyle.copy(
        minWidthToHeight = MarketScale.fromScalingPercentage(0.0001f)
      )
    )
  }
// endregion

// region Padding scaling
@Composable
private fun MarketButtonStyle.previewWithAdjustedPadding(scalingFactor: Float): MarketButtonStyle {
  // Padding is converted to pixels first and scaled as a float; toInt truncates toward zero, so 15
  // px at 0.5 gives 7 px and a factor of 0f gives 0 px.
  val dimenPadding = layoutStyle.horizontalPadding.roundToComposePx() * scalingFactor
  val horizontalPaddingAdjusted = dimenPadding.toInt()
  val verticalPaddingAdjusted = (layoutStyle.verticalPadding.roundToComposePx() * scalingFactor).toInt()

  // Builds a new ButtonLayoutStyle instead of using copy, carrying over minHeight,
  // minWidthToHeight and contentSpacing. The paddings are stored as FixedDimen in PX, matching the
  // pixel values computed above.
  return copy(
    layoutStyle = ButtonLayoutStyle(
      minHeight = layoutStyle.minHeight,
      minWidthToHeight = layoutStyle.minWidthToHeight,
      verticalPadding = FixedDimen(
        verticalPaddingAdjusted,
        FixedDimen.Unit.PX
      ),
      horizontalPadding = FixedDimen(
        horizontalPaddingAdjusted,
        FixedDimen.Unit.PX
      ),
      contentSpacing = layoutStyle.contentSpacing
    )
  )
}

@Preview(
  name = "No padding (no minWidth-to-height scaling)",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonNoPaddingPreview() = PreviewMarketThemes {
  // Factor 0f makes both paddings 0 px, while minHeight is still kept from the base style.
  val style = previewNoMinWidthToHeightScaling.previewWithAdjustedPadding(
    scalingFactor = 0f
  )
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(
  name = "Half padding (no minWidth-to-height scaling)",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonHalfPaddingPreview() = PreviewMarketThemes {
  // 0.5f halves each padding and rounds odd pixel counts down: 24 px becomes 12 px and 13 px
  // becomes 6 px.
  val style = previewNoMinWidthToHeightScaling.previewWithAdjustedPadding(
    scalingFactor = 0.5f
  )
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(
  name = "Default padding (no minWidth-to-height scaling)",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonDefaultPaddingPreview() = PreviewMarketThemes {
  // Factor 1f keeps the base pixel paddings, now stored as PX, giving the baseline for the other
  // factors.
  val style = previewNoMinWidthToHeightScaling.previewWithAdjustedPadding(
    scalingFactor = 1f
  )
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(
  name = "Double padding (no minWidth-to-height scaling)",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonDoublePaddingPreview() = PreviewMarketThemes {
  // 2f doubles both paddings, e.g. 16 px becomes 32 px.
  val style = previewNoMinWidthToHeightScaling.previewWithAdjustedPadding(
    scalingFactor = 2f
  )
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}
// endregion

// region Asymmetric padding scaling
@Preview(
  name = "More horizontal padding than vertical (no minWidth-to-height scaling)",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonMoreHorizontalPaddingThanVerticalPaddingPreview() = PreviewMarketThemes {
  val baseStyle = previewNoMinWidthToHeightScaling
  // Doubles only the horizontal padding, in pixels; vertical padding keeps its base value, so
  // padding makes the button wider but not taller.
  val adjustedPadding = baseStyle.layoutStyle.horizontalPadding.roundToComposePx() * 2
  val style = baseStyle.copy(
    layoutStyle = baseStyle.layoutStyle.copy(
      horizontalPadding = adjustedPadding.toDimenModel()
    )
  )
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}

@Preview(
  name = "More vertical padding than horizontal (no minWidth-to-height scaling)",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonMoreVerticalPaddingThanHorizontalPaddingPreview() = PreviewMarketThemes {
  val baseStyle = previewNoMinWidthToHeightScaling
  // Only vertical padding doubles here. Because this base style has the near-zero width-to-height
  // ratio, the taller button does not also become wider.
  val adjustedPadding = baseStyle.layoutStyle.verticalPadding.roundToComposePx() * 2
  val style = baseStyle.copy(
    layoutStyle = baseStyle.layoutStyle.copy(
      verticalPadding = adjustedPadding.toDimenModel()
    )
  )
  MarketDropdownButton(
    text = previewText,
    style = style,
    dropdownContent = previewDropdownContent
  )
}
// endregion
// endregion

// region Scaling text
@Preview(
  name = "Small system font size",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonSmallSystemFontSizePreview() = PreviewSystemFontSize(SystemFontSize.Small) {
  // The font size previews pass no style, so only the system font scale differs between the three.
  MarketDropdownButton(
    text = previewText,
    dropdownContent = previewDropdownContent
  )
}

@Preview(
  name = "Default system font size",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonDefaultSystemFontSizePreview() =
  PreviewSystemFontSize(SystemFontSize.Default) {
    MarketDropdownButton(
      text = previewText,
      dropdownContent = previewDropdownContent
    )
  }

@Preview(
  name = "Largest system font size",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonLargestSystemFontSizePreview() =
  PreviewSystemFontSize(SystemFontSize.Largest) {
    MarketDropdownButton(
      text = previewText,
      dropdownContent = previewDropdownContent
    )
  }
// endregion

// region Scaling display size
@Preview(
  name = "Small system display size",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonSmallSystemDisplaySizePreview() =
  PreviewSystemDisplaySize(SystemDisplaySize.Small) {
    // The display size previews likewise vary only the system display size around the default
    // button.
    MarketDropdownButton(
      text = previewText,
      dropdownContent = previewDropdownContent
    )
  }

@Preview(
  name = "Default system display size",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonDefaultSystemDisplaySizePreview() =
  PreviewSystemDisplaySize(SystemDisplaySize.Default) {
    MarketDropdownButton(
      text = previewText,
      dropdownContent = previewDropdownContent
    )
  }

@Preview(
  name = "Largest system display size",
  group = "MarketDropdownButton"
)
@Composable
fun MarketDropdownButtonLargestSystemDisplaySizePreview() =
  PreviewSystemDisplaySize(SystemDisplaySize.Largest) {
    MarketDropdownButton(
      text = previewText,
      dropdownContent = previewDropdownContent
    )
  }
// endregion

// region Scaling direction
@Preview(
  name = "Left to right",
  group = "MarketDropdownButton",
  showBackground = true
)
@Composable
fun MarketDropdownButtonLeftToRightPreview() =
  PreviewLayoutDirection(LayoutDirection.Ltr) {
    MarketDropdownButton(
      text = previewText,
      dropdownContent = previewDropdownContent
    )
  }

@Preview(
  name = "Right to left",
  group = "MarketDropdownButton",
  showBackground = true
)
@Composable
fun MarketDropdownButtonRightToLeftPreview() =
  PreviewLayoutDirection(LayoutDirection.Rtl) {
    // Same default button under RTL layout direction, for comparison with the LTR preview above.
    MarketDropdownButton(
      text = previewText,
      dropdownContent = previewDropdownContent
    )
  }
// endregion
