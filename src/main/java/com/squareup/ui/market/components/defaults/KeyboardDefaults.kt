/*
 * Supplies default keyboard actions as a composable lambda, whose done handler is remembered per
 * keyboard controller, rebuilt only when that controller changes, and does nothing without one.
 */
package com.squareup.ui.market.components.defaults

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

object KeyboardDefaults {
	// Hides the software keyboard when the "done" action is triggered.
	val Actions: @Composable () -> KeyboardActions = {
		val keyController = LocalSoftwareKeyboardController.current
		KeyboardActions(
			onDone = remember(keyController) { { keyController?.hide() } }
		)
	}
}
