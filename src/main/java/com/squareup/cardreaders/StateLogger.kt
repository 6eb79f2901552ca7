/*
 * Reports changes in a reader workflow's rendered state. StateLogger compares each state with the
 * last one it saw. On a change, it sends a transition analytics event and, with verbose cardreader
 * logs on, also writes a debug line. StateLoggerFactory pairs the shared Features and analytics
 * logger with one tag and one reader identity per logger.
 */
package com.squareup.cardreaders

import com.squareup.cdx.analytics.CardreaderAnalytics.ReaderWorkflowStateTransitionAnalytics
import com.squareup.cdx.analytics.CardreaderAnalyticsLogger
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature.VERBOSE_CARDREADER_LOGS
import javax.inject.Inject
import logcat.LogPriority
import logcat.logcat

/** Logs the state a reader workflow renders with, once per change of state. */
class StateLogger(
  private val tag: String,
  private val cardreaderId: CardreaderIdentifier,
  private val cardreaderConnectionId: Int,
  private val features: Features,
  private val analyticsLogger: CardreaderAnalyticsLogger,
) {
  /**
   * Null until the first render, so the first event has fromState "null"; for example, a first
   * render of Idle reports null -> Idle.
   */
  private var lastState: Any? = null

  fun onRendered(state: Any) {
    val previous = lastState
    // Compares with equals, so re-rendering an equal state, such as a data class rebuilt with the
    // same values, sends nothing.
    if (previous == state) return
    lastState = state
    if (features.isEnabled(VERBOSE_CARDREADER_LOGS)) {
      logcat(tag, LogPriority.DEBUG) { "$cardreaderId#$cardreaderConnectionId: $previous -> $state" }
    }
    analyticsLogger.logV2ReaderWorkflowStateTransitionEvent(
      ReaderWorkflowStateTransitionAnalytics(
        workflowName = tag,
        cardreaderIdentifier = cardreaderId.toString(),
        cardreaderConnectionId = cardreaderConnectionId,
        fromState = previous.toString(),
        toState = state.toString(),
      )
    )
  }
}

/** Makes a [StateLogger] for one workflow of one reader connection. */
class StateLoggerFactory @Inject constructor(
  private val features: Features,
  private val analyticsLogger: CardreaderAnalyticsLogger,
) {
  fun create(tag: String, cardreaderId: CardreaderIdentifier, cardreaderConnectionId: Int): StateLogger =
    StateLogger(tag, cardreaderId, cardreaderConnectionId, features, analyticsLogger)
}
