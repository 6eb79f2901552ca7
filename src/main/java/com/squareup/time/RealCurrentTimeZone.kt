package com.squareup.time

import android.content.Intent
import javax.inject.Inject
import org.threeten.bp.ZoneId

/** The device's time zone, read again after the system reports a time-zone change. */
class RealCurrentTimeZone @Inject constructor(
  timeInfoChangedMonitor: TimeInfoChangedMonitor,
) {
  @Volatile private var zone: ZoneId? = null

  init {
    timeInfoChangedMonitor.timeInfoChanged()
      .filter { it.action == Intent.ACTION_TIMEZONE_CHANGED }
      .subscribe { zone = null }
  }

  fun zoneId(): ZoneId = zone ?: ZoneId.systemDefault().also { zone = it }
}
