package com.squareup.sdk.mobilepayments.shared.analytics

import android.app.Application
import com.squareup.analytics.EventStreamAnalytics
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import javax.inject.Inject

/** The value (event name) an action event is logged under. */
interface EventValue {
  fun value(): String
}

/** An SDK action event; its properties are the event's fields. */
abstract class BaseMobilePaymentsSdkActionEvent(value: EventValue) :
  EventStreamEvent(EventStream.Name.ACTION, value.value()) {
  /** The payment being tracked when the event was logged, if any. */
  var payment_tracking_id: String? = null
}

/** Logs the SDK's events to the v1 event stream. */
class MobilePaymentsSdkAnalytics @Inject constructor(
  private val eventStreamAnalytics: EventStreamAnalytics,
  private val application: Application,
  private val applicationId: String?,
) {
  /** Stamped on every action event logged through this instance after it is set. */
  @Suppress("PropertyName")
  var payment_tracking_id: String? = null

  fun logEvent(event: EventStreamEvent) {
    if (event is BaseMobilePaymentsSdkActionEvent && event.payment_tracking_id == null) {
      event.payment_tracking_id = payment_tracking_id
    }
    eventStreamAnalytics.logEvent(event)
  }
}
