package com.squareup.ui.market.components

import android.icu.text.DateFormat
import android.icu.text.DateFormatSymbols
import android.icu.text.NumberFormat
import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons
import java.util.Date
import java.util.Locale

/** Dates that may be picked; an open end leaves that side unbounded. */
data class SelectableInterval(val start: Date? = null, val end: Date? = null) {
  val finite: Boolean get() = start != null && end != null
}

/** A day of the displayed month; [dayOfWeek] is a [Calendar.DAY_OF_WEEK] value. */
data class Day(val date: Date, val dayOfMonth: Int, val dayOfWeek: Int)

/** The month shown by a date picker in [locale], starting at [date]'s month (or today's). */
class CalendarContextWrapper(date: Date?, private val locale: Locale, calendar: Calendar) {
  val calendar: Calendar = (calendar.clone() as Calendar).apply {
    time = (date ?: Date()).clearTime(this)
    set(Calendar.DAY_OF_MONTH, 1)
  }

  val numberFormatter: NumberFormat = NumberFormat.getInstance(locale)

  /** Weekday names indexed by [Calendar.DAY_OF_WEEK]. */
  val daysOfTheWeek: Array<String> = DateFormatSymbols.getInstance(locale).weekdays

  /** The [Calendar.DAY_OF_WEEK] values in display order, from the locale's first day. */
  val orderedDaysOfTheWeek: List<Int> = (0 until 7).map { (calendar.firstDayOfWeek - 1 + it) % 7 + 1 }

  fun yearMonth(): String = SimpleDateFormat("LLLL yyyy", locale).format(calendar.time)

  fun traverseCalendarBy(months: Int) = calendar.add(Calendar.MONTH, months)

  fun formatForTalkback(date: Date): String = DateFormat.getDateInstance(DateFormat.FULL, locale).format(date)
}

class SingleSelectViewState(
  calendar: Calendar,
  selectableInterval: SelectableInterval?,
  selectedDate: Date?,
) : ViewState<DatePickerData.Single>(selectableInterval, calendar) {
  val selectedDate: Date? = selectedDate?.clearTime(calendar)

  override fun updateWith(date: Date) = DatePickerData.Single(date)
  override fun isSelected(date: Date) = date == selectedDate
}

/** A range from [begin] to [end]; a click starts a new range unless it closes an open one. */
class RangeSelectViewState(
  calendar: Calendar,
  start: Date?,
  end: Date?,
  selectableInterval: SelectableInterval?,
) : ViewState<DatePickerData.Range>(selectableInterval, calendar) {
  val begin: Date? = start?.clearTime(calendar)
  val end: Date? = end?.clearTime(calendar)

  override fun updateWith(date: Date): DatePickerData.Range = when {
    begin == null || end != null || date.before(begin) -> DatePickerData.Range(date, null)
    else -> DatePickerData.Range(begin, date)
  }

  override fun isSelected(date: Date): Boolean =
    date == begin || date == end || (begin != null && end != null && date.after(begin) && date.before(end))
}

/** The chevron to the previous month (it points to the start side). */
@Composable
internal fun LeftChevron(): Painter =
  if (LocalLayoutDirection.current == LayoutDirection.Rtl) MarketIcons.chevronRight() else MarketIcons.chevronLeft()

@Composable
internal fun RightChevron(): Painter =
  if (LocalLayoutDirection.current == LayoutDirection.Rtl) MarketIcons.chevronLeft() else MarketIcons.chevronRight()

/** The date a date select field holds, and how it is shown. */
data class MarketDateSelectFieldData(val date: Date, val formattedDate: String)
