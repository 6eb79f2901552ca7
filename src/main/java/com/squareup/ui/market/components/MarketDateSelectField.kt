package com.squareup.ui.market.components

import android.icu.util.Calendar
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.components.internal.MarketTextFieldDecorationBox
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.styles.MarketDateSelectFieldStyle
import com.squareup.ui.market.indication.rememberVisualIndicationState
import com.squareup.ui.market.text.textStyle
import com.squareup.ui.market.theme.marketStylesheet
import java.util.Locale

/**
 * Date select field - a read only text field that opens the date picker.
 *
 * @param [selectFieldDateData] the date data holder
 * @param [modifier] [Modifier] to apply to this field.
 * @param [interactionSource] mutable interaction source.
 * @param [selectableInterval] A range of selectable dates, none by default.
 * @param [isEnabled] whether the field is enabled.
 * @param [dismissOnSelect] whether should initiate the dismissal of the picker as soon as a
 *  date is selected.
 * @param [calendar] calendar instance to initiate the picker by default.
 * @param [onDateSelected] the callback is invoked when a user selects a date.
 * @param [locale] locale for the formatting, by default uses the context's locale.
 * @param [label] required label for the field.
 * @param [selection] date selected from the picker.
 * @param [style] [MarketDateSelectFieldStyle]
 */
@Composable
public fun MarketDateSelectField(
  selectFieldDateData: MarketDateSelectFieldData,
  modifier: Modifier = Modifier,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  selectableInterval: SelectableInterval? = null,
  isEnabled: Boolean = true,
  dismissOnSelect: Boolean = false,
  calendar: Calendar = Calendar.getInstance(),
  onDateSelected: (DatePickerData.Single) -> Unit = {},
  locale: Locale = LocalContext.current.resources.configuration.locales[0],
  label: String = stringResource(R.string.market_date_label),
  selection: String = selectFieldDateData.formattedDate,
  style: MarketDateSelectFieldStyle = MarketContext.marketStylesheet.dateSelectFieldStyle
) {
  var showCalendar by remember { mutableStateOf(value = false) }
  // Shared by outside-dismiss and select-dismiss; it only clears the flag.
  val dismissHandler = { showCalendar = false }
  // Keyed on the incoming date, so a new date from the caller resets the picker's selection, while
  // a pick made in the picker survives recomposition until then.
  var pickerData by
    remember(selectFieldDateData.date) { mutableStateOf(DatePickerData.Single(selectFieldDateData.date)) }

  // Shown only while enabled; disabling hides the popover but leaves showCalendar set. On select,
  // pickerData is updated before the caller is notified.
  val calendarLink = rememberMarketPopover(
    isOpen = showCalendar && isEnabled,
    onDismiss = dismissHandler
  ) { paddingValues ->
    MarketDatePicker(
      data = pickerData,
      modifier = Modifier.padding(paddingValues),
      calendar = calendar,
      onDateSelected = { date ->
        pickerData = date
        onDateSelected(date)
        if (dismissOnSelect) showCalendar = false
      },
      selectableInterval = selectableInterval,
      locale = locale,
      style = style.datePickerStyle
    )
  }

  val interactionState = rememberVisualIndicationState(interactionSource, isEnabled)

  // Floats on formattedDate or focus, not on the selection text, so an overridden selection with
  // an empty formattedDate keeps the label down.
  val isLabelFloating = selectFieldDateData.formattedDate.isNotEmpty() || interactionState.isFocused
  // Throws IllegalArgumentException during composition when the label is empty.
  require(label.isNotEmpty()) { "Label shouldn't be empty." }
  MarketTextFieldDecorationBox(
    labelText = label,
    isLabelFloating = isLabelFloating,
    textFieldStyle = style.selectFieldStyle,
    textFieldVisualState = interactionState,
    modifier = modifier
      .anchorMarketPopover(calendarLink)
      .wrapContentSize()
      .clickable(
        interactionSource = interactionSource,
        indication = LocalIndication.current,
        enabled = isEnabled,
        onClick = { showCalendar = true }
      )
  ) {
    // Shows the selection parameter, not pickerData, so picking a date changes this text only once
    // the caller passes new data or a new selection.
    BasicText(
      text = selection,
      style = style.selectFieldStyle.textStyle(interactionState)
    )
  }
}
