package com.squareup.crash

import logcat.LogPriority
import logcat.logcat

/** The host's crash reporter, handed to the SDK's component when it is created. */
interface CrashReporter {
  /** Tags later crash reports with the signed-in user. */
  fun setUserIdentifier(userIdentifier: String)

  /** Reports an error the SDK handled, without crashing; a reporter that keeps none just logs it. */
  fun logHandledException(throwable: Throwable) {
    logcat("CrashReporter", LogPriority.WARN) { throwable.stackTraceToString() }
  }
}
