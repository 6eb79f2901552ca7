package com.squareup.ui.market.components.phonenumber

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * Shared defaults for the Market phone number field.
 */
public object MarketPhoneNumberField {
    /**
     * Phone keypad with a Done action, so the keyboard closes on submit instead of moving focus.
     */
    val DefaultKeyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done
    )

    /**
     * Whether the region dropdown is shown; `!` flips it.
     */
    enum class DropdownState {
        Open, Closed;

        /** Toggles between [Open] and [Closed]. */
        operator fun not() = when (this) {
            Open -> Closed
            Closed -> Open
        }
    }
}
