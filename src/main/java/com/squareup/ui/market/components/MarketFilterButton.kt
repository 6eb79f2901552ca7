/*
 * Builds the Market filter buttons: a stateful dropdown filter, a stateless label-and-feedback
 * button, an icon-only button and an additional-filters button, plus previews and size-keyed
 * stylesheet lookups. The stateful MarketFilterButton holds the working selection set and the
 * dropdown flag, derives the feedback text, and passes both to FilterButtonWithDropdown. That
 * function anchors a popover list to the stateless MarketFilterButton. Row clicks rewrite the
 * selection set, and dismissing the popover closes it and reports the current set through
 * onSelectionsCompleted. Both text buttons size themselves through MarketFilterButtonContainer,
 * which turns line height plus padding into a minimum width.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.core.components.properties.FilterButton
import com.squareup.ui.market.core.components.properties.SelectField
import com.squareup.ui.market.core.text.MarketTextAlignment
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.styles.FilterButtonLayoutStyle
import com.squareup.ui.market.core.theme.styles.MarketAdditionalFiltersButtonStyle
import com.squareup.ui.market.core.theme.styles.MarketFilterButtonStyle
import com.squareup.ui.market.core.theme.styles.MarketIconOnlyFilterButtonStyle
import com.squareup.ui.market.core.theme.styles.MarketLabelStyle
import com.squareup.ui.market.dimension.roundToComposePx
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.graphics.currentColor
import com.squareup.ui.market.indication.rememberVisualIndicationState
import com.squareup.ui.market.modifiers.background
import com.squareup.ui.market.preview.PreviewMarketThemes
import com.squareup.ui.market.text.TextValue
import com.squareup.ui.market.theme.marketStylesheet
import com.squareup.ui.market.theme.styles.getLineHeightOrFontSize
import com.squareup.ui.market.theme.styles.lineHeightOrFontSize
import java.text.NumberFormat
import kotlin.math.max
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.ui.layout.Layout
import com.squareup.ui.market.core.components.defaults.FilterButtonDefaults
import com.squareup.ui.market.core.dimension.scale
import com.squareup.ui.market.core.theme.MarketStylesheet
import com.squareup.ui.market.layout.HeightToMinWidthMeasurePolicy

/**
 * A filter button which activates a dropdown. Has a label and optional feedback text display, that falls
 * back to a default implementation based on selected states.
 *
 * ## Variant
 *
 * Determines selection behavior:
 * - [SelectField.Variant.SingleSelect]: only one option selected. A selection event will immediately
 * close the dropdown.
 * - [SelectField.Variant.MultiSelect]: multiple option can be selected. Closing the dropdown will
 * accept the selections made.
 *
 * ## Row and Feedback Text defaults
 *
 * When no rowBuilder is given, rows are built by a default row builder. When no feedbackBuilder is
 * given, the feedback text is built from the current selections and the options.
 */
@Composable
public fun MarketFilterButton(
  label: TextValue,
  initialSelections: ImmutableSet<String>,
  options: ImmutableList<String>,
  onSelectionsCompleted: (selections: ImmutableSet<String>) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  variant: SelectField.Variant = SelectField.Variant.MultiSelect,
  searchableOptionsCount: Int = 8,
  rowBuilder: @Composable ((index: Int, option: String, selected: Boolean, onClick: () -> Unit) -> Unit)? = null,
  feedbackBuilder: ((Collection<String>) -> TextValue)? = null,
  style: MarketFilterButtonStyle = marketStylesheet(context = MarketContext).filterButtonStyle(),
) {
  // Keyed on initialSelections, so a new set from the caller throws away unreported local edits
  // and starts over from that set. This is how the previews feed onSelectionsCompleted results
  // back in.
  var currentSelections by remember(initialSelections) { mutableStateOf(initialSelections) }
  // Not keyed, so the open or closed state survives a change to initialSelections.
  var showDropdown by remember { mutableStateOf(false) }

  // Shared by popover dismissal and single-select row clicks. It hides the dropdown first, then
  // reports whatever set is current at the moment of the call.
  val dismissHandler = {
    showDropdown = false
    onSelectionsCompleted(currentSelections)
  }

  // Replaces the selection set with one computed by buildNewSelections from the clicked option,
  // the current set and the variant. The write happens before any dismissal, so dismissHandler
  // reads and reports the new set.
  val onRowClick = { option: String ->
    val r = buildNewSelections(option, currentSelections, variant)
    currentSelections = r

    // A single selection closes the dropdown right away.
    if (variant == SelectField.Variant.SingleSelect) {
      // For SingleSelect, clicking "Blue" stores the new set and then immediately reports it while
      // closing. MultiSelect only stores it and waits for a dismissal.
      dismissHandler()
    }
  }

  // Recomputed on each recomposition from currentSelections, so the button text follows row clicks
  // while the dropdown is still open.
  val feedback = if (feedbackBuilder != null) {
    feedbackBuilder(currentSelections)
  } else {
    // Without a custom builder, the feedback text can be null, and the button then shows only its
    // label.
    createDefaultFeedbackBuilder(currentSelections, options)
  }

  // Everything the dropdown needs is passed down explicitly. FilterButtonWithDropdown holds no
  // state of its own, and all changes flow back through the lambdas given here.
  FilterButtonWithDropdown(
    showDropdown = showDropdown,
    label = label,
    feedback = feedback,
    selections = currentSelections,
    options = options,
    rowBuilder = { index, option ->
      if (rowBuilder != null) {
        // A custom row builder gets the selected flag for its option and a click callback bound to
        // that option, which routes into the same onRowClick path as the default rows.
        rowBuilder(index, option, currentSelections.contains(option)) { onRowClick(option) }
      } else {
        // A default row builder is created for each row call with that row's click handler
        // captured, and is then invoked at once with the index and option.
        createDefaultRowBuilder(
          selections = currentSelections,
          options = options,
          variant = variant,
          onClick = { onRowClick(option) }
        )(index, option)
      }
    },
    modifier = modifier,
    enabled = enabled,
    variant = variant,
    style = style,
    searchableOptionsCount = searchableOptionsCount,
    onDropdownClicked = {
      showDropdown = true
    },
    dismissHandler = dismissHandler,
    onSelectAllClicked = {
      // Toggles between selecting every option and clearing the selection.
      currentSelections = when (currentSelections.size == options.size) {
        // Only the sizes are compared. With 4 options and 4 selected, the set is cleared. With 0
        // to 3 selected, every option becomes selected.
        true -> persistentSetOf()
        false -> options.toPersistentSet()
      }
    }
  )
}

/**
 * A filter button that opens a dropdown popover listing [options] while [showDropdown] is set
 * and the button is [enabled].
 */
@Composable
public fun FilterButtonWithDropdown(
  showDropdown: Boolean,
  label: TextValue,
  feedback: TextValue?,
  selections: ImmutableSet<String>,
  options: ImmutableList<String>,
  onDropdownClicked: () -> Unit,
  dismissHandler: () -> Unit,
  onSelectAllClicked: (ImmutableSet<String>) -> Unit,
  searchableOptionsCount: Int,
  rowBuilder: @Composable (index: Int, optionText: String) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  variant: SelectField.Variant = SelectField.Variant.MultiSelect,
  style: MarketFilterButtonStyle = MarketContext.marketStylesheet().filterButtonStyle(),
) {
  // The popover is open only while showDropdown is set and the button is enabled. Disabling the
  // button hides the popover without resetting showDropdown. The outside dismiss and the content's
  // onDismissRequest both go to the same dismissHandler, so both report selections.
  val anchorHandler = rememberMarketPopover(
    isOpen = showDropdown && enabled,
    onDismiss = dismissHandler
  ) { pv ->
    MarketDropdownContent(
      label = label,
      options = options,
      selections = selections,
      selectionVariant = variant,
      onDismissRequest = dismissHandler,
      contentPadding = pv,
      onSelectAllClicked = onSelectAllClicked,
      searchableOptionsCount = searchableOptionsCount,
      rowContent = { index, option -> rowBuilder(index, option) }
    )
  }

  // Resolves to the stateless overload. anchorMarketPopover ties the popover above to this
  // button's position, and clicking the button only raises the open request through
  // onDropdownClicked.
  MarketFilterButton(
    label = label,
    feedback = feedback,
    onClick = onDropdownClicked,
    modifier = modifier.anchorMarketPopover(anchorHandler),
    enabled = enabled,
    style = style
  )
}

/**
 * Creates a default feedback text that displays
 * the selected option (for single selection),
 * "All" (if all options are selected),
 * or the count of selected options;
 * null if no options are selected.
 */
private fun createDefaultFeedbackBuilder(
  selections: ImmutableSet<String>,
  options: ImmutableList<String>
): TextValue? = when {
  // The order of the checks matters. A single selection shows its text even when the option list
  // has one entry, so "All" appears only for two or more options that are all selected.
  selections.isEmpty() -> null
  selections.size == 1 -> TextValue(selections.first())
  // Only the counts are compared. For example, 3 options with 3 selected yields the localized
  // "all" string resource.
  selections.size == options.size -> TextValue(R.string.market_filter_feedback_all)
  else -> TextValue(NumberFormat.getInstance().format(selections.size))
}

/**
 * Returns a composable lambda rather than drawing directly, so the caller can supply the row index
 * and option later. isLastItem is true only for the index equal to the last index of options, for
 * example index 8 of 9 options.
 */
private fun createDefaultRowBuilder(
  selections: ImmutableSet<String>,
  options: ImmutableList<String>,
  onClick: () -> Unit,
  variant: SelectField.Variant
): @Composable (Int, String) -> Unit = { index, opt ->
  MarketDropdownMenuScope.Item(
    text = opt,
    onClick = onClick,
    selected = selections.contains(opt),
    isLastItem = index == options.lastIndex,
    variant = variant
  )
}

// Lays out a filter button's label and optional feedback text inside a selectable, clickable container.
@Composable
fun MarketFilterButton(
  label: TextValue,
  feedback: TextValue?,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  selected: Boolean = false,
  style: MarketFilterButtonStyle = MarketContext.marketStylesheet().filterButtonStyle(),
) {
  // One interaction source is shared by the indication state, background, clickable and
  // selectable. Press and focus therefore drive the background and the text colours together.
  val interactionSource = remember { MutableInteractionSource() }
  val state = rememberVisualIndicationState(
    interactionSource = interactionSource,
    isEnabled = enabled,
    isSelected = selected,
  )
  // When the style has no background, a plain Modifier is used, so no background is drawn for any
  // state.
  val backgroundModifier = style.background?.let { background ->
    Modifier.background(
      style = background,
      visualIndicationState = state,
    )
  } ?: Modifier
  // Density and resources are needed to turn style text sizes into whole pixels. They are also
  // remember keys, so a density or configuration change recomputes the height.
  val density = LocalDensity.current
  val resources = LocalContext.current.resources
  // Content height is the larger line height of the label and feedback styles.
  val contentHeightPx = remember(style.labelTextStyle, style.selectionTextStyle, density, resources) {
    // For example, a 20px label line height and a 24px feedback line height give 24, so the
    // container height fits the taller of the two texts even when no feedback is shown.
    max(
      style.labelTextStyle.getLineHeightOrFontSize()
        .roundToComposePx(density, resources),
      style.selectionTextStyle.getLineHeightOrFontSize()
        .roundToComposePx(density, resources)
    )
  }
  val textLayoutStyle = style.layoutStyle

  // The container receives the measured line height and the layout style. The clickable and
  // selectable modifiers both use the same source, enabled flag and click handler.
  MarketFilterButtonContainer(
    contentHeightPx = contentHeightPx,
    style = textLayoutStyle,
    modifier = modifier
      .then(backgroundModifier)
      .clickable(
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = state.isEnabled,
        role = Role.Button,
        onClick = onClick,
      )
      .selectable(
        selected = state.isSelected,
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = state.isEnabled,
        role = Role.Button,
        onClick = onClick
      )
  ) {
    // Spacing and horizontal placement both come from the layout style, so right-to-left handling
    // depends on the alignment mapping at the end of the file.
    Row(
      horizontalArrangement = Arrangement.spacedBy(
        space = style.layoutStyle.horizontalSpacing.toComposeDp(),
        style.layoutStyle.horizontalAlignment()
      ),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Accessibility services read this formatted description in place of the raw label text. It
      // embeds label.value.text through a string resource.
      val labelDescription = stringResource(R.string.market_filter_label_description, label.value.text)

      // Text colour is resolved from the state colours for the current enabled, selected and
      // interaction state on each recomposition.
      MarketLabel(
        text = label,
        maxLines = 1,
        modifier = Modifier.semantics { contentDescription = labelDescription },
        style = MarketLabelStyle(
          textStyle = style.labelTextStyle,
          textColors = compatibleWrapperFor(style.labelTextStateColors.currentColor(state))
        ),
      )
      // When feedback is null, no second label and no feedback announcement are produced.
      feedback?.let { text ->
        val announcement =
          stringResource(R.string.market_filter_feedback_description, text.value.text)

        // Uses the selection text style, the same one measured into contentHeightPx above.
        MarketLabel(
          text = text,
          maxLines = 1,
          modifier = Modifier.semantics { contentDescription = announcement },
          style = MarketLabelStyle(
            textStyle = style.selectionTextStyle,
            textColors = compatibleWrapperFor(style.selectionTextStateColors.currentColor(state))
          )
        )
      }
    }
  }
}

/**
 * An option for a filtered action.
 *
 * This is the icon-only version of [MarketFilterButton].
 *
 * @param contentDescription Text used by accessibility services to describe what this icon
 *   represents. This text should be localized, such as by using
 *   [androidx.compose.ui.res.stringResource] or similar.
 * @param onClick The callback to invoke on click. This may be triggered by user interaction or by
 *   accessibility requested actions.
 * @param modifier The [modifier] to be applied to the call site.
 * @param enabled Controls the enabled state. When disabled, the button does not respond to clicks.
 * @param selected Controls the selected state.
 * @param style The style of this icon-only filter button.
 * @param painter The [Painter] of the icon to be displayed.
 */
@Composable
fun MarketIconOnlyFilterButton(
  contentDescription: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  selected: Boolean = false,
  style: MarketIconOnlyFilterButtonStyle = marketStylesheet(MarketContext).iconOnlyFilterButtonStyle(),
  painter: @Composable () -> Painter,
) {
  // As with the text button, a single source drives both the indication state and the two click
  // modifiers.
  val interactionSource = remember { MutableInteractionSource() }
  val indicationState = rememberVisualIndicationState(
    interactionSource = interactionSource,
    isEnabled = enabled,
    isSelected = selected,
  )

  // Unlike the text buttons, this one uses a plain centred Box, so its size comes only from the
  // modifier and the icon, not from MarketFilterButtonContainer.
  Box(
    contentAlignment = Alignment.Center,
    modifier = modifier
      .then(style.background?.let { Modifier.background(style = it, indicationState) } ?: Modifier)
      .clickable(
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = indicationState.isEnabled,
        role = Role.Button,
        onClick = onClick,
      )
      .selectable(
        selected = indicationState.isSelected,
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = indicationState.isEnabled,
        role = Role.Button,
        onClick = onClick,
      ),
  ) {
    // The icon tint follows the same indication state as the background, so disabled or selected
    // styling applies to both.
    MarketIcon(
      iconTints = style.iconStateColors,
      contentDescription = contentDescription,
      contentScale = ContentScale.Fit,
      indicationState = indicationState,
      painter = painter,
    )
  }
}

/*
 * Button that opens additional filters: an icon, optionally followed by a feedback label
 * (for example a count of active filters).
 */
@Composable
fun MarketAdditionalFiltersButton(
  feedback: TextValue? = null,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  selected: Boolean = false,
  style: MarketAdditionalFiltersButtonStyle = MarketContext.marketStylesheet().additionalFiltersButtonStyle()
) {
  // Shared by the indication state and both click modifiers, as in the other buttons.
  val interactionSource = remember { MutableInteractionSource() }
  val indicationState =
    rememberVisualIndicationState(
      interactionSource = interactionSource,
      isEnabled = enabled,
      isSelected = selected
    )

  // Destructures a Pair to read both locals in one statement. Both are remember keys below.
  val (density, resources) = LocalDensity.current to LocalContext.current.resources
  // Content height follows the line height (or font size) of the count text.
  val contentHeightPx = remember(style.countTextStyle, density, resources) {
    // Only the count text style sets the height, so the icon's size does not enter the
    // minimum-width calculation.
    style.countTextStyle.lineHeightOrFontSize.roundToComposePx(density, resources)
  }

  // When the style has no background, a plain Modifier is passed and nothing is drawn behind the
  // content.
  val backgroundModifier = style.background?.let { Modifier.background(it, indicationState) } ?: Modifier

  MarketFilterButtonContainer(
    contentHeightPx,
    style.layoutStyle,
    modifier = modifier
      .then(backgroundModifier)
      .clickable(
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = indicationState.isEnabled,
        role = Role.Button,
        onClick = onClick
      )
      .selectable(
        selected = indicationState.isSelected,
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = indicationState.isEnabled,
        role = Role.Button,
        onClick = onClick
      ),
    content = {
      val spaceBy = style.layoutStyle.horizontalSpacing
      Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
          space = spaceBy.toComposeDp(),
          alignment = style.layoutStyle.horizontalAlignment()
        )
      ) {
        // The description comes from a string resource rather than a parameter, so every
        // additional-filters button announces the same text for its icon.
        MarketIcon(
          iconTints = style.iconStateColors,
          contentDescription = stringResource(R.string.market_additional_filters_description),
          indicationState = indicationState,
          painter = {
            AdditionalFilterIcon()
          }
        )
        // The count is optional. With null, the button shows only the icon.
        feedback?.let { feedback ->
          val feedbackDescription =
            stringResource(R.string.market_filter_feedback_description, feedback.value.text)
          MarketLabel(
            text = feedback,
            modifier = Modifier.semantics {
              // The description replaces the raw count text, for example "2", with the formatted
              // feedback announcement.
              contentDescription = feedbackDescription
            },
            maxLines = 1,
            style = MarketLabelStyle(
              textStyle = style.countTextStyle,
              textColors = compatibleWrapperFor(style.countTextStateColors.currentColor(indicationState))
            )
          )
        }
      }
    }
  )
}

// Lays out a row of filter buttons of the given size, each holding its own selection state.
@Composable
private fun FilterPreviews(size: FilterButton.Size = FilterButton.Size.MEDIUM) {
    // Each stateful button keeps its result in preview state, which is fed back as
    // initialSelections. A completed selection therefore re-keys the button's remembered set.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Starts empty, so the first button shows no feedback until something is chosen.
        var colorSelection by remember {
            mutableStateOf<ImmutableSet<String>>(persistentSetOf())
        }
        // Two of four options are preselected, so the default feedback shows the localized count
        // "2".
        var styleSelection by remember {
            mutableStateOf<ImmutableSet<String>>(persistentSetOf("Round", "Spicy"))
        }

        // Single select.
        MarketFilterButton(
            label = TextValue("Color"),
            initialSelections = colorSelection,
            options = persistentListOf(
                "Red",
                "Orange",
                "Yellow",
                "Green",
                "Blue",
                "Purple",
                "Gray",
                "Black",
                "White"
            ),
            onSelectionsCompleted = { colorSelection = it },
            searchableOptionsCount = 8,
            style = MarketContext.marketStylesheet().filterButtonStyle(size),
        )

        // One value.
        MarketFilterButton(
            label = TextValue("Size"),
            feedback = TextValue(size.name),
            onClick = {},
            enabled = false,
            style = MarketContext.marketStylesheet().filterButtonStyle(size),
        )

        // Multi-select.
        MarketFilterButton(
            label = TextValue("Style"),
            initialSelections = styleSelection,
            options = persistentListOf("Round", "Angular", "Fuzzy", "Spicy"),
            onSelectionsCompleted = { styleSelection = it },
            variant = SelectField.Variant.MultiSelect,
            style = MarketContext.marketStylesheet().filterButtonStyle(size),
        )

        // Every value selected.
        MarketFilterButton(
            label = TextValue("ID"),
            initialSelections = persistentSetOf("1", "2", "3"),
            options = persistentListOf("1", "2", "3"),
            onSelectionsCompleted = {},
            variant = SelectField.Variant.SingleSelect,
            style = MarketContext.marketStylesheet().filterButtonStyle(size),
        )
    }
}

/**
 * Shows three additional-filters buttons of one size. Only the first is wired to a popover.
 */
@Composable
private fun AdditionalFiltersPreviews(
  size: FilterButton.Size = FilterButton.Size.MEDIUM
) {
  Row(
    verticalAlignment = Alignment.Top,
    horizontalArrangement = spacedBy(8.dp),
  ) {
    // Local flag for the popover anchored to the first button.
    var showDropdown by remember { mutableStateOf(false) }
    val dropdownLink = rememberMarketPopover(
      isOpen = showDropdown,
      onDismiss = { showDropdown = false },
    ) {
      // OneChoice fills the popover.
      OneChoice()
    }

    // Clicking toggles the flag, and the popover's own dismiss sets it back to false.
    MarketAdditionalFiltersButton(
      feedback = null,
      onClick = { showDropdown = !showDropdown },
      modifier = Modifier.anchorMarketPopover(popoverLink = dropdownLink),
      style = MarketContext.marketStylesheet().additionalFiltersButtonStyle(size = size)
    )

    // Shows a count with a no-op click.
    MarketAdditionalFiltersButton(
      feedback = TextValue("1"),
      onClick = {},
      style = MarketContext.marketStylesheet().additionalFiltersButtonStyle(size = size)
    )

    // The bare false is the fourth positional argument, which is enabled, so this button renders
    // disabled.
    MarketAdditionalFiltersButton(
      feedback = TextValue("2"),
      onClick = {},
      modifier = Modifier,
      false,
      style = MarketContext.marketStylesheet().additionalFiltersButtonStyle(size = size)
    )
  }
}

@Preview(name = "Filter button", showBackground = true, group = "MarketFilterButton")
@Composable
fun MarketFilterButtonPreview() {
  // Renders the content under each Market theme provided by PreviewMarketThemes.
  PreviewMarketThemes {
    Column(verticalArrangement = spacedBy(8.dp)) {
      // Repeats the filter-button row once for every FilterButton.Size entry, with a caption
      // naming the size.
      FilterButton.Size.entries.forEach { size ->
        Column(verticalArrangement = spacedBy(8.dp)) {
          Text("Size = $size")
          Row(verticalAlignment = Alignment.Top, horizontalArrangement = spacedBy(8.dp)) {
            Row(horizontalArrangement = spacedBy(8.dp)) {
              FilterPreviews(size = size)
            }
          }
        }
      }

    }
  }
}

/**
 * Same layout as the filter-button preview, but for the additional-filters buttons at each size.
 */
@Preview(name = "Additional filter button", showBackground = true, group = "MarketFilterButton")
@Composable
fun MarketAdditionalFilterButtonPreview() {
  PreviewMarketThemes {
    Column(verticalArrangement = spacedBy(8.dp)) {
      FilterButton.Size.entries.forEach { size ->
        Column(verticalArrangement = spacedBy(8.dp)) {
          Text("Size = $size")
          AdditionalFiltersPreviews(size = size)
        }
      }

    }
  }
}

@Composable @Preview(
  name = "Filter button group",
  group = "MarketFilterButton",
  showBackground = true
)
/**
 * Uses the default size of both helpers, MEDIUM, and places both groups in one preview.
 */
fun MarketFilterGroupPreview() =
  PreviewMarketThemes {
    FilterPreviews()
    AdditionalFiltersPreviews()
  }

// Maps the style's text alignment onto a horizontal layout alignment.
private fun FilterButtonLayoutStyle.horizontalAlignment(): Alignment.Horizontal =
  when (horizontalTextAlignment) {
    // Start and End follow the layout direction and so flip in right-to-left layouts. Left and
    // Right, mapped below to AbsoluteAlignment, stay fixed.
    MarketTextAlignment.Start -> Alignment.Start
    MarketTextAlignment.End -> Alignment.End
    MarketTextAlignment.Center -> Alignment.CenterHorizontally
    MarketTextAlignment.Left -> AbsoluteAlignment.Left
    MarketTextAlignment.Right -> AbsoluteAlignment.Right
  }

private fun readCurrentSelections(state: MutableState<ImmutableSet<String>>) = state.value

private fun writeCurrentSelections(state: MutableState<ImmutableSet<String>>, newValue: ImmutableSet<String>) {
  state.value = newValue
}

private fun readShowDropdown(state: MutableState<Boolean>) = state.value

private fun writeShowDropdown(state: MutableState<Boolean>, newValue: Boolean) {
  state.value = newValue
}

private fun readColorSelection(state: MutableState<ImmutableSet<String>>) = state.value

private fun writeColorSelection(state: MutableState<ImmutableSet<String>>, newValue: ImmutableSet<String>) {
  state.value = newValue
}

private fun readStyleSelection(state: MutableState<ImmutableSet<String>>) = state.value

private fun writeStyleSelection(state: MutableState<ImmutableSet<String>>, newValue: ImmutableSet<String>) {
  state.value = newValue
}

private fun readAdditionalShowDropdown(state: MutableState<Boolean>) = state.value

private fun writeAdditionalShowDropdown(state: MutableState<Boolean>, newValue: Boolean) {
  state.value = newValue
}

/**
 * Measures the text buttons' content with padding taken from the layout style. It enforces the
 * style's minimum height and a minimum width derived from the height of one line of content plus
 * vertical padding.
 */
@Composable
internal fun MarketFilterButtonContainer(
  contentHeightPx: Int,
  style: FilterButtonLayoutStyle,
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  // Sums the top and bottom padding in pixels, counting a missing bottom as 0. For example, 8 top
  // plus 8 bottom gives 16.
  val verticalPaddingPx =
    style.padding.top?.roundToComposePx()?.plus(style.padding.bottom?.roundToComposePx() ?: 0) ?: 0
  // Left and right padding are resolved with the current context before being summed, with a
  // missing right counting as 0.
  val horizontalPaddingPx =
    style.padding.left(LocalContext.current)
      ?.roundToComposePx()
      ?.plus(style.padding.right(LocalContext.current)?.roundToComposePx() ?: 0)
      ?: 0

  // The measure policy is remembered on density, style and content height, so it is rebuilt when
  // any of them changes.
  Layout(
    modifier = modifier.defaultMinSize(minHeight = style.minHeight.toComposeDp()),
    content = content,
    measurePolicy =
      remember(LocalDensity.current, style, contentHeightPx) {
        // The minimum width follows the height of a single line of content plus padding.
        val singleLineHeight = contentHeightPx + verticalPaddingPx
        // The minimum width is derived from singleLineHeight through the style's minWidthToHeight.
        // With a 24px line and 16px vertical padding, singleLineHeight is 40, and that 40 is what
        // gets scaled.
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

/**
 * Looks up the style for the given size in the stylesheet. This lookup defaults to SMALL, while
 * the two lookups below default to FilterButtonDefaults.size.
 */
public fun MarketStylesheet.filterButtonStyle(
  size: FilterButton.Size = FilterButton.Size.SMALL,
): MarketFilterButtonStyle =
  filterButtonStyles[size]

/**
 * Size-keyed lookup for the additional-filters button style.
 */
public fun MarketStylesheet.additionalFiltersButtonStyle(
  size: FilterButton.Size = FilterButtonDefaults.size,
): MarketAdditionalFiltersButtonStyle =
  additionalFiltersButtonStyle[size]

/**
 * Size-keyed lookup for the icon-only button style.
 */
public fun MarketStylesheet.iconOnlyFilterButtonStyle(
  size: FilterButton.Size = FilterButtonDefaults.size,
): MarketIconOnlyFilterButtonStyle =
  iconOnlyFilterButtonStyle[size]
