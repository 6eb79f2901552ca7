/*
 * Converts dialog button models into Market button group entries. Each entry copies the title,
 * click handler and enabled flag, and turns isLoading into a loading state. Its style comes from
 * the stylesheet, using the given rank together with the button's own variant.
 */
package com.squareup.container.marketoverlay

import com.squareup.ui.market.components.ButtonLoadingState
import com.squareup.ui.market.components.MarketButtonGroup
import com.squareup.ui.market.components.buttonStyle
import com.squareup.ui.market.core.components.properties.Button
import com.squareup.ui.market.core.theme.MarketStylesheet

// Maps a dialog button to Market button group data, styled by its rank.
private fun MarketDialogButton.toButtonData(
  types: MarketDialogButtonTypes,
  sheet: MarketStylesheet
): MarketButtonGroup.ButtonData {
  return MarketButtonGroup.TextButtonData(
    title = title,
    onClick = onClick,
    buttonLoadingState = if (isLoading) ButtonLoadingState.Loading() else ButtonLoadingState.None,
    enabled = enabled,
    style = when (types) {
      // Because this when is used as a value, it must cover every MarketDialogButtonTypes value,
      // so adding a type needs a new branch here.
      MarketDialogButtonTypes.PRIMARY -> sheet.buttonStyle(rank = Button.Rank.PRIMARY, variant = variant)
      MarketDialogButtonTypes.SECONDARY -> sheet.buttonStyle(rank = Button.Rank.SECONDARY, variant = variant)
    }
  )
}
