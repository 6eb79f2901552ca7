package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.core.components.properties.SelectField
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.styles.MarketFilterButtonStyle
import com.squareup.ui.market.text.TextValue
import com.squareup.ui.market.theme.marketStylesheet
import java.text.NumberFormat
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet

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
  style: MarketFilterButtonStyle = filterButtonStyle(MarketContext.marketStylesheet()),
) {
  // The popover shows only while both flags hold, so disabling the button hides an open dropdown
  // even if showDropdown stays true. The same dismissHandler closes it from outside taps and from
  // inside the content.
  val anchorHandler = rememberMarketPopover(
    show = showDropdown && enabled,
    onDismissRequest = dismissHandler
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

  // The caller's modifier is extended with the popover anchor so the dropdown is placed relative
  // to this button.
  MarketFilterButton(
    label = label,
    value = feedback,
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
  selections.isEmpty() -> null
  // This is checked before the "All" case, so with a single option its text is shown rather than
  // "All".
  selections.size == 1 -> TextValue(selections.first())
  // Only sizes are compared, so any set as large as options reads as "All".
  selections.size == options.size -> TextValue(R.string.market_filter_feedback_all)
  else -> TextValue(NumberFormat.getInstance().format(selections.size))
}

/**
 * index must be the row's position in options for isLastItem to be right. Every row shares one
 * onClick.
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
    selectionVariant = variant
  )
}
