/*
 * Drives the reader manager reached through MobilePaymentsSdk against an SdkEntry started before
 * each test and closed after it, with Robolectric's Bluetooth shadows supplying the adapter and
 * the LE scanner. Each successful pairing goes through pairFoundByScan, which waits for the
 * manager to register a scan callback, hands it one named device and waits for the result.
 * authorizeWithPermissions has to run first, or pairing fails before any scan starts. Tests change
 * the process-wide reader natives (type, battery, tamper, comms version), so resetReaderDevice
 * runs after each test. Reader changes are collected from the changed callback and compared as
 * ordered lists.
 */
package com.squareup.sdk.mobilepayments.cardreader

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.bluetooth.le.ScanResult
import android.os.Build
import androidx.test.core.app.ApplicationProvider
import com.squareup.cardreader.lcr.CrCardreaderType
import com.squareup.cardreader.lcr.CrCommsVersionResult
import com.squareup.cardreader.lcr.CrTamperStatus
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.SdkEntry
import com.squareup.sdk.mobilepayments.cardreader.ReaderChangedEvent.Change.ADDED
import com.squareup.sdk.mobilepayments.cardreader.ReaderChangedEvent.Change.BATTERY_CHARGING
import com.squareup.sdk.mobilepayments.cardreader.ReaderChangedEvent.Change.BATTERY_THRESHOLD
import com.squareup.sdk.mobilepayments.cardreader.ReaderChangedEvent.Change.CHANGED_STATE
import com.squareup.sdk.mobilepayments.cardreader.ReaderChangedEvent.Change.REMOVED
import com.squareup.sdk.mobilepayments.cardreader.ReaderInfo.BatteryStatus
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/**
 * The reader manager a host reaches from the entry, over the component's reader layer and the device stand-in: pairing,
 * what the host sees of a reader as it is set up, and the readers that can't be used.
 */
@RunWith(RobolectricTestRunner::class)
class RealReaderManagerTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  /**
   * The same adapter is enabled and disabled by the shadow calls below, and its LE scanner is the
   * one whose callbacks pairFoundByScan waits on.
   */
  private val adapter = app.getSystemService(BluetoothManager::class.java).adapter
  private lateinit var entry: SdkEntry

  @Before fun start() {
    // Targeting Android 12 makes BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime permissions apply,
    // which the first test's BLUETOOTH_PERMISSION_DENIED check depends on.
    app.applicationInfo.targetSdkVersion = Build.VERSION_CODES.S
    shadowOf(adapter).setEnabled(true)
    entry = SdkEntry.start("sq0idp-reader-test", app)
  }

  @After fun stop() {
    // The entry is closed before the natives are reset, and the reset puts back whatever a test
    // changed on the shared device.
    entry.close()
    resetReaderDevice()
  }

  @Test fun pairChecksThenListBlinkAndForgetAReaderFoundByTheScan() {
    val manager = MobilePaymentsSdk.readerManager()
    // idleUntil stops at a result or once a scan callback is registered, so a check that lets
    // pairing reach the scan returns null instead of hanging; each call here is cast to Failure,
    // expecting a refusal before scanning.
    fun pair(): Result<Boolean, PairingErrorCode>? {
      var result: Result<Boolean, PairingErrorCode>? = null
      manager.pairReader { result = it }
      idleUntil { result != null || shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
      return result
    }

    // Checks in order: authorization, location permission, Bluetooth permissions.
    assertEquals(PairingErrorCode.NOT_AUTHORIZED, (pair() as Result.Failure).errorCode)
    var authorized = false
    MobilePaymentsSdk.authorizationManager().authorize("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1") { authorized = true }
    idleUntil { authorized }
    // Authorized but without ACCESS_FINE_LOCATION, pairing is refused as a usage error, not as a
    // permission error.
    assertEquals(PairingErrorCode.USAGE_ERROR, (pair() as Result.Failure).errorCode)
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
    assertEquals(PairingErrorCode.BLUETOOTH_PERMISSION_DENIED, (pair() as Result.Failure).errorCode)
    shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)

    val changes = mutableListOf<ReaderChangedEvent.Change>()
    manager.setReaderChangedCallback { changes += it.change }
    // The scan finds one of the maker's readers nearby.
    assertEquals(Result.Success(true), pairFoundByScan("AA:BB:CC:DD:EE:FF"))
    // The callback may fire after pairing reports success, so the test waits for the first change
    // before reading it.
    idleUntil { changes.isNotEmpty() }
    assertEquals(ADDED, changes.first())
    // Connected, it is ready once its secure session is up.
    idleUntil { manager.readers.single().state == ReaderInfo.State.READY }

    val reader = manager.readers.single()
    assertEquals("AA:BB:CC:DD:EE:FF" to ReaderInfo.State.READY, reader.id to reader.state)
    assertEquals(reader, manager.getReader("AA:BB:CC:DD:EE:FF"))
    assertNull(manager.getReader("unknown"))
    // Blinking reaches the device the component's reader library talks to.
    val device = RealHardwareCardreadersModule.userInteractionFeatureNative()
    // The count is read before blinking, so the assertion shows that one blink makes exactly one
    // identify call.
    val blinks = device.identifyCount
    manager.blink(reader)
    idleUntil { device.identifyCount > blinks }
    assertEquals(blinks + 1, device.identifyCount)

    // Bluetooth off drops the reader; back on, the paired reader connects again by itself.
    bluetooth(on = false)
    idleUntil { manager.readers.isEmpty() }
    bluetooth(on = true)
    idleUntil { manager.readers.isNotEmpty() }
    idleUntil { manager.readers.single().state == ReaderInfo.State.READY }
    // ADDED and CHANGED_STATE come from the first connection, REMOVED from Bluetooth going off,
    // and the second ADDED and CHANGED_STATE from the automatic reconnect.
    assertEquals(listOf(ADDED, CHANGED_STATE, REMOVED, ADDED, CHANGED_STATE), changes)

    manager.forget(reader)
    // Forgetting adds a sixth change, REMOVED, and empties the list.
    idleUntil { changes.size == 6 }
    assertEquals(REMOVED, changes.last())
    assertEquals(emptyList<ReaderInfo>(), manager.readers)
  }

  @Test fun anR12ReportsItsBatteryAndSerialAndTheHostFollowsItsReadiness() {
    authorizeWithPermissions()
    // The type is set before pairing, so the reader is listed under the name "R12".
    RealHardwareCardreadersModule.cardreaderNative().readerType = CrCardreaderType.CR_CARDREADER_READER_TYPE_R12
    val battery = RealHardwareCardreadersModule.powerFeatureNative()
    battery.setBattery(80, charging = false)
    val manager = MobilePaymentsSdk.readerManager()
    val changes = mutableListOf<ReaderChangedEvent.Change>()
    manager.setReaderChangedCallback { changes += it.change }

    // The reader waits for its battery before it connects.
    assertEquals(Result.Success(true), pairFoundByScan("AA:BB:CC:DD:EE:12"))
    // The serial is whatever the native reports, so it is read back instead of written into the
    // expected ReaderInfo.
    val serial = RealHardwareCardreadersModule.systemFeatureNative().serialNumber
    idleUntil { manager.readers.singleOrNull()?.state == ReaderInfo.State.READY }
    // ReaderInfo is compared whole: address, name, state, serial and a battery of 80 percent not
    // charging.
    assertEquals(listOf(ReaderInfo("AA:BB:CC:DD:EE:12", "R12", ReaderInfo.State.READY, serial, BatteryStatus(80, false))), manager.readers)

    // Going from 80 not charging to 15 charging adds BATTERY_CHARGING and then BATTERY_THRESHOLD,
    // and the reader stays READY.
    battery.setBattery(15, charging = true)
    idleUntil { manager.readers.single().batteryStatus == BatteryStatus(15, true) }
    assertEquals(ReaderInfo.State.READY, manager.readers.single().state)
    assertEquals(listOf(ADDED, CHANGED_STATE, BATTERY_CHARGING, BATTERY_THRESHOLD), changes)
  }

  @Test fun aTamperedReaderOrOneThatMustBeReplacedEndsPairingInTheError() {
    authorizeWithPermissions()
    val tamper = RealHardwareCardreadersModule.tamperFeatureNative()
    tamper.tamperStatus = CrTamperStatus.CR_TAMPER_STATUS_TAMPERED
    // The tamper bytes only need to be present; the report is checked for merchant token and
    // reader type, not for its data.
    tamper.tamperData = byteArrayOf(1, 2, 3)

    val tampered = pairFoundByScan("AA:BB:CC:DD:EE:01") as Result.Failure
    assertEquals(PairingErrorCode.BLUETOOTH_ERROR, tampered.errorCode)
    assertTrue(tampered.details.single().detail!!, "tampered" in tampered.details.single().detail!!)
    // The reader's tamper data went to the server, which keeps it with the seller's token.
    val report = entry.server.uploads("/1.0/tarkin/report-damaged-reader").single().asJsonObject
    // The reader type is "T2" because this test leaves the native's reader type at its reset
    // value.
    assertEquals(listOf("M-LOCAL-1", "T2"), listOf(report["merchant_token"].asString, report["reader_type"].asString))
    val manager = MobilePaymentsSdk.readerManager()
    // A tampered reader stays listed as DISABLED until forgotten, which empties the list before
    // the second pairing.
    assertEquals(ReaderInfo.State.DISABLED, manager.getReader("AA:BB:CC:DD:EE:01")!!.state)
    manager.forget(manager.readers.single())
    idleUntil { manager.readers.isEmpty() }

    tamper.tamperStatus = CrTamperStatus.CR_TAMPER_STATUS_NORMAL
    // CARDREADER_UPDATE_REQUIRED, unlike FIRMWARE_UPDATE_REQUIRED, is not met with an update;
    // pairing fails with a detail naming CardreaderUpdateRequired.
    RealHardwareCardreadersModule.cardreaderNative().commsVersionResult =
      CrCommsVersionResult.CR_CARDREADER_COMMS_VERSION_RESULT_CARDREADER_UPDATE_REQUIRED
    val replace = pairFoundByScan("AA:BB:CC:DD:EE:02") as Result.Failure
    assertTrue("CardreaderUpdateRequired" in replace.details.single().detail!!)
  }

  private fun authorizeWithPermissions() {
    // All three permissions are granted at once, and the wait for the authorize callback means
    // pairing starts only after authorization.
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
    var authorized = false
    MobilePaymentsSdk.authorizationManager().authorize("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1") { authorized = true }
    idleUntil { authorized }
  }

  /** Pairs the reader at [address] that the scan finds nearby. */
  private fun pairFoundByScan(address: String): Result<Boolean, PairingErrorCode> {
    var paired: Result<Boolean, PairingErrorCode>? = null
    MobilePaymentsSdk.readerManager().pairReader { paired = it }
    val scanner = shadowOf(adapter.bluetoothLeScanner)
    // Results are delivered only after the manager has started its scan, hence the wait for a
    // registered callback.
    idleUntil { scanner.scanCallbacks.isNotEmpty() }
    val found = ShadowBluetoothDevice.newInstance(address)
    // The name carries the address's last five characters, e.g. "AA:BB:CC:DD:EE:12" gives "Square
    // Reader (EE:12)".
    shadowOf(found).setName("Square Reader (${address.takeLast(5)})")
    // Every registered callback gets the device with no scan record, an RSSI of -50 and a
    // timestamp of 0.
    scanner.scanCallbacks.forEach { it.onScanResult(ScanSettingsCallbackType, ScanResult(found, null, -50, 0L)) }
    idleUntil { paired != null }
    return paired!!
  }

  /**
   * The shadow sets what the adapter reports, and the ACTION_STATE_CHANGED broadcast is what
   * receivers registered for adapter state get; the test sends both so query and broadcast agree.
   */
  private fun bluetooth(on: Boolean) {
    shadowOf(adapter).setEnabled(on)
    app.sendBroadcast(
      Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
        .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF),
    )
  }

  private companion object {
    /**
     * Passed as onScanResult's callbackType; 1 is the value of
     * ScanSettings.CALLBACK_TYPE_ALL_MATCHES.
     */
    const val ScanSettingsCallbackType = 1
  }
}

/** The reader device stands for every reader of the process: back to a plain, whole T2 for the next test. */
internal fun resetReaderDevice() {
  // Both reader test classes call this from @After: a T2 whose comms version check passes.
  RealHardwareCardreadersModule.cardreaderNative().apply {
    readerType = CrCardreaderType.CR_CARDREADER_READER_TYPE_T2
    commsVersionResult = CrCommsVersionResult.CR_CARDREADER_COMMS_VERSION_RESULT_OK
  }
  RealHardwareCardreadersModule.tamperFeatureNative().apply {
    tamperStatus = CrTamperStatus.CR_TAMPER_STATUS_NORMAL
    // Untampered, with no tamper data.
    tamperData = ByteArray(0)
  }
  RealHardwareCardreadersModule.powerFeatureNative().setBattery(100, charging = false)
  // The firmware update test leaves the version at "2.0.0", so it is put back to "1.0.0".
  RealHardwareCardreadersModule.systemFeatureNative().firmwareVersion = "1.0.0"
}
