package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import com.squareup.ui.market.core.text.MarketTextAlignment
import com.squareup.ui.market.core.theme.styles.FilterButtonLayoutStyle
import com.squareup.ui.market.preview.PreviewMarketThemes
import kotlinx.collections.immutable.ImmutableSet

@Composable @Preview(
  name = "Filter button group",
  group = "MarketFilterButton",
  showBackground = true
)
fun MarketFilterGroupPreview() =
  PreviewMarketThemes {
    FilterPreviews()
    AdditionalFiltersPreviews()
  }

// Maps the style's text alignment onto a horizontal layout alignment.
private fun FilterButtonLayoutStyle.horizontalAlignment(): Alignment.Horizontal =
  when (horizontalTextAlignment) {
    MarketTextAlignment.Start -> Alignment.Start
    MarketTextAlignment.End -> Alignment.End
    MarketTextAlignment.Center -> Alignment.CenterHorizontally
    // Left and Right use AbsoluteAlignment so they stay on the physical side in right-to-left
    // layouts, unlike Start and End, which flip with layout direction.
    MarketTextAlignment.Left -> AbsoluteAlignment.Left
    MarketTextAlignment.Right -> AbsoluteAlignment.Right
  }

/**
 * Reading value during composition subscribes the caller, so writes through the matching writer
 * trigger recomposition.
 */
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
