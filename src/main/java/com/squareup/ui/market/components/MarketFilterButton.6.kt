package com.squareup.ui.market.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.squareup.ui.market.core.components.properties.FilterButton
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.text.TextValue
import com.squareup.ui.market.theme.marketStylesheet
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf

// Lays out a row of filter buttons of the given size, each holding its own selection state.
@Composable
private fun FilterPreviews(size: FilterButton.Size) {
    // Top alignment keeps the buttons lined up along their top edges if their heights differ;
    // spacedBy puts an 8 dp gap between neighbours.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // remember keeps each selection across recompositions; a plain local would be reset on
        // every redraw. The selection lives here and changes only when onNewSelection assigns it.
        var colorSelection by remember {
            mutableStateOf<ImmutableSet<String>>(persistentSetOf())
        }
        var styleSelection by remember {
            // Starts with two values chosen, both present in the Style values list, so the
            // multi-select button first renders with more than one selection.
            mutableStateOf<ImmutableSet<String>>(persistentSetOf("Round", "Spicy"))
        }

        // Single select.
        MarketFilterButton(
            text = TextValue("Color"),
            selectedValues = colorSelection,
            values = persistentListOf(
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
            onNewSelection = { colorSelection = it },
            maxVisibleItems = 8,
            style = MarketContext.marketStylesheet().filterButtonStyle(size),
        )

        // One value.
        MarketFilterButton(
            text = TextValue("Size"),
            selectedText = TextValue(size.name),
            onClick = {},
            enabled = false,
            style = MarketContext.marketStylesheet().filterButtonStyle(size),
        )

        // Multi-select.
        MarketFilterButton(
            text = TextValue("Style"),
            selectedValues = styleSelection,
            values = persistentListOf("Round", "Angular", "Fuzzy", "Spicy"),
            onNewSelection = { styleSelection = it },
            multiSelect = true,
            style = MarketContext.marketStylesheet().filterButtonStyle(size),
        )

        // Every value selected.
        MarketFilterButton(
            text = TextValue("ID"),
            selectedValues = persistentSetOf("1", "2", "3"),
            values = persistentListOf("1", "2", "3"),
            onNewSelection = {},
            multiSelect = false,
            style = MarketContext.marketStylesheet().filterButtonStyle(size),
        )
    }
}
