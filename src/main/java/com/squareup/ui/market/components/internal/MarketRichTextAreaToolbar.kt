/*
 * A row of text pills that toggle rich-text formats. Each pill is a MarketLabel with the
 * stylesheet's pill background drawn for its selected state and a selectable modifier with
 * checkbox semantics. The toolbar keeps no state: what shows as selected is exactly what the
 * caller passes, and each tap only calls the matching callback.
 */
package com.squareup.ui.market.components.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.squareup.ui.market.components.MarketLabel
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.modifiers.background
import com.squareup.ui.market.indication.VisualIndicationState
import com.squareup.ui.market.theme.marketStylesheet

/** One toggle per format, each showing its selected state; "Clear" calls [selectionChange]. */
@Composable
internal fun MarketRichTextAreaToolbar(
  boldSelected: Boolean,
  italicSelected: Boolean,
  underlineSelected: Boolean,
  bulletListSelected: Boolean,
  numberListSelected: Boolean,
  linkSelected: Boolean,
  boldClick: () -> Unit,
  italicsClick: () -> Unit,
  underlineClick: () -> Unit,
  selectionChange: () -> Unit,
  bulletListClick: () -> Unit,
  numberListClick: () -> Unit,
  linkClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
    ToolbarToggle("B", boldSelected, boldClick)
    ToolbarToggle("I", italicSelected, italicsClick)
    ToolbarToggle("U", underlineSelected, underlineClick)
    ToolbarToggle("•", bulletListSelected, bulletListClick)
    ToolbarToggle("1.", numberListSelected, numberListClick)
    ToolbarToggle("Link", linkSelected, linkClick)
    // Clear is always shown unselected, and tapping it calls selectionChange.
    ToolbarToggle("Clear", false, selectionChange)
  }
}

/**
 * The background comes before selectable and padding, so it fills the padded area. The padding is
 * applied inside selectable, so the touch target includes it.
 */
@Composable
private fun ToolbarToggle(text: String, selected: Boolean, onClick: () -> Unit) {
  val sheet = MarketContext.marketStylesheet()
  MarketLabel(
    text,
    Modifier
      .background(sheet.standardPillStyle.background, VisualIndicationState(isSelected = selected))
      .selectable(selected, role = Role.Checkbox, onClick = onClick)
      .padding(horizontal = 8.dp, vertical = 4.dp),
  )
}
