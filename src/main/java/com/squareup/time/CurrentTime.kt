package com.squareup.time

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

/** The current date and time in the device's time zone. */
interface CurrentTime {
  fun localDateTime(): LocalDateTime = zonedDateTime().toLocalDateTime()

  fun zonedDateTime(): ZonedDateTime
}
