/*
 * Shows a time picker with no error, keeping its text and AM/PM choice in remembered Compose state
 * so each edit the picker reports survives recomposition.
 */
package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

internal object MarketTimePickerPreview {
  // Time picker backed by remembered local text and meridiem state.
  val lambda: @Composable () -> Unit = {
    var currentValue: TextFieldValue by remember {
      mutableStateOf(TextFieldValue())
    }
    var currentMeridiem: MarketNumpad.AMPM by remember {
      // Starts at AM; only the picker's onMeridiemChange callback moves it, writing back whatever
      // value it reports.
      mutableStateOf(MarketNumpad.AMPM.AM)
    }
    MarketTimePicker(
      label = "Start time",
      value = currentValue,
      onValueChange = { currentValue = it },
      meridiem = currentMeridiem,
      onMeridiemChange = { currentMeridiem = it }
    )
  }
}
