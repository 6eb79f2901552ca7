package com.squareup.ui.market.components.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.foundation.layout.width
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

enum class DropdownState {
  Open, Closed;

  operator fun not(): DropdownState = if (this == Open) Closed else Open
}

/**
 * [content] with, while [state] is open, [dropdownContent] in a popup just under it and as wide
 * as it. Tapping outside calls [onDismiss]; [onToggle] is for the content's own trigger.
 */
@Composable
fun WidthAwareContainerDropdown(
  state: DropdownState,
  onToggle: () -> Unit,
  onDismiss: () -> Unit,
  dropdownContent: @Composable () -> Unit,
  content: @Composable () -> Unit,
) {
  var width by remember { mutableStateOf(0) }
  var height by remember { mutableStateOf(0) }
  Box(Modifier.onSizeChanged { width = it.width; height = it.height }) {
    content()
    if (state == DropdownState.Open) {
      Popup(offset = IntOffset(0, height), onDismissRequest = onDismiss, properties = PopupProperties(focusable = true)) {
        Box(Modifier.width(with(LocalDensity.current) { width.toDp() })) { dropdownContent() }
      }
    }
  }
}
