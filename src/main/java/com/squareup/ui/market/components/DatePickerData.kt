package com.squareup.ui.market.components

import java.util.Date

/**
 * Sealed interface for the date picker.
 */
sealed interface DatePickerData {

  /**
   * Holds the user's selection of a single date.
   */
  data class Single(
    val highlightedDate: Date? = null
  ) : DatePickerData

  /**
   * Holds the user's selection of a range of dates.
   */
  data class Range(
    val startDate: Date? = null,
    val endDate: Date? = null
  ) : DatePickerData
}
