/*
 * Provides a pre-styled dropdown item that draws a full-width MarketRow from the stylesheet's row
 * style. The select variant picks the trailing accessory, and isLastItem removes the divider by
 * zeroing and clearing the row block style.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.squareup.ui.market.core.components.properties.SelectField
import com.squareup.ui.market.core.graphics.MarketColor
import com.squareup.ui.market.core.graphics.MarketStateColors
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.theme.marketStylesheet
import com.squareup.ui.model.resources.mdp

/** The scope for the body content of a [MarketDropdownMenu]. */
public object MarketDropdownMenuScope {
  /**
   * A pre-styled dropdown menu item.
   */
  @Composable public fun Item(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    variant: SelectField.Variant = SelectField.Variant.Default,
    isLastItem: Boolean = false
  ) {
    // Read from the current MarketContext stylesheet on each composition; both branches of the
    // style argument below derive from it.
    val sheetRowStyle = MarketContext.marketStylesheet().rowStyle()
    MarketRow(
        text = text,
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.fillMaxWidth(),
        trailingAccessory =
            when (variant) {
              // SingleSelect shows a radio and MultiSelect a checkbox, both reflecting selected;
              // Default shows no accessory, so selected has no visible effect.
              SelectField.Variant.SingleSelect -> MarketRow.TrailingAccessory.Radio(selected = selected)
              SelectField.Variant.MultiSelect -> MarketRow.TrailingAccessory.Checkbox(selected = selected)
              SelectField.Variant.Default -> null
            },
        style =
            if (isLastItem) {
              // Remove the dividing line on the last item
              sheetRowStyle.copy(
                  rowBlockStyle = sheetRowStyle.rowBlockStyle.copy(
                      dimen = 0.mdp, colors = MarketStateColors(MarketColor.TRANSPARENT)))
            } else {
              // Items that are not last keep the stylesheet row style unchanged, including its
              // dividing line.
              sheetRowStyle
            })
  }
}
