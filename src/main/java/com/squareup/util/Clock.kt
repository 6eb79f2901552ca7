package com.squareup.util

/** Wall-clock and uptime readings, behind an interface so they can be controlled. */
interface Clock {
  /** Milliseconds since the epoch. */
  val currentTimeMillis: Long

  /** Milliseconds since boot, not counting deep sleep. */
  fun getUptimeMillis(): Long
}
