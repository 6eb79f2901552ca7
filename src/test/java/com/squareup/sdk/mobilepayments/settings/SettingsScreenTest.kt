/*
 * Drives the settings flow end to end under Robolectric. The setup grants the Bluetooth and
 * location permissions, enables the shadow Bluetooth adapter, starts the SDK entry and waits until
 * authorization has called back. The test collects the settings workflow's renderings from the
 * component of the authenticated app scope. It opens settings through the public manager, then
 * walks the Devices and About screens, the pairing sheet and a second call to showSettings.
 * Finishing the activity then ends the run. Teardown cancels the collecting scope before it closes
 * the entry.
 */
package com.squareup.sdk.mobilepayments.settings

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.os.Build
import androidx.test.core.app.ApplicationProvider
import com.squareup.appengine.selection.AppEngineState
import com.squareup.appengine.selection.AppEngineStateReader
import com.squareup.container.inversion.MarketStackScreen
import com.squareup.dagger.Components
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkComponent
import com.squareup.sdk.mobilepayments.SdkEntry
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.idleUntil
import com.squareup.sdk.mobilepayments.marketui.composable.settings.PAIRING_SUCCESS
import com.squareup.sdk.mobilepayments.settings.MobileSettingsSdkScreen.SettingsScreen.AboutScreen
import com.squareup.sdk.mobilepayments.settings.MobileSettingsSdkScreen.SettingsScreen.DevicesScreen
import com.squareup.sdk.mobilepayments.settings.MobileSettingsSdkSheet.PairingReaderSheet
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/** The settings screen and its pairing sheet, shown from the public entry. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  /**
   * The adapter is fetched once from the BluetoothManager service. Its shadow is enabled in start,
   * and its LE scanner's registered callbacks are used later to deliver a scan result.
   */
  private val adapter = app.getSystemService(BluetoothManager::class.java).adapter
  /**
   * The renderings collector is launched in this scope, and stop cancels it.
   */
  private val scope = MainScope()
  private lateinit var entry: SdkEntry
  /**
   * This is a getter, so it reads entry.server on each access and only works after start has
   * assigned entry.
   */
  private val server get() = entry.server

  @Before fun start() {
    // Targeting API 31 (S) puts the app under the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime
    // permissions, so the next line grants them along with fine location.
    app.applicationInfo.targetSdkVersion = Build.VERSION_CODES.S
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
    shadowOf(adapter).setEnabled(true)
    entry = SdkEntry.start("sq0idp-settings-test", app)
    // Authorization reports through a callback, so this flag lets idleUntil hold the setup until
    // it has completed.
    var authorized = false
    MobilePaymentsSdk.authorizationManager().authorize("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1") { authorized = true }
    idleUntil { authorized }
  }

  @After fun stop() {
    scope.cancel()
    entry.close()
  }

  @Test fun showSettingsDevicesAboutPairingSheetAndAlreadyOpen() {
    // The cast throws unless the engine is already in the Authenticated state, which the wait at
    // the end of start is there to ensure.
    val state = AppEngineStateReader.fromSystemService().getAppEngineState().value as AppEngineState.Authenticated
    val component = Components.component<MobilePaymentsSdkComponent>(state.appScope)
    var screen: MarketStackScreen<MobileSettingsSdkScreen, *>? = null
    // Each emission overwrites screen, so every later check reads the latest rendering, which
    // holds a body plus any overlays.
    scope.launch { component.settingsWorkflowRunner().renderings.collect { screen = it } }

    val results = mutableListOf<Result<Unit, SettingsErrorCode>>()
    MobilePaymentsSdk.settingsManager().showSettings { results += it }
    idleUntil { screen != null }
    // Robolectric records started activities rather than launching them, so the intent is taken
    // here and checked to target the settings activity.
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(MobilePaymentsSdkSettingsActivity::class.java.name, intent.component!!.className)
    // setup() runs the activity through create, start and resume.
    val activity = Robolectric.buildActivity(MobilePaymentsSdkSettingsActivity::class.java, intent).setup()

    // Devices, then About (version, environment, location), then back to Devices.
    assertEquals(emptyList<Any>(), (screen!!.body as DevicesScreen).readers)
    (screen!!.body as DevicesScreen).onAboutSelected()
    // Navigation is asynchronous, so the test waits for the About body before casting.
    idleUntil { screen!!.body is AboutScreen }
    val about = screen!!.body as AboutScreen
    // A production application id (sandbox ones start "sandbox-"), whatever server it is pointed at.
    assertEquals(listOf(Environment.PRODUCTION, "L-LOCAL-1"), listOf(about.environment, about.locationId))
    about.onDevicesSelected()
    idleUntil { screen!!.body is DevicesScreen }

    // Pairing shows the sheet; the scan finds a reader, the sheet turns to success and the reader is listed.
    (screen!!.body as DevicesScreen).onPairReader()
    // The test waits both for the sheet overlay and for a registered scan callback, because a scan
    // result can only be delivered once scanning has started.
    idleUntil { screen!!.overlays.isNotEmpty() && shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
    val found = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:02")
    shadowOf(found).setName("Square Reader (EE02)")
    // The result carries the found device, no scan record, an RSSI of -50 and a timestamp of 0.
    shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single().onScanResult(1, ScanResult(found, null, -50, 0L))
    idleUntil { (screen!!.overlays.single().content as PairingReaderSheet).pairingState == PAIRING_SUCCESS }
    // The reader list is a separate rendering field from the sheet's state, so it gets its own
    // wait.
    idleUntil { (screen!!.body as DevicesScreen).readers.size == 1 }
    (screen!!.overlays.single().content as PairingReaderSheet).onClose()
    idleUntil { screen!!.overlays.isEmpty() }

    // A second showSettings while open fails; backing out of the activity ends the run.
    MobilePaymentsSdk.settingsManager().showSettings { results += it }
    // The first call has not reported yet because settings is still open, so the only result so
    // far is this call's USAGE_ERROR failure.
    assertEquals(SettingsErrorCode.USAGE_ERROR, (results.single() as Result.Failure).errorCode)
    // Finishing and then pausing lets the activity pause while it is finishing, which ends the run
    // of the first call.
    activity.get().finish()
    activity.pause()
    // The second result is the first call's own completion, which arrives only after the activity
    // goes away.
    idleUntil { results.size == 2 }
    assertEquals(Result.Success(Unit), results[1])
    // After the run ends, the runner reports that no settings workflow is running.
    assertFalse(component.settingsWorkflowRunner().isSettingsWorkflowRunning)
  }
}
