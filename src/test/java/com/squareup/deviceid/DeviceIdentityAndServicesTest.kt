/*
 * Exercises three separate services against the Robolectric application. RealDeviceIdProvider
 * picks an id: a hardware id stored under "device-id" in the "device" preferences, else the
 * installation id, or the shared installation id when asked. NfcStateReceiver, registered in a
 * Mortar scope, tracks adapter state broadcasts. RealBarcodeScannerAnalyticsLogger logs each
 * connection to both event stream versions, or only to the second when the DISABLE_ES1_LOGGING
 * feature is on.
 */
package com.squareup.deviceid

import android.app.Application
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import com.squareup.analytics.Analytics
import com.squareup.cdx.analytics.PeripheralAnalytics.BarcodeScannerAnalytics
import com.squareup.cdx.analytics.RealBarcodeScannerAnalyticsLogger
import com.squareup.cdx.analytics.events.BarcodeScannerEs1Event
import com.squareup.cdx.analytics.events.BarcodeScannerEs2Event
import com.squareup.eventstream.v1.EventStreamEvent
import com.squareup.nfcutils.NfcStateReceiver
import com.squareup.nfcutils.RealNfcAdapterShim
import com.squareup.settings.server.Features
import com.squareup.shared.installationid.SharedInstallationId
import com.squareup.shared.installationid.SharedInstallationIdProvider
import kotlinx.coroutines.flow.MutableStateFlow
import mortar.MortarScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

@RunWith(RobolectricTestRunner::class)
class DeviceIdentityAndServicesTest {
  private val app = ApplicationProvider.getApplicationContext<Application>()
  /**
   * The providers read the stored hardware id from this preferences file.
   */
  private val deviceSettings = RxSharedPreferences.create(app.getSharedPreferences("device", 0))

  @Test fun deviceIdPrefersTheStoredHardwareIdThenTheInstallationIds() {
    var installationId = "install-1"
    // Each call builds a fresh provider. The installation id lambda reads the local var on every
    // call, so changing that var affects providers already built.
    fun provider() = RealDeviceIdProvider(
      app, app.getSystemService(TelephonyManager::class.java), { installationId },
      object : SharedInstallationIdProvider {
        override fun latestSharedInstallationId() = MutableStateFlow(SharedInstallationId("shared-1"))
      },
      deviceSettings,
    )
    val ids = provider()
    // With no stored hardware id, the default is the installation id, and useSharedInstallationId
    // switches to the shared one, "shared-1".
    assertEquals(DeviceId.InstallationId("install-1"), ids.getDeviceId())
    assertEquals(DeviceId.InstallationId("shared-1"), ids.getDeviceId(useSharedInstallationId = true))
    // A blank installation id makes getDeviceId throw AssertionError.
    installationId = " "
    assertThrows(AssertionError::class.java) { ids.getDeviceId() }

    // Once "device-id" holds "imei-1", a newly built provider returns it as a HardwareId ahead of
    // the installation ids.
    deviceSettings.getString("device-id").set("imei-1")
    assertEquals(DeviceId.HardwareId("imei-1"), provider().getDeviceId())
  }

  @Test fun nfcStateFollowsTheAdapterBroadcasts() {
    val nfc = NfcStateReceiver(app, RealNfcAdapterShim(app))
    val scope = MortarScope.buildRootScope().build("app")
    // Registering the receiver in the scope ties it to the scope's life. It reports NFC off until
    // a broadcast arrives.
    scope.register(nfc)
    assertEquals(false, nfc.nfcEnabled.value)
    // The state broadcast is delivered when the main looper is idled, after which nfcEnabled reads
    // true.
    app.sendBroadcast(Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_ON))
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(true, nfc.nfcEnabled.value)
    // Destroying the scope ends the receiver's registration with it.
    scope.destroy()
  }

  @Test fun barcodeScannerEventsGoToBothStreamsUnlessV1IsOff() {
    val logged = mutableListOf<EventStreamEvent>()
    // Only DISABLE_ES1_LOGGING can read true, and only when v1Off is set; every other feature
    // reads false.
    fun logger(v1Off: Boolean) = RealBarcodeScannerAnalyticsLogger(
      object : Analytics {
        override fun logEvent(event: EventStreamEvent) {
          logged += event
        }
      },
      object : Features {
        override fun latest(feature: Features.Feature) = MutableStateFlow(feature == Features.Feature.DISABLE_ES1_LOGGING && v1Off)
      },
    )
    val scanner = BarcodeScannerAnalytics("Scanner", "USB", "012345", "", "1", "2")
    // With v1 on, one connection logs an ES1 and an ES2 event. With v1 off, it logs only ES2,
    // giving three events in the order asserted.
    logger(v1Off = false).logBarcodeScannerConnected(scanner)
    logger(v1Off = true).logBarcodeScannerConnected(scanner)
    assertEquals(
      listOf(BarcodeScannerEs1Event::class.java, BarcodeScannerEs2Event::class.java, BarcodeScannerEs2Event::class.java),
      logged.map { it.javaClass },
    )
  }
}
