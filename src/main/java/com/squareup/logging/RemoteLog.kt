package com.squareup.logging

import logcat.LogPriority
import logcat.logcat

/** Reports problems that were recovered from; without a remote logger they go to the log. */
object RemoteLog {
  @JvmStatic fun w(throwable: Throwable) {
    logcat("RemoteLog", LogPriority.WARN) { throwable.stackTraceToString() }
  }
}
