package com.squareup.log

import com.squareup.crash.CrashMetadata
import com.squareup.perf.AppStart
import javax.inject.Inject
import javax.inject.Provider

/** Adds how long the process had run when a crash report is made. */
class AppStartCrashLogger @Inject constructor(
  private val appStart: Provider<AppStart>,
) : CrashMetadata.Client {
  override fun addCrashMetadata(metadata: CrashMetadata) {
    metadata[MILLIS_SINCE_PROCESS_START] = appStart.get().millisSinceProcessStart().toString()
  }

  private companion object {
    const val MILLIS_SINCE_PROCESS_START = "millis_since_process_start"
  }
}
