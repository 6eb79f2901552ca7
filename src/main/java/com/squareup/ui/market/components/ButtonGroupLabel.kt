package com.squareup.ui.market.components

import androidx.compose.runtime.Composable

@Suppress("Unused")
internal class ButtonGroupLabel(
  private val i: Int
) {
  @Composable
  operator fun invoke(): String {
    // The label comes from i; for example, i = 2 gives "Button 2".
    return "Button $i"
  }
}
