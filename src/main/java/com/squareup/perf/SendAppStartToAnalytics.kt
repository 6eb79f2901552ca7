package com.squareup.perf

import com.squareup.analytics.EventStreamAnalytics
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import com.squareup.thread.executor.MainThread
import javax.inject.Inject
import mortar.MortarScope
import mortar.Scoped

/**
 * Logs how long the app took to start: once, when the main thread is next free after the app scope
 * is entered (the start-up work queued before it has run by then).
 */
class SendAppStartToAnalytics @Inject constructor(
  private val appStart: AppStart,
  private val analytics: EventStreamAnalytics,
  private val mainThread: MainThread,
) : Scoped {
  private var sent = false

  override fun onEnterScope(scope: MortarScope) {
    if (sent) return
    sent = true
    mainThread.post { analytics.logEvent(AppStartEvent(appStart.millisSinceProcessStart())) }
  }

  override fun onExitScope() = Unit

  class AppStartEvent(val duration_ms: Long) : EventStreamEvent(EventStream.Name.ACTION, "App Start")
}
