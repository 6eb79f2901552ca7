/*
 * Signals that the engine state stayed Initializing past the read timeout, and reports the
 * measured wait in milliseconds.
 */
package com.squareup.appengine.selection

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class AppEngineTimeoutException(engineTimeoutLengthMs: Long) : IllegalStateException(
  "AppEngineState took $engineTimeoutLengthMs ms to reach a non-initializing state."
) {
  companion object {
    val ENGINE_READ_TIMEOUT = 15000.toDuration(DurationUnit.MILLISECONDS)
  }
}
