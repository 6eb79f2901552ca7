/*
 * Shows a time picker permanently in its error state: the error message is a fixed value, so it
 * stays visible whatever time is typed, while the text and AM/PM choice still update through
 * remembered state.
 */
package com.squareup.ui.market.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import com.squareup.ui.market.core.components.error.ErrorState

internal object MarketTimePickerErrorPreview {
  // Time picker in its error state, backed by remembered local state.
  val lambda: @Composable () -> Unit = {
    var currentValue: TextFieldValue by remember {
      // Starts empty; the picker's onValueChange replaces this whole value, text and selection
      // alike.
      mutableStateOf(TextFieldValue())
    }
    var currentMeridiem: MarketNumpad.AMPM by remember {
      mutableStateOf(MarketNumpad.AMPM.AM)
    }
    MarketTimePicker(
      label = "Start time",
      value = currentValue,
      onValueChange = { currentValue = it },
      meridiem = currentMeridiem,
      onMeridiemChange = { currentMeridiem = it },
      error = ErrorState.Error("Please enter a valid time")
    )
  }
}
