/*
 * Holds the last state seen and the uptime when it began, so `logStateChange` can skip repeated
 * states and time each real change.
 */
package com.squareup.connectivity

import com.squareup.analytics.EventStreamAnalytics
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import com.squareup.util.Clock
import javax.inject.Inject

/** Logs each change of the internet state, with how long the previous state lasted. */
class RealConnectivityStatusLogger @Inject constructor(
  private val analytics: EventStreamAnalytics,
  private val clock: Clock,
) {
  private var lastState: InternetState? = null
  private var lastChangeUptimeMs = 0L

  fun logStateChange(state: InternetState) {
    val now = clock.getUptimeMillis()
    val previous = lastState
    if (previous == state) return
    lastState = state
    // The first call only records the state and time. For example, one state at 1000 ms and then a
    // different one at 4500 ms logs 3500.
    if (previous != null) analytics.logEvent(ConnectivityChangedEvent(state, now - lastChangeUptimeMs))
    lastChangeUptimeMs = now
  }

  class ConnectivityChangedEvent(
    val state: InternetState,
    val previousStateDurationMs: Long,
  ) : EventStreamEvent(EventStream.Name.ACTION, "Connectivity: ${state.name}")
}
