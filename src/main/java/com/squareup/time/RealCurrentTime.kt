package com.squareup.time

import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

/** Now, in the device's current time zone. */
class RealCurrentTime @Inject constructor(
  private val currentTimeZone: RealCurrentTimeZone,
) : CurrentTime {
  override fun zonedDateTime(): ZonedDateTime = ZonedDateTime.now(currentTimeZone.zoneId())
}
