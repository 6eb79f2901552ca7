/*
 * Holds a component's enabled, pressed, focused, selected and error flags as Compose state, and
 * keeps one remembered instance in step with its inputs. Each flag is a mutableStateOf, so
 * composition or drawing that reads a flag reruns when it changes. currentColor in the graphics
 * package reads these flags.
 */
package com.squareup.ui.market.indication

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Stable
class VisualIndicationState(
  isEnabled: Boolean = true,
  isPressed: Boolean = false,
  isFocused: Boolean = false,
  isSelected: Boolean = false,
  hasError: Boolean = false,
) {
  var isEnabled by mutableStateOf(isEnabled)
  var isPressed by mutableStateOf(isPressed)
  var isFocused by mutableStateOf(isFocused)
  var isSelected by mutableStateOf(isSelected)
  var hasError by mutableStateOf(hasError)
}

/**
 * A state that follows [interactionSource]'s press and focus and the given flags, updated on
 * each recomposition.
 */
@Composable
fun rememberVisualIndicationState(
  interactionSource: InteractionSource? = null,
  isEnabled: Boolean = true,
  isSelected: Boolean = false,
  hasError: Boolean = false,
): VisualIndicationState {
  // remember keeps one instance per call site, and the writes below run on every recomposition;
  // writing an unchanged value does not invalidate readers.
  val state = remember { VisualIndicationState() }
  state.isEnabled = isEnabled
  state.isSelected = isSelected
  state.hasError = hasError
  // Without a source, isPressed and isFocused are not written here and keep their last values,
  // which are false from construction.
  if (interactionSource != null) {
    state.isPressed = interactionSource.collectIsPressedAsState().value
    state.isFocused = interactionSource.collectIsFocusedAsState().value
  }
  return state
}
