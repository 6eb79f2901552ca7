package com.squareup.ui.market.components

import android.icu.util.Calendar
import java.util.Date

sealed class ViewState<T : DatePickerData> protected constructor(
  selectableInterval: SelectableInterval?,
  calendar: Calendar
) {
  /**
   * User current date.
   */
  val today: Date = Date().clearTime(calendar)

  /**
   * The allowed date range selection, with the time of its bounds cleared.
   *
   * This interval can be of two types: finite allows the dates within its bounds, infinite allows
   * the dates on either side of them.
   */
  private val _selectableInterval = selectableInterval?.let { interval ->
    SelectableInterval(
        start = interval.start?.clearTime(calendar),
        end = interval.end?.clearTime(calendar)
    )
  }

  /**
   * This method calculates the new view state of a date picker after the provided [date]
   * has been selected.
   */
  abstract fun updateWith(date: Date): T
  abstract fun isSelected(date: Date): Boolean

  fun isSelectable(date: Date): Boolean {
    // With no interval, every date is selectable.
    _selectableInterval ?: return true
    // A missing bound counts as outside, so a finite interval with a null start or end never
    // allows any date.
    val insideTheStartLowerBound =
      !(_selectableInterval.start?.after(date) ?: true)
    val insideTheEndUpperBound =
      !(_selectableInterval.end?.before(date) ?: true)
    // Bounds are inclusive. For example, finite 10–20 allows the 10th and 20th. Infinite with
    // start 20 and end 10 allows the 5th and 25th, but not the 15th.
    return when (_selectableInterval.finite) {
      true -> insideTheStartLowerBound && insideTheEndUpperBound
      false -> insideTheStartLowerBound || insideTheEndUpperBound
    }
  }
}
