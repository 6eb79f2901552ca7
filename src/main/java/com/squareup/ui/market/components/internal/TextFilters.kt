package com.squareup.ui.market.components.internal

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import java.util.Locale

typealias TextFilter = (TextFieldValue) -> TextFieldValue

/** Applies this filter, then [other]. */
operator fun TextFilter.plus(other: TextFilter): TextFilter = { other(this(it)) }

/** Keeps the digits only; the cursor moves back by the characters removed before it. */
val onlyDigits: TextFilter = { value ->
  val removedBefore = value.text.take(value.selection.end.coerceAtMost(value.text.length)).count { !it.isDigit() }
  val text = value.text.filter { it.isDigit() }
  val cursor = (value.selection.end - removedBefore).coerceIn(0, text.length)
  value.copy(text = text, selection = TextRange(cursor), composition = null)
}

/** A new value longer than [maxLength] is refused: this (the old) value stays. */
fun TextFieldValue.blockingMaxLength(maxLength: Int): TextFilter = { if (it.text.length > maxLength) this else it }

/** A new value longer than [maxLength] is cut to it. */
fun truncatingMaxLength(maxLength: Int): TextFilter = {
  if (it.text.length <= maxLength) it
  else it.copy(text = it.text.take(maxLength), selection = TextRange(minOf(it.selection.end, maxLength)), composition = null)
}

/** Upper-cases the text in this locale. */
fun Locale.capitalize(): TextFilter = { it.copy(text = it.text.uppercase(this)) }

/** Filters each new value and passes it on, unless the filter kept this (the old) value. */
fun TextFieldValue.guardedOnValueChange(filter: TextFilter, onValueChange: (TextFieldValue) -> Unit): (TextFieldValue) -> Unit =
  { new -> filter(new).let { if (it != this) onValueChange(it) } }

/** True from the first focus on (or from the start when [initial]). */
@Composable
fun InteractionSource.collectHasBeenFocusedAsState(initial: Boolean): State<Boolean> {
  val state = remember { mutableStateOf(initial) }
  LaunchedEffect(this) {
    interactions.collect { if (it is FocusInteraction.Focus) state.value = true }
  }
  return state
}

/** Focus requests made during input, run once the UI has applied the change. */
class FocusRequestQueue internal constructor() {
  internal val pending = mutableStateListOf<FocusRequester>()

  fun add(focusRequester: FocusRequester) {
    pending.add(focusRequester)
  }
}

@Composable
fun rememberFocusRequestQueue(): FocusRequestQueue {
  val queue = remember { FocusRequestQueue() }
  LaunchedEffect(queue) {
    snapshotFlow { queue.pending.toList() }.collect { list ->
      list.forEach { runCatching { it.requestFocus() } }
      queue.pending.removeAll(list)
    }
  }
  return queue
}
