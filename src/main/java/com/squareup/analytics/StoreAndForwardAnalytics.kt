package com.squareup.analytics

import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import javax.inject.Inject

/** Logs what happens to offline (store-and-forward) payments. */
class StoreAndForwardAnalytics @Inject constructor(
  private val eventStreamAnalytics: EventStreamAnalytics,
) {
  /** No usable public key to encrypt offline payments with: none stored, unreadable or expired. */
  fun logPublicKeyUnavailable(reason: String) {
    eventStreamAnalytics.logEvent(PublicKeyUnavailableEvent(reason))
  }

  class PublicKeyUnavailableEvent(val reason: String) :
    EventStreamEvent(EventStream.Name.ACTION, "Store and Forward: Public Key Unavailable")
}
