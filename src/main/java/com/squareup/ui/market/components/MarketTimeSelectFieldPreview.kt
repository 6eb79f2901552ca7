/*
 * Shows a time select field wired the same way as the picker previews: the field reports edits
 * through its callbacks, and remembered state feeds them back as its value and meridiem.
 */
package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

internal object MarketTimeSelectFieldPreview {
  // Time select field backed by remembered local text and meridiem state.
  val lambda: @Composable () -> Unit = {
    var currentValue: TextFieldValue by remember {
      // An empty TextFieldValue, so the field opens with no time entered.
      mutableStateOf(TextFieldValue())
    }
    var currentMeridiem: MarketNumpad.AMPM by remember {
      mutableStateOf(MarketNumpad.AMPM.AM)
    }
    MarketTimeSelectField(
      label = "Start time",
      value = currentValue,
      onValueChange = { currentValue = it },
      meridiem = currentMeridiem,
      onMeridiemChange = { currentMeridiem = it }
    )
  }
}
