package com.squareup.ui.market.components

import androidx.compose.runtime.Composable

@Suppress("Unused")
internal class ButtonGroupLabel(
  private val number: Int
) {
  @Composable
  operator fun invoke(): String {
    // The label comes from number; for example, number = 2 gives "Button 2".
    return "Button $number"
  }
}
