package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.squareup.ui.market.core.components.properties.SelectField
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.styles.MarketFilterButtonStyle
import com.squareup.ui.market.text.TextValue
import com.squareup.ui.market.theme.marketStylesheet
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet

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
  style: MarketFilterButtonStyle = filterButtonStyle(stylesheet = marketStylesheet(context = MarketContext)),
) {
  // Keyed on initialSelections, so a new initial set from the caller replaces any picks made here,
  // including ones not yet reported.
  var currentSelections by remember(initialSelections) { mutableStateOf(initialSelections) }
  var showDropdown by remember { mutableStateOf(false) }

  // Reports the full current set on every close, even when nothing changed since opening.
  val dismissHandler = {
    showDropdown = false
    onSelectionsCompleted(currentSelections)
  }

  val onRowClick = { option: String ->
    val r = buildNewSelections(option, currentSelections, variant)
    currentSelections = r

    // A single selection closes the dropdown right away.
    if (variant == SelectField.Variant.SingleSelect) {
      // Runs after the assignment above, so the callback receives the set that includes this
      // click.
      dismissHandler()
    }
  }

  val feedback = if (feedbackBuilder != null) {
    feedbackBuilder(currentSelections)
  } else {
    // Used only when the caller gives no feedbackBuilder.
    createDefaultFeedbackBuilder(currentSelections, options)
  }

  FilterButtonWithDropdown(
    showDropdown = showDropdown,
    label = label,
    feedback = feedback,
    selections = currentSelections,
    options = options,
    rowBuilder = { index, option ->
      if (rowBuilder != null) {
        // The selected flag is worked out here from the current set, so a custom row never tracks
        // selection itself.
        rowBuilder(index, option, currentSelections.contains(option)) { onRowClick(option) }
      } else {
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
    onTriggerClick = {
      showDropdown = true
    },
    onDismiss = dismissHandler,
    onSelectAll = {
      // Toggles between selecting every option and clearing the selection.
      currentSelections = when (currentSelections.size == options.size) {
        // Only the counts are compared: with 3 options and 3 selections, the next tap clears
        // everything.
        true -> persistentSetOf()
        // Otherwise every option becomes selected and any previous partial selection is replaced.
        false -> options.toPersistentSet()
      }
    }
  )
}
