package com.squareup.analytics

import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import dagger.internal.Factory
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import shadow.com.f2prateek.rx.preferences2.Preference

/** The v1 event stream as the analytics layer is given it. */
class HideEs1(val eventStream: EventStream)

/** The v2 event stream as the analytics layer is given it; nothing here logs to v2. */
class HideEs2

/** Whether log events are held back for now (e.g. until the app may report them). */
@SingleIn(AppScope::class)
class HoldLogEventsStatus @Inject constructor() {
  @Volatile var hold: Boolean = false
}

object HoldLogEventsStatus_Factory : Factory<HoldLogEventsStatus> {
  override fun `get`(): HoldLogEventsStatus = newInstance()

  @JvmStatic fun create(): HoldLogEventsStatus_Factory = this

  @JvmStatic fun newInstance(): HoldLogEventsStatus = HoldLogEventsStatus()
}

/**
 * Logs events to the v1 event stream. While [HoldLogEventsStatus.hold] is set, events are kept
 * here; the first event logged after the hold ends sends them on first, in order.
 */
@SingleIn(AppScope::class)
class EventStreamAnalytics @Inject constructor(
  private val es1: HideEs1,
  private val es2: HideEs2,
  private val locale: Provider<Locale>,
  private val onboardRedirectPath: Preference<String>,
  private val holdLogEventsStatus: HoldLogEventsStatus,
) : Analytics {
  private val held = ArrayList<EventStreamEvent>()

  override fun logEvent(event: EventStreamEvent) {
    val toLog = synchronized(held) {
      held += event
      if (holdLogEventsStatus.hold) return
      held.toList().also { held.clear() }
    }
    toLog.forEach(es1.eventStream::log)
  }
}

class EventStreamAnalytics_Factory(
  private val es1: Provider<HideEs1>,
  private val es2: Provider<HideEs2>,
  private val locale: Provider<Locale>,
  private val onboardRedirectPath: Provider<Preference<String>>,
  private val holdLogEventsStatus: Provider<HoldLogEventsStatus>,
) : Factory<EventStreamAnalytics> {
  override fun `get`(): EventStreamAnalytics =
    newInstance(es1.get(), es2.get(), locale, onboardRedirectPath.get(), holdLogEventsStatus.get())

  companion object {
    @JvmStatic
    fun create(
      es1: Provider<HideEs1>,
      es2: Provider<HideEs2>,
      locale: Provider<Locale>,
      onboardRedirectPath: Provider<Preference<String>>,
      holdLogEventsStatus: Provider<HoldLogEventsStatus>,
    ) = EventStreamAnalytics_Factory(es1, es2, locale, onboardRedirectPath, holdLogEventsStatus)

    @JvmStatic
    fun newInstance(
      es1: HideEs1,
      es2: HideEs2,
      locale: Provider<Locale>,
      onboardRedirectPath: Preference<String>,
      holdLogEventsStatus: HoldLogEventsStatus,
    ) = EventStreamAnalytics(es1, es2, locale, onboardRedirectPath, holdLogEventsStatus)
  }
}
