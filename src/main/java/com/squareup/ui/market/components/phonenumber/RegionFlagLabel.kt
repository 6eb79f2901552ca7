/*
 * Shows the flag emoji of the region at index; index must lie within the current list.
 */
package com.squareup.ui.market.components.phonenumber

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.squareup.ui.market.components.MarketLabel

@Composable
internal fun RegionFlagLabel(
  index: Int,
  regions: State<List<Region>>
) {
  MarketLabel(regions.value[index].locale.flagEmoji())
}
