package com.squareup.sdk.mobilepayments.logging

import com.squareup.cardreaders.CardreaderIdentifier.BleCardreaderIdentifier
import com.squareup.eventstream.v1.EventStream
import com.squareup.sdk.mobilepayments.SdkTestGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobilePaymentsSdkCardreadersEventLoggerTest {
  @Test fun connectionEventsGoToTheReaderStreamAndRssiIsDropped() = SdkTestGraph().use { graph ->
    val logger = MobilePaymentsSdkCardreadersEventLogger(graph.analytics)
    val reader = BleCardreaderIdentifier("AA:BB")
    logger.logBleConnecting(reader, autoConnect = true)
    logger.logRssiReceived(reader, -40)
    logger.logBleConnectionSuccess(reader)
    logger.logSerialNumber(reader, "SN-1")
    val events = graph.eventStream.drain()
    assertEquals(listOf("Ble Connecting", "Ble Connection Success", "Serial Number"), events.map { it.eventValue })
    assertEquals(setOf(EventStream.Name.READER), events.map { it.eventName }.toSet())
    assertEquals(events[2].toString(), "SerialNumber(cardreaderIdentifier=$reader, serial=SN-1)")
  }
}
