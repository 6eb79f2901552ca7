package com.squareup.sdk.mobilepayments.logging

import com.google.gson.JsonObject
import com.squareup.sdk.mobilepayments.payment.offline.EntrySession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Reader events: a reader paired from the entry is logged over the component's analytics, and the
 * events reach the server in the event stream's uploaded batches.
 */
@RunWith(RobolectricTestRunner::class)
class MobilePaymentsSdkCardreadersEventLoggerTest {
  private val sdk = EntrySession()

  @After fun stop() = sdk.close()

  @Test fun pairedReaderEventsAreUploadedToTheEventStream() {
    sdk.pairReader()
    sdk.idleUntil("reader events") { connectionEvents().size >= 2 }
    val (connecting, connected) = connectionEvents()
    assertEquals(listOf("Ble Connecting", "Ble Connection Success"), listOf(connecting, connected).map { it["eventValue"].asString })
    assertEquals(false, connecting["autoConnect"].asBoolean)
    assertEquals("BleCardreaderIdentifier(address=AA:BB:CC:DD:EE:01)", connected["cardreaderIdentifier"].asString)
  }

  /** The reader's Bluetooth connection events, as the event stream uploaded them. */
  private fun connectionEvents(): List<JsonObject> = sdk.server.uploads("/1.0/log/eventstream")
    .flatMap { it.asJsonObject.getAsJsonArray("events") }.map { it.asJsonObject }
    .filter { it["eventName"].asString == "READER" && it["eventValue"].asString.startsWith("Ble ") }
}
