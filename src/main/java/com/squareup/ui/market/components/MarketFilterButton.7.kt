package com.squareup.ui.market.components

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.squareup.ui.market.core.components.properties.FilterButton
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.preview.PreviewMarketThemes
import com.squareup.ui.market.text.TextValue
import com.squareup.ui.market.theme.marketStylesheet

/**
 * Shows three variants for one size: no count with a working popover, a count of 1, and a count of
 * 2 with the flag set to false.
 */
@Composable
private fun AdditionalFiltersPreviews(
  size: FilterButton.Size
) {
  Row(
    verticalAlignment = Alignment.Top,
    horizontalArrangement = spacedBy(8.dp),
  ) {
    // Popover visibility lives in this Row, so each size section gets its own independent
    // dropdown.
    var showDropdown by remember { mutableStateOf(false) }
    val dropdownLink = rememberMarketPopover(
      state = showDropdown,
      onDismiss = { showDropdown = false },
    ) {
      OneChoice()
    }

    // Only this count-less button anchors the popover; clicking toggles it, and dismissing resets
    // the state to false.
    MarketAdditionalFiltersButton(
      text = null,
      onClick = { showDropdown = !showDropdown },
      modifier = Modifier.anchorMarketPopover(popoverLink = dropdownLink),
      additionalFiltersButtonStyle = MarketContext.marketStylesheet().additionalFiltersButtonStyle(size = size)
    )

    MarketAdditionalFiltersButton(
      text = TextValue("1"),
      onClick = {},
      additionalFiltersButtonStyle = MarketContext.marketStylesheet().additionalFiltersButtonStyle(size = size)
    )

    // The positional false fills the parameter that follows modifier; Kotlin accepts it only
    // because every earlier argument also sits in its declared position.
    MarketAdditionalFiltersButton(
      text = TextValue("2"),
      onClick = {},
      modifier = Modifier,
      false,
      additionalFiltersButtonStyle = MarketContext.marketStylesheet().additionalFiltersButtonStyle(size = size)
    )
  }
}

@Preview(name = "Filter button", showBackground = true, group = "MarketFilterButton")
@Composable
fun MarketFilterButtonPreview() {
  PreviewMarketThemes {
    Column(verticalArrangement = spacedBy(8.dp)) {
      // Iterates every Size entry, so a new size gets a preview section without edits here.
      FilterButton.Size.entries.forEach { size ->
        Column(verticalArrangement = spacedBy(8.dp)) {
          Text("Size = $size")
          Row(verticalAlignment = Alignment.Top, horizontalArrangement = spacedBy(8.dp)) {
            Row(horizontalArrangement = spacedBy(8.dp)) {
              FiltersPreview(size = size)
            }
          }
        }
      }

    }
  }
}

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
