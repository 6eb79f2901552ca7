/*
 * Renders a one-month calendar as a Compose date picker for either a single date or a date range.
 * The generic MarketDatePicker builds a view state from the DatePickerData variant and remembers a
 * CalendarContextWrapper, then hands both to DatePicker, which draws a header with month
 * navigation above a 7 by 7 GridScaffold. Row 0 of the grid holds weekday labels, and CalendarGrid
 * places one cell per day from buildCalendar in the rows below, styling each through
 * gridItemStyleForSingle or gridItemStyleForRange. The highlight is rebuilt from data on every
 * composition, so the data returned through onDateSelected must be passed back in before a tap
 * shows.
 */
package com.squareup.ui.market.components

import android.icu.util.Calendar
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.ui.market.components.internal.GridScaffold
import com.squareup.ui.market.components.internal.GridScaffoldScope
import com.squareup.ui.market.core.theme.MarketContext
import com.squareup.ui.market.core.theme.styles.DatePickerGridItemStyle
import com.squareup.ui.market.core.theme.styles.MarketDatePickerStyle
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.indication.rememberVisualIndicationState
import com.squareup.ui.market.modifiers.background
import com.squareup.ui.market.preview.PreviewMarketThemes
import com.squareup.ui.market.theme.marketStylesheet
import java.util.Date
import java.util.Locale
import kotlin.ReplaceWith

/**
 * Kept for callers of the older signature, which took a bare highlighted Date and so supports only
 * single-date selection.
 */
@Deprecated(
  message = "This composable function is deprecated, please use the overload with a DatePickerData parameter",
  ReplaceWith(
    "MarketDatePicker(modifier = modifier," +
      "calendar = calendar," +
      "enabled = enabled," +
      "data=DatePickerData.Single(highlightedDate)," +
      "onDateSelected = onDateSelected," +
      "locale = locale," +
      "style = style)",
    imports = [
      "androidx.compose.ui.platform.LocalContext",
      "com.squareup.ui.market.core.theme.MarketContext",
    ]
  )
)
@Composable
public fun MarketDatePicker(
  modifier: Modifier = Modifier,
  calendar: Calendar = Calendar.getInstance(),
  enabled: Boolean = true,
  highlightedDate: Date = Date(),
  onDateSelected: (DatePickerData.Single) -> Unit = {},
  locale: Locale = currentLocale(),
  style: MarketDatePickerStyle = MarketContext.marketStylesheet().datePickerStyle,
) {
  // Wraps highlightedDate in DatePickerData.Single and passes no selectableInterval, so the
  // parameter's null default applies.
  MarketDatePicker(
    data = DatePickerData.Single(highlightedDate),
    modifier = modifier,
    calendar = calendar,
    enabled = enabled,
    onDateSelected = onDateSelected,
    locale = locale,
    style = style,
  )
}

@Composable
public fun <T : DatePickerData> MarketDatePicker(
  data: T,
  modifier: Modifier = Modifier,
  calendar: Calendar = Calendar.getInstance(),
  enabled: Boolean = true,
  onDateSelected: (T) -> Unit = {},
  selectableInterval: SelectableInterval? = null,
  locale: Locale = currentLocale(),
  style: MarketDatePickerStyle = MarketContext.marketStylesheet().datePickerStyle,
) {
  // This date only picks the month shown first: the highlighted date for Single, the start date
  // for Range.
  val initialDate = when (data) {
    is DatePickerData.Single -> data.highlightedDate
    is DatePickerData.Range -> data.startDate
  }
  // remember has no keys, so the wrapper is created once for this call site. Later changes to
  // data, locale or calendar do not rebuild it, and only the navigation buttons move the displayed
  // month.
  val calendarContextWrapper =
    remember { mutableStateOf(CalendarContextWrapper(initialDate, locale, calendar)) }
  // Rebuilt on every recomposition from the current data, using the wrapper's calendar. The cast
  // to ViewState<T> is unchecked and holds because Single always maps to SingleSelectViewState and
  // Range to RangeSelectViewState.
  val viewState: ViewState<T> = when (data) {
    is DatePickerData.Single -> SingleSelectViewState(
      calendarContextWrapper.value.calendar,
      selectableInterval,
      selectedDate = data.highlightedDate,
    )

    is DatePickerData.Range -> RangeSelectViewState(
      calendarContextWrapper.value.calendar,
      data.startDate,
      data.endDate,
      selectableInterval,
    )
  } as ViewState<T>

  DatePicker(
    calendarContextWrapper.value,
    viewState,
    style,
    enabled,
    modifier,
    onDateSelected
  )
}

@Composable
@Suppress("UNCHECKED_CAST")
private fun <T : DatePickerData> DatePicker(
  calendarContext: CalendarContextWrapper,
  viewState: ViewState<T>,
  style: MarketDatePickerStyle,
  enabled: Boolean,
  modifier: Modifier = Modifier,
  onDateSelected: (T) -> Unit = {},
) {
  // Changing the wrapper in place writes to no state read here. Reassigning this string after each
  // traversal is what triggers recomposition, which redraws both the header and the grid.
  var displayedMonthYear by remember {
    mutableStateOf(calendarContext.yearMonth())
  }

  // IntrinsicSize.Max sizes the column to its widest child, and the style's minimum width sets a
  // floor.
  Column(
    modifier = modifier
      .width(IntrinsicSize.Max)
      .defaultMinSize(minWidth = style.minDatePickerWidth.toComposeDp()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {

    // The order inside onNavigate matters: the wrapper must move first, so that yearMonth reads
    // the new month.
    CalendarHeader(
      enabled = enabled,
      displayedDate = displayedMonthYear,
      onNavigate = {
        calendarContext.traverseCalendarBy(it)
        displayedMonthYear = calendarContext.yearMonth()
      },
      style = style
    )

    // Seven columns give one per weekday. Seven rows give the weekday header plus up to six week
    // rows. For example, a 31-day month whose 1st falls in the last column fills rows 1 through 6,
    // with the 30th and 31st on row 6.
    GridScaffold(
      rows = 7,
      columns = 7,
      modifier = Modifier.fillMaxWidth(),
    ) {
      DaysOfTheWeekHeader(style = style, calendarContextWrapper = calendarContext)
      CalendarGrid(
        calendarContext = calendarContext,
        viewState = viewState,
        style = style,
        enabled = enabled,
        onDateSelected = onDateSelected
      )
    }
  }
}

@Composable
private fun <T : DatePickerData> GridScaffoldScope.CalendarGrid(
  calendarContext: CalendarContextWrapper,
  enabled: Boolean,
  viewState: ViewState<T>,
  style: MarketDatePickerStyle,
  onDateSelected: (T) -> Unit = {},
) {
  // Days of the month the wrapper's calendar currently points at, in order from the 1st.
  val dates = buildCalendar(calendarContext)
  // Starts at 1 because row 0 is taken by DaysOfTheWeekHeader.
  var currentWeek = 1
  dates.forEach { day ->
    val dayOfWeekIndex = calendarContext.orderedDaysOfTheWeek.indexOf(day.dayOfWeek)
    // Formats the day number with the wrapper's formatter rather than toString.
    val dayOfMonthAsString = calendarContext.numberFormatter.format(day.dayOfMonth)
    val canSelectDate = viewState.isSelectable(day.date)
    // Only RangeSelectViewState gets range styling. Every other view state is cast to
    // SingleSelectViewState.
    val gridItemStyle = when (viewState) {
      is RangeSelectViewState -> {
        style
          .gridItemStyleForRange(
            date = day.date,
            viewState = viewState,
            selectable = canSelectDate,
            today = viewState.today
          )
      }

      else -> {
        style
          .gridItemStyleForSingle(
            date = day.date,
            selectable = canSelectDate,
            today = viewState.today,
            type = viewState as SingleSelectViewState
          )
      }
    }

    // One interaction source per cell, shared by the click handler and the background's visual
    // indication so that presses draw feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val visualIndicationState = rememberVisualIndicationState(interactionSource, enabled)

    Box(
      modifier = Modifier
        .clickable(
          interactionSource = interactionSource,
          indication = LocalIndication.current,
          enabled = enabled && canSelectDate,
          role = Role.Button
        ) {
          // updateWith turns the tapped date into new selection data of type T, which goes
          // straight to the caller.
          val updatedViewState = viewState.updateWith(day.date)
          onDateSelected(updatedViewState)
        }
        .cell(currentWeek, dayOfWeekIndex)
        .defaultMinSize(
          minWidth = style.minGridItemHeight.toComposeDp(),
          minHeight = style.minGridItemHeight.toComposeDp()
        )
        .fillMaxWidth(1f)
        .height(style.gridItemHeight.toComposeDp())
        .width(style.gridItemWidth.toComposeDp())
        .background(
          style = gridItemStyle.rectangleStyle,
          visualIndicationState = visualIndicationState
        ),
      contentAlignment = Alignment.TopStart
    ) {
      MarketLabel(
        text = dayOfMonthAsString,
        modifier = Modifier
          .align(Alignment.Center)
          .semantics {
            // Screen readers hear the wrapper's full formatting of the date instead of the bare
            // day number.
            text = AnnotatedString(calendarContext.formatForTalkback(day.date))
          },
        style = gridItemStyle.labelStyle
      )
    }
    // A day in the last ordered column closes its week, so the next day starts on the following
    // row. For example, if Saturday is last, a Saturday on row 1 puts the next Sunday on row 2.
    if (dayOfWeekIndex == calendarContext.orderedDaysOfTheWeek.size - 1) {
      currentWeek++
    }
  }
}

@Composable
private fun GridScaffoldScope.DaysOfTheWeekHeader(
  style: MarketDatePickerStyle,
  calendarContextWrapper: CalendarContextWrapper
) {
  // Each label sits in row 0 at the weekday's position in the ordering, which lines it up with the
  // day columns below.
  calendarContextWrapper.orderedDaysOfTheWeek.forEachIndexed { index, dayOfTheWeek ->
    val talkbackDayOfWeek = calendarContextWrapper.daysOfTheWeek[dayOfTheWeek]
    // The visible label is the first two characters of the full name, for example "Mo" from
    // "Monday". Its semantics carry the full name.
    val abbreviatedDayOfTheWeek = talkbackDayOfWeek.take(2)
    MarketLabel(
      text = abbreviatedDayOfTheWeek,
      modifier = Modifier
        .cell(0, index)
        .semantics { text = AnnotatedString(talkbackDayOfWeek) },
      style = style.weekdayTextStyle
    )
  }
}

@Composable
private fun CalendarHeader(
  enabled: Boolean,
  displayedDate: String,
  onNavigate: (direction: Int) -> Unit,
  style: MarketDatePickerStyle
) {
  // Marked as a heading so accessibility services can jump to the month title.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(vertical = style.headerVerticalPadding.toComposeDp())
      .semantics { heading() },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    MarketLabel(
      modifier = Modifier
        .align(Alignment.CenterVertically),
      text = displayedDate,
      style = style.headerTextStyle
    )
    // fillMaxWidth followed by wrapContentWidth(End) pushes the buttons to the right edge, after
    // the month label.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .align(Alignment.CenterVertically)
        .wrapContentWidth(Alignment.End),
      horizontalArrangement = Arrangement.spacedBy(style.buttonSpacing.toComposeDp()),
      verticalAlignment = Alignment.Top,
    ) {
      NavigationButtons(enabled, onNavigate)
    }
  }
}

@Composable
private fun NavigationButtons(enabled: Boolean, onNavigate: (Int) -> Unit) {
  // Sends -1 for the previous month and 1 for the next month. DatePicker hands the value to
  // traverseCalendarBy.
  MarketIconButton(
    onClick = { onNavigate(-1) },
    contentDescription = stringResource(R.string.market_date_picker_previous_month),
    enabled = enabled,
  ) {
    LeftChevron()
  }
  MarketIconButton(
    onClick = { onNavigate(1) },
    contentDescription = stringResource(R.string.market_date_picker_next_month),
    enabled = enabled,
  ) {
    RightChevron()
  }
}

private fun buildCalendar(contextWrapper: CalendarContextWrapper): Array<Day> {
  // Uses the actual maximum for the calendar's current month, for example 29 for February in a
  // leap year.
  val daysInMonth = contextWrapper.calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
  // Works on a clone so that setting DAY_OF_MONTH below does not move the wrapper's shared
  // calendar.
  val cal = contextWrapper.calendar.clone() as Calendar
  val calendarModel: MutableList<Day> = mutableListOf<Day>()
  for (day in 1..daysInMonth) {
    cal.set(Calendar.DAY_OF_MONTH, day)
    val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
    // Each Date keeps the clone's time-of-day fields. The style functions compare Dates with ==,
    // which is exact to the millisecond.
    val dateOfMonth = cal.time
    calendarModel.add(Day(dateOfMonth, day, dayOfWeek))
  }
  return calendarModel.toTypedArray()
}

@Composable
public fun currentLocale(): Locale {
  val context = LocalContext.current
  return context.resources.configuration.locales[0]
}

/**
 * Checks run in order, so an unselectable date is always disabled even when it is selected or
 * today. The selected-and-today case has to come before either check alone.
 */
private fun MarketDatePickerStyle.gridItemStyleForSingle(
  date: Date,
  selectable: Boolean,
  today: Date,
  type: SingleSelectViewState
): DatePickerGridItemStyle {
  return when {
    !selectable -> disabledDateGridItemStyle
    date == type.selectedDate && date == today -> currentDateSelectedGridItemStyle
    date == type.selectedDate -> selectedDateGridItemStyle
    date == today -> currentDateGridItemStyle
    else -> unselectedDateGridItemStyle
  }
}

/**
 * Dates strictly between begin and end get range styles, while begin and end themselves get
 * selected styles. For example, with begin on the 3rd and end on the 7th, the 4th to the 6th are
 * range cells and the 3rd and 7th are selected. With no end, only begin is marked.
 */
private fun MarketDatePickerStyle.gridItemStyleForRange(
  date: Date,
  selectable: Boolean,
  viewState: RangeSelectViewState,
  today: Date,
): DatePickerGridItemStyle {
  if (!selectable) {
    return disabledDateGridItemStyle
  }

  if (viewState.end != null && date.before(viewState.end) && date.after(viewState.begin)) {
    return if (date == today) rangeCurrentDatePickerGridItemStyle else rangeDateGridItemStyle
  }

  return when {
    date == viewState.begin || date == viewState.end -> {
      if (date == today) currentDateSelectedGridItemStyle else selectedDateGridItemStyle
    }

    date == today -> currentDateGridItemStyle
    else -> unselectedDateGridItemStyle
  }
}

/** Clears out time related information from the supplied date. */
internal fun Date.clearTime(calendar: Calendar): Date {
  // Works on a clone, so the passed calendar is unchanged. Midnight is taken in that calendar's
  // time zone.
  val cal = calendar.clone() as Calendar
  cal.time = this
  cal[Calendar.SECOND] = 0
  cal[Calendar.MILLISECOND] = 0
  cal[Calendar.HOUR_OF_DAY] = 0
  cal[Calendar.MINUTE] = 0
  return cal.time
}

@Preview(group = "MarketDatePicker")
@Composable
public fun MarketDatePickerPreview(): Unit = PreviewMarketThemes {

}
