package com.squareup.sdk.mobilepayments.logging

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.squareup.appengine.selection.AppEngineStateReader
import com.squareup.appengine.selection.getAppScopeOrNull
import com.squareup.cardreaders.CardreaderIdentifier.BleCardreaderIdentifier
import com.squareup.dagger.Components
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkComponent
import com.squareup.sdk.mobilepayments.SdkEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Issue 13 job 12: reader events logged over the component's analytics reach the server in the
 * event stream's uploaded batches.
 */
@RunWith(RobolectricTestRunner::class)
class MobilePaymentsSdkCardreadersEventLoggerTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private lateinit var entry: SdkEntry
  private val server get() = entry.server

  @Before fun start() {
    entry = SdkEntry.start("sq0idp-logging-test", app)
  }

  @After fun stop() {
    entry.close()
  }

  @Test fun readerEventsAreUploadedToTheEventStreamWithoutRssi() {
    val appScope = AppEngineStateReader.fromSystemService().getAppEngineState().value.getAppScopeOrNull()!!
    // Built as the component builds it (MobilePaymentsSdkCardreadersEventLogger_Factory).
    val logger = MobilePaymentsSdkCardreadersEventLogger(Components.component<MobilePaymentsSdkComponent>(appScope).analytics())
    val reader = BleCardreaderIdentifier("AA:BB")
    logger.logBleConnecting(reader, autoConnect = true)
    logger.logRssiReceived(reader, -40)
    logger.logBleConnectionSuccess(reader)
    logger.logSerialNumber(reader, "SN-1")

    val readerEvents = { uploadedEvents().filter { it["eventName"].asString == "READER" } }
    val deadline = System.currentTimeMillis() + 10_000
    while (readerEvents().size < 3 && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(50)
    }
    val events = readerEvents()
    assertEquals(listOf("Ble Connecting", "Ble Connection Success", "Serial Number"), events.map { it["eventValue"].asString })
    assertEquals("SN-1", events[2]["serial"].asString)
    assertEquals(reader.toString(), events[2]["cardreaderIdentifier"].asString)
  }

  private fun uploadedEvents(): List<JsonObject> = server.uploads("/1.0/log/eventstream")
    .flatMap { it.asJsonObject.getAsJsonArray("events") }.map { it.asJsonObject }
}
