/*
 * Draws one dropdown row for the region at index, with its name and calling code as text, its flag
 * as leading accessory and a click action from RegionSelectAction.
 */
package com.squareup.ui.market.components.phonenumber

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.squareup.ui.market.components.MarketRow
import com.squareup.ui.market.components.internal.DropdownState

@Composable
internal fun LazyItemScope.RegionRow(
  state: PhoneNumberState,
  regions: State<List<Region>>,
  index: Int,
  dropdownState: MutableState<DropdownState>
) {
  // The text joins the display name, " +" and the calling code, so code 82 reads like "South Korea
  // +82".
  MarketRow(
    text = regions.value[index].displayName + " +" +
      regions.value[index].locale.getCountryCallingPrefixNumber(),
    modifier = Modifier.fillMaxWidth(),
    leadingAccessory = MarketRow.LeadingAccessory.Custom {
      RegionFlagLabel(index, regions)
    },
    onClick = remember(state, regions, index, dropdownState) {
      RegionSelectAction(state, index, regions, dropdownState)
    }
  )
}
