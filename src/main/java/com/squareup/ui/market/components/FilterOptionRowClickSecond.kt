/*
 * Captures one option and forwards it to onRowClick on every invocation.
 */
package com.squareup.ui.market.components

private class FilterOptionRowClickSecond(
  private val onRowClick: (String) -> Unit,
  private val option: String,
) : () -> Unit {
  override fun invoke() {
    onRowClick(option)
  }
}
