/*
 * Adapts a plain row builder into a MarketDropdownMenuScope receiver lambda, passing index and
 * option through unchanged.
 */
package com.squareup.ui.market.components

import androidx.compose.runtime.Composable

private fun FilterButtonDropdownRow(
  rowBuilder: @Composable (index: Int, option: String) -> Unit
): @Composable MarketDropdownMenuScope.(index: Int, option: String) -> Unit = { index, option ->
  rowBuilder(index, option)
}
