/*
 * Captures one option so each no-argument invocation reports it to onRowClick.
 */
package com.squareup.ui.market.components

private class FilterOptionRowClick(
  private val onRowClick: (String) -> Unit,
  private val option: String,
) : () -> Unit {
  override fun invoke() {
    onRowClick(option)
  }
}
