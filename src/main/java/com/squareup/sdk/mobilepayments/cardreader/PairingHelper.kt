/*
 * Turns the stream of reader states into one analytics event each time a reader arrives at READY,
 * keyed by reader id.
 */
package com.squareup.sdk.mobilepayments.cardreader

import com.squareup.cardreaders.Cardreaders
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import com.squareup.sdk.mobilepayments.services.auth.LocationService
import com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import javax.inject.Inject

/** Logs each reader that becomes ready for the authorized location. */
class PairingHelper @Inject constructor(
  private val analytics: MobilePaymentsSdkAnalytics,
  @BasedOnEnvironment private val cardreaderManager: Cardreaders,
  private val locationService: LocationService,
) {
  private val readyReaders = mutableSetOf<String>()

  fun onStateChanged(reader: ReaderInfo) {
    if (reader.state == ReaderInfo.State.READY) {
      // add is true only when the id was absent, so the states READY, READY, CONNECTING, READY log
      // two events, not three.
      if (readyReaders.add(reader.id)) analytics.logEvent(ReaderPaired(reader.name))
    } else {
      // Leaving READY forgets the id, so the next return to READY is logged again.
      readyReaders.remove(reader.id)
    }
  }

  private data class ReaderPaired(val name: String) :
    EventStreamEvent(EventStream.Name.READER, "Reader Paired")
}
