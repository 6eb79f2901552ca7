package com.squareup.logging

import com.squareup.crash.CrashReporter
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature.CRASHREPORTING_SHOULD_REPORT_HANDLED_ERRORS
import javax.inject.Inject
import logcat.LogPriority.WARN
import logcat.logcat

/**
 * Logs each warning, and hands it to the crash reporter as a handled error when the seller's
 * features ask for handled errors to be reported.
 */
class WarningRemoteLogger @Inject constructor(
  private val crashReporter: CrashReporter,
  private val features: Features,
) : RemoteLogger {
  override fun w(throwable: Throwable, message: String) {
    logcat(WARN) { "$message: $throwable" }
    if (features.isEnabled(CRASHREPORTING_SHOULD_REPORT_HANDLED_ERRORS)) {
      crashReporter.logHandledException(RuntimeException(message, throwable))
    }
  }
}
