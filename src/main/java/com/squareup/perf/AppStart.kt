package com.squareup.perf

import android.os.Process
import android.os.SystemClock

/** When this app's process started, on the uptime clock. */
class AppStart(val processStartUptimeMillis: Long) {
  /** Milliseconds from the process start until now. */
  fun millisSinceProcessStart(): Long = SystemClock.uptimeMillis() - processStartUptimeMillis

  companion object {
    /** The start of the running process. */
    @JvmStatic val current: AppStart by lazy { AppStart(Process.getStartUptimeMillis()) }
  }
}
