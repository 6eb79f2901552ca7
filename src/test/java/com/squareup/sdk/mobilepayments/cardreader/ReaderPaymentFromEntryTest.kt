package com.squareup.sdk.mobilepayments.cardreader

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.cardreader.lcr.CardEntry
import com.squareup.cardreader.lcr.CrCommsVersionResult
import com.squareup.cardreader.lcr.PresentedCard
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.dagger.Components
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkLoggedInComponent
import com.squareup.sdk.mobilepayments.SdkEntry
import com.squareup.sdk.mobilepayments.cardreader.ReaderChangedEvent.Change.ADDED
import com.squareup.sdk.mobilepayments.cardreader.ReaderChangedEvent.Change.CHANGED_STATE
import com.squareup.sdk.mobilepayments.cardreader.ReaderChangedEvent.Change.FIRMWARE_PROGRESS
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.payment.CurrencyCode
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.PaymentErrorCode
import com.squareup.sdk.mobilepayments.payment.PaymentParameters
import com.squareup.sdk.mobilepayments.payment.PromptMode
import com.squareup.sdk.mobilepayments.payment.PromptParameters
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Cards paid on a reader from the public entry: dipped, tapped and swiped on a paired reader, on a reader that first
 * needs a firmware update, and tapped on the phone's own reader with no reader paired.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderPaymentFromEntryTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private val adapter = app.getSystemService(BluetoothManager::class.java).adapter
  private lateinit var entry: SdkEntry
  private val server get() = entry.server

  @Before fun start() {
    app.applicationInfo.targetSdkVersion = Build.VERSION_CODES.S
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(connectivity).setNetworkCapabilities(
      connectivity.activeNetwork,
      ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) },
    )
    shadowOf(adapter).setEnabled(true)
    // The phone has NFC, off until a test turns it on.
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
    entry = SdkEntry.start("sq0idp-reader-payment-test", app)
    var authorized = false
    MobilePaymentsSdk.authorizationManager().authorize("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1") { authorized = true }
    await("authorized") { authorized.takeIf { it } }
  }

  @After fun stop() {
    entry.close()
    resetReaderDevice()
  }

  @Test fun dippedTappedAndSwipedCardsArePaidOnThePairedReader() {
    pairReaderFoundByTheScan()
    // The reader's secure session with the server comes up; the device the component's natives stand for is the one
    // the cards are presented to.
    secureSessionUp()

    pay(PresentedCard(CardEntry.CONTACT, "4111111111111111", "VISA", "1229"), "EMV")
    pay(PresentedCard(CardEntry.CONTACTLESS, "5555555555554444", "MASTERCARD", "0128"), "CONTACTLESS")
    pay(PresentedCard(CardEntry.SWIPE, "4111111111111111", "VISA", "1229", "A BUYER"), "SWIPED")
  }

  @Test fun aReaderNeedingAnUpdateIsUpdatedWithProgressThenTakesAPayment() {
    RealHardwareCardreadersModule.cardreaderNative().commsVersionResult =
      CrCommsVersionResult.CR_CARDREADER_COMMS_VERSION_RESULT_FIRMWARE_UPDATE_REQUIRED
    val changes = mutableListOf<ReaderChangedEvent>()
    MobilePaymentsSdk.readerManager().setReaderChangedCallback { changes += it }
    pairReaderFoundByTheScan()

    // The server has an update for the reader's version; the reader takes it in four blocks, then runs it.
    await("update installed") { changes.lastOrNull()?.takeIf { it.state == ReaderInfo.State.CONNECTING } }
    assertEquals(ReaderInfo.State.UPDATING_FIRMWARE, changes.first().state)
    assertEquals(listOf(ADDED) + List(5) { FIRMWARE_PROGRESS } + CHANGED_STATE, changes.map { it.change })
    assertEquals("2.0.0", RealHardwareCardreadersModule.systemFeatureNative().firmwareVersion)
    secureSessionUp()
    pay(PresentedCard(CardEntry.CONTACTLESS, "5555555555554444", "MASTERCARD", "0128"), "CONTACTLESS")
  }

  @Test fun aCardTappedOnThePhoneIsPaidWithNoReaderPaired() {
    // The seller may use the phone's own reader (the server says so); it connects once NFC is on.
    shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
    app.sendBroadcast(Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_ON))
    await("the phone's reader") { MobilePaymentsSdk.readerManager().readers.singleOrNull()?.takeIf { it.name == "ECR" } }
    secureSessionUp()

    // The card read on the phone, the tap-to-pay animation plays before the server is asked.
    val screens = mutableListOf<MobilePaymentsSdkScreen>()
    val runner = Components.component<MobilePaymentsSdkLoggedInComponent>(AppDelegate.Locator.appDelegate.loggedInScope)
      .paymentWorkflowRunner()
    val watching = CoroutineScope(Dispatchers.Main).launch { runner.renderings.collect { screens += it } }
    pay(PresentedCard(CardEntry.CONTACTLESS, "4111111111111111", "VISA", "1229"), "CONTACTLESS")
    watching.cancel()
    assertTrue(screens.any { it is MobilePaymentsSdkScreen.TapToPayAnimatingScreen })
  }

  /** Pays 12.50 with [card] presented to the reader, and checks how the server stored the payment. */
  private fun pay(card: PresentedCard, entryMethod: String) {
    val device = RealHardwareCardreadersModule.paymentFeatureNative()
    val results = mutableListOf<Result<Payment, PaymentErrorCode>>()
    val parameters = PaymentParameters.Builder(Money(1_250, CurrencyCode.USD), "idem-${card.entry}").build()
    MobilePaymentsSdk.paymentManager().startPaymentActivity(parameters, PromptParameters(PromptMode.DEFAULT, emptyList())) {
      results += it
    }
    val activity = startedActivity()
    await("payment running") { device.amount }
    device.presentCard(card)
    val payment = when (val result = await("result of ${card.entry}") { results.firstOrNull() }) {
      is Result.Success -> result.value as Payment.OnlinePayment
      is Result.Failure -> throw AssertionError("${card.entry} failed: $result")
    }
    val stored = server.payment(payment.id)!!
    assertEquals(card.entry.name, listOf("COMPLETED", entryMethod, card.last4), listOf(
      stored["status"].asString, stored.getAsJsonObject("card_details")["entry_method"].asString, payment.cardDetails!!.card.lastFourDigits,
    ))
    device.removeCard()
    activity.finish()
  }

  private fun pairReaderFoundByTheScan() {
    var paired: Result<Boolean, PairingErrorCode>? = null
    MobilePaymentsSdk.readerManager().pairReader { paired = it }
    val scan = await("scan") { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.singleOrNull() }
    val found = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:01")
    shadowOf(found).setName("Square Reader (EE01)")
    scan.onScanResult(1, ScanResult(found, null, -50, 0L))
    assertEquals(Result.Success(true), await("paired") { paired })
  }

  /** Builds the activity the SDK started last, as the system would. */
  private fun startedActivity(): Activity {
    val intent = await("started activity") { shadowOf(app).nextStartedActivity }
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
  }

  private fun <T : Any> await(what: String, value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
      value()?.let { return it }
      check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; requests ${server.requests.filter { "eventstream" !in it }.takeLast(6)} ${server.payments()}" }
      Thread.sleep(20)
    }
  }
}
