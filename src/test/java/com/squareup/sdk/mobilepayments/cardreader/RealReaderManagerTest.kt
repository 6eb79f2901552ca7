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
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.SdkEntry
import com.squareup.sdk.mobilepayments.cardreader.ReaderChangedEvent.Change.ADDED
import com.squareup.sdk.mobilepayments.cardreader.ReaderChangedEvent.Change.REMOVED
import com.squareup.sdk.mobilepayments.core.Result
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/** The reader manager a host reaches from the entry, over the component's reader layer and the device stand-in. */
@RunWith(RobolectricTestRunner::class)
class RealReaderManagerTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private val adapter = app.getSystemService(BluetoothManager::class.java).adapter
  private lateinit var entry: SdkEntry

  @Before fun start() {
    app.applicationInfo.targetSdkVersion = Build.VERSION_CODES.S
    shadowOf(adapter).setEnabled(true)
    entry = SdkEntry.start("sq0idp-reader-test", app)
  }

  @After fun stop() {
    entry.close()
  }

  @Test fun pairChecksThenListBlinkAndForgetAReaderFoundByTheScan() {
    val manager = MobilePaymentsSdk.readerManager()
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
    assertEquals(PairingErrorCode.USAGE_ERROR, (pair() as Result.Failure).errorCode)
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
    assertEquals(PairingErrorCode.BLUETOOTH_PERMISSION_DENIED, (pair() as Result.Failure).errorCode)
    shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)

    val changes = mutableListOf<ReaderChangedEvent.Change>()
    manager.setReaderChangedCallback { changes += it.change }
    var paired: Result<Boolean, PairingErrorCode>? = null
    manager.pairReader { paired = it }
    idleUntil { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
    // The scan finds one of the maker's readers nearby.
    val found = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:FF")
    shadowOf(found).setName("Square Reader (EEFF)")
    shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
      .onScanResult(ScanSettingsCallbackType, ScanResult(found, null, -50, 0L))
    idleUntil { paired != null && changes.isNotEmpty() }
    assertEquals(listOf(ADDED), changes)
    assertEquals(Result.Success(true), paired)

    val reader = manager.readers.single()
    assertEquals("AA:BB:CC:DD:EE:FF" to ReaderInfo.State.READY, reader.id to reader.state)
    assertEquals(reader, manager.getReader("AA:BB:CC:DD:EE:FF"))
    assertNull(manager.getReader("unknown"))
    // Blinking reaches the device the component's reader library talks to.
    val device = RealHardwareCardreadersModule.userInteractionnFeatureNative()
    val blinks = device.identifyCount
    manager.blink(reader)
    idleUntil { device.identifyCount > blinks }
    assertEquals(blinks + 1, device.identifyCount)

    // Bluetooth off drops the reader; back on, the paired reader connects again by itself.
    bluetooth(on = false)
    idleUntil { manager.readers.isEmpty() }
    bluetooth(on = true)
    idleUntil { manager.readers.singleOrNull()?.state == ReaderInfo.State.READY }
    assertEquals(listOf(ADDED, REMOVED, ADDED), changes)

    manager.forget(reader)
    idleUntil { changes.size == 4 }
    assertEquals(REMOVED, changes.last())
    assertEquals(emptyList<ReaderInfo>(), manager.readers)
  }

  private fun bluetooth(on: Boolean) {
    shadowOf(adapter).setEnabled(on)
    app.sendBroadcast(
      Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
        .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF),
    )
  }

  private fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    do {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
      if (done()) return
      Thread.sleep(20)
    } while (System.currentTimeMillis() < deadline)
  }

  private companion object {
    const val ScanSettingsCallbackType = 1
  }
}
