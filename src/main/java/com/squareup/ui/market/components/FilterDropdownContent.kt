/*
 * Works out how a set of selected filter options changes after a click, and lays out the
 * dropdown's option list. [buildNewSelections] is pure: it returns a new persistent set and leaves
 * the passed set unchanged. The composable only renders rows and passes clicks on, so the caller
 * must feed the resulting set back in as [selections]. The search query is local remembered state
 * and is never reported outside.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.core.components.properties.SelectField
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons
import com.squareup.ui.market.text.TextValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentSet

/** The selections after [option] is clicked: single-select keeps only it, multi-select toggles it. */
fun buildNewSelections(option: String, selections: ImmutableSet<String>, variant: SelectField.Variant): ImmutableSet<String> =
  when (variant) {
    // Example: selections {A, B} with option B gives {A}, and with option C gives {A, B, C}. Any
    // variant other than multi-select returns just the clicked option, so clicking the current
    // choice keeps it selected rather than clearing it.
    SelectField.Variant.MultiSelect ->
      if (option in selections) (selections - option).toPersistentSet() else (selections + option).toPersistentSet()
    else -> persistentSetOf(option)
  }

/**
 * The option rows of a filter dropdown. With more than [searchableOptionsCount] options a search
 * field filters them; multi-select adds a select-all row and a done button.
 */
@Composable
internal fun MarketDropdownContent(
  label: TextValue,
  options: ImmutableList<String>,
  selections: ImmutableSet<String>,
  selectionVariant: SelectField.Variant,
  onDismissRequest: () -> Unit,
  contentPadding: PaddingValues,
  onSelectAllClicked: (ImmutableSet<String>) -> Unit,
  searchableOptionsCount: Int,
  rowContent: @Composable (Int, String) -> Unit,
) {
  // The query survives recomposition but goes back to empty when this content leaves the
  // composition.
  var query by remember { mutableStateOf("") }
  val multi = selectionVariant == SelectField.Variant.MultiSelect
  Column(Modifier.padding(contentPadding)) {
    MarketLabel(label, Modifier.padding(vertical = 8.dp))
    // The test is strictly greater than: with [searchableOptionsCount] of 5, five options show no
    // search field and six do.
    if (options.size > searchableOptionsCount) {
      BasicTextField(query, { query = it }, Modifier.fillMaxWidth().padding(vertical = 8.dp), singleLine = true)
    }
    // The select-all row is hidden while a query is typed. It counts as selected only when the set
    // size equals the list size, and clicking it hands the current selections to the caller.
    if (multi && query.isEmpty()) {
      MarketDropdownMenuScope.Item(
        text = stringResource(R.string.market_filter_select_all),
        onClick = { onSelectAllClicked(selections) },
        selected = selections.size == options.size,
        variant = SelectField.Variant.MultiSelect,
      )
    }
    // Matching is a case-insensitive substring test. Each row keeps its original index in
    // [rowContent] even when earlier rows are filtered out.
    options.forEachIndexed { index, option ->
      if (query.isEmpty() || option.contains(query, ignoreCase = true)) rowContent(index, option)
    }
    if (multi) {
      MarketButton(stringResource(R.string.market_filter_done), onDismissRequest, Modifier.fillMaxWidth().padding(top = 8.dp))
    }
  }
}

@Composable
internal fun AdditionalFilterIcon(): Painter = MarketIcons.filter()
