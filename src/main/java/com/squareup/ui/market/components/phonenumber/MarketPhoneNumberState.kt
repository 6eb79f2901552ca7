/*
 * Builds a Compose phone number state and supplies its default validity check. On first
 * composition the starting text is cleaned for the initial locale's region, wrapped in a
 * remembered field state and placed in a PhoneNumberState. The default check combines the digits
 * with the locale's calling prefix and asks libphonenumber whether the number is valid.
 */
package com.squareup.ui.market.components.phonenumber

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.squareup.ui.market.components.card.rememberFieldState
import java.util.Locale

@Composable
public fun rememberPhoneNumberState(
  initialTextFieldValue: TextFieldValue = TextFieldValue(),
  initialLocale: Locale = Locale.getDefault(),
  isValidPhoneNumber: (Locale, String) -> Boolean = ::marketIsValidPhoneNumber
): PhoneNumberState {
  // No remember keys are given, so later changes to the initial value or locale are ignored.
  val updatedInitialTextFieldValue = remember {
    initialTextFieldValue.cleanInput(Region(initialLocale))
  }

  val fieldState = rememberFieldState(initialValue = updatedInitialTextFieldValue)

  return remember {
    PhoneNumberState(
        fieldState = fieldState,
        initialLocale = initialLocale,
        isValidPhoneNumber = isValidPhoneNumber
    )
  }
}

private fun marketIsValidPhoneNumber(
  locale: Locale,
  phoneNumber: String
): Boolean {
  val phoneNumberLong = phoneNumber.toLongOrNull()
  // Text that is empty or not a whole number, such as "555-1234", returns false without calling
  // libphonenumber.
  return if (phoneNumber.isNotEmpty() && phoneNumberLong != null) {
    val phoneNumberUtil = PhoneNumberUtil.getInstance()
    val phoneNumberObject = Phonenumber.PhoneNumber().apply {
      this.countryCode = locale.getCountryCallingPrefixNumber()
      this.nationalNumber = phoneNumberLong
      setLeadingZeros(phoneNumber, locale)
    }
    phoneNumberUtil.isValidNumber(phoneNumberObject)
  } else {
    false
  }
}
