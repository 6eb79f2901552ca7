/*
 * Turns any flag analytics event into one event-stream entry. The event's class simple name
 * becomes the type, and its toString becomes the details. The factory builds the logger from a
 * provider of the event-stream analytics.
 */
package com.squareup.featureflags.analytics

import com.squareup.analytics.EventStreamAnalytics
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Provider

/** Logs flag analytics events to the event stream. */
class Es2FeatureFlagsAnalytics @Inject constructor(
  private val eventStreamAnalytics: EventStreamAnalytics,
) {
  fun log(event: FeatureFlagAnalyticsEvent) {
    // For the data-class events, toString lists every property; e.g.
    // FlagsLoadDuringLogin(loadDurationMs=120, loadResult=X) yields type "FlagsLoadDuringLogin"
    // with that whole string as details.
    eventStreamAnalytics.logEvent(FeatureFlagsEs2Event(event.javaClass.simpleName, event.toString()))
  }

  /** The property names are the event's fields. */
  data class FeatureFlagsEs2Event(
    val feature_flags_event_type: String,
    val feature_flags_event_details: String,
  ) : EventStreamEvent(EventStream.Name.ACTION, "Feature Flags: Event")
}

class Es2FeatureFlagsAnalytics_Factory(
  private val eventStreamAnalytics: Provider<EventStreamAnalytics>,
) : Factory<Es2FeatureFlagsAnalytics> {
  override fun `get`(): Es2FeatureFlagsAnalytics = newInstance(eventStreamAnalytics.get())

  companion object {
    @JvmStatic fun create(eventStreamAnalytics: Provider<EventStreamAnalytics>) = Es2FeatureFlagsAnalytics_Factory(eventStreamAnalytics)

    @JvmStatic fun newInstance(eventStreamAnalytics: EventStreamAnalytics) = Es2FeatureFlagsAnalytics(eventStreamAnalytics)
  }
}
