/*
 * Provides a digits-only time entry with AM/PM pills, and a read-only field that opens that entry
 * in a popover. The text value holds only bare digits (up to four). TimeTransformation adds a
 * colon before the last two digits for display only. MarketTimeSelectField applies the same
 * transformation to show the time plus the meridiem name, and a local open flag controls the
 * popover. Both composables are stateless: the caller owns value and meridiem and must write them
 * back from the callbacks.
 */
package com.squareup.ui.market.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.squareup.ui.market.components.internal.MarketBorderlessField
import com.squareup.ui.market.components.internal.MarketTextFieldDecorationBox
import com.squareup.ui.market.components.internal.blockingMaxLength
import com.squareup.ui.market.components.internal.guardedOnValueChange
import com.squareup.ui.market.components.internal.onlyDigits
import com.squareup.ui.market.components.internal.plus
import com.squareup.ui.market.core.components.error.ErrorState
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.indication.rememberVisualIndicationState
import com.squareup.ui.market.theme.marketStylesheet
import com.squareup.ui.market.text.textStyle

object MarketNumpad {
  /**
   * Declaration order sets pill order, since the picker iterates entries: AM first, then PM.
   */
  enum class AMPM { AM, PM }
}

/** Up to four digits "hmm"/"hhmm" shown as "h:mm"/"hh:mm". */
private val TimeTransformation = VisualTransformation { text ->
  val s = text.text
  // Examples: "930" shows as "9:30", "1245" as "12:45", and "12" stays "12" because no colon
  // appears until a third digit exists.
  val out = if (s.length > 2) s.dropLast(2) + ":" + s.takeLast(2) else s
  // Index in the original text before which the colon sits; for "930" it is 1.
  val colonAt = s.length - 2
  TransformedText(AnnotatedString(out), object : OffsetMapping {
    // For "930" (colonAt 1), original offsets 0 and 1 stay put, while 2 and 3 move to 3 and 4 past
    // the colon. A cursor right at colonAt stays before the colon.
    override fun originalToTransformed(offset: Int) = if (s.length > 2 && offset > colonAt) offset + 1 else offset
    // Inverse of the mapping above; for "9:30", transformed offset 2 (just after the colon) maps
    // back to original offset 1.
    override fun transformedToOriginal(offset: Int) = if (s.length > 2 && offset > colonAt) offset - 1 else offset
  })
}

/** A time field (digits only) with an AM/PM switch; [error] shows under it. */
@Composable
fun MarketTimePicker(
  label: String,
  value: TextFieldValue,
  onValueChange: (TextFieldValue) -> Unit,
  meridiem: MarketNumpad.AMPM,
  onMeridiemChange: (MarketNumpad.AMPM) -> Unit,
  modifier: Modifier = Modifier,
  error: ErrorState? = null,
) {
  // Only ErrorState.Error passes a message to the container; null or any other ErrorState shows no
  // message and no error styling.
  MarketFieldContainer((error as? ErrorState.Error)?.message, modifier) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
      // Edits pass through guardedOnValueChange with onlyDigits plus blockingMaxLength(4). Four
      // digits is the longest "hhmm" that TimeTransformation formats.
      MarketBorderlessField(
        label = label,
        value = value,
        onValueChange = value.guardedOnValueChange(onlyDigits + value.blockingMaxLength(4), onValueChange),
        modifier = Modifier.weight(1f),
        error = error is ErrorState.Error,
        style = MarketContext.marketStylesheet().standardFieldStyle,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        visualTransformation = TimeTransformation,
      )
      // The selected meridiem gets the INFO pill variant and the other gets NORMAL. Clicking a
      // pill reports its entry even when it is already selected.
      MarketNumpad.AMPM.entries.forEach {
        MarketPill(it.name, onClick = { onMeridiemChange(it) }, style = MarketContext.marketStylesheet().pillStyle(
          if (it == meridiem) com.squareup.ui.market.core.components.properties.Pill.Variant.INFO
          else com.squareup.ui.market.core.components.properties.Pill.Variant.NORMAL
        ))
      }
    }
  }
}

/** A read-only field showing the time; clicking it opens a [MarketTimePicker] under it. */
@Composable
fun MarketTimeSelectField(
  label: String,
  value: TextFieldValue,
  onValueChange: (TextFieldValue) -> Unit,
  meridiem: MarketNumpad.AMPM,
  onMeridiemChange: (MarketNumpad.AMPM) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Whether the popover is shown; remember keeps it only while this field stays in composition.
  var open by remember { mutableStateOf(false) }
  // Shared by clickable and the indication state, so presses on the field show in the decoration
  // box's visual state.
  val interactionSource = remember { MutableInteractionSource() }
  val state = rememberVisualIndicationState(interactionSource)
  val style = MarketContext.marketStylesheet().standardFieldStyle
  // The popover holds a full MarketTimePicker bound to the same value and callbacks, so edits
  // there update this field directly. Dismissing the popover resets open.
  val link = rememberMarketPopover(open, { open = false }) {
    Column { MarketTimePicker(label, value, onValueChange, meridiem, onMeridiemChange) }
  }
  // Runs the picker's transformation by hand to get display text, e.g. "1245" becomes "12:45".
  val shown = TimeTransformation.filter(AnnotatedString(value.text)).text.text
  MarketTextFieldDecorationBox(
    labelText = label,
    isLabelFloating = value.text.isNotEmpty(),
    textFieldStyle = style,
    textFieldVisualState = state,
    modifier = modifier.anchorMarketPopover(link).clickable(interactionSource, null) { open = true },
  ) {
    // Example: value "930" with PM renders "9:30 PM".
    BasicText("$shown ${meridiem.name}", style = style.textStyle(state))
  }
}
