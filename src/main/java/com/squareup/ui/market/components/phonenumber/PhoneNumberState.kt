package com.squareup.ui.market.components.phonenumber

import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.squareup.ui.market.components.card.FieldState
import java.util.Locale

@Stable
public class PhoneNumberState(
  val fieldState: FieldState,
  val initialLocale: Locale,
  val isValidPhoneNumber: (Locale, String) -> Boolean
) {
  var selectedLocale: Locale by mutableStateOf(initialLocale)
  /**
   * Recomputed whenever selectedLocale or the field text changes.
   */
  val isValidNumber: Boolean by derivedStateOf {
    isValidPhoneNumber(selectedLocale, fieldState.value.text)
  }

  init {
    // The field reports a format error whenever its text is not a valid number for the selected locale.
    fieldState.setFormatErrorBlock {
      // Reads selectedLocale on each call, so switching locale changes the error without new text.
      !isValidPhoneNumber(selectedLocale, fieldState.value.text)
    }
  }
}
