package com.squareup.sdk.mobilepayments.payment.offline

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.cardreader.lcr.CardEntry
import com.squareup.cardreader.lcr.PresentedCard
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule
import com.squareup.dagger.Components
import com.squareup.sdk.mobilepayments.BootstrapHelper
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkLoggedInComponent
import com.squareup.sdk.mobilepayments.SdkEntry
import com.squareup.sdk.mobilepayments.awaitOnMainLooper
import com.squareup.sdk.mobilepayments.cardreader.PairingErrorCode
import com.squareup.sdk.mobilepayments.cardreader.ReaderInfo
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.payment.CurrencyCode
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.Payment.OfflinePayment
import com.squareup.sdk.mobilepayments.payment.PaymentErrorCode
import com.squareup.sdk.mobilepayments.payment.PaymentParameters
import com.squareup.sdk.mobilepayments.payment.PromptMode
import com.squareup.sdk.mobilepayments.payment.PromptParameters
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.testserver.LocalPaymentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The SDK started from its public entry against the local server stand-in, the default seller (or the one [seller]
 * adds) authorized, location permitted and on, and the payment screens followed.
 */
internal class EntrySession(
  seller: (LocalPaymentServer) -> LocalPaymentServer.Seller = { it.defaultSeller },
) : AutoCloseable {
  val app: Application = ApplicationProvider.getApplicationContext()
  private val entry: SdkEntry
  val server get() = entry.server
  var screen: MobilePaymentsSdkScreen? = null
    private set
  val results = mutableListOf<Result<Payment, PaymentErrorCode>>()
  private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  // Robolectric's default network has no internet capability.
  private val online =
    ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
  private val screens = CoroutineScope(Dispatchers.Main)
  private val adapter = app.getSystemService(BluetoothManager::class.java).adapter
  private var signedIn = false

  init {
    setOnline(true)
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    shadowOf(adapter).setEnabled(true)
    entry = SdkEntry.start("sq0idp-entry-test", app)
    var authorized: Result<Unit, *>? = null
    val signingIn = seller(entry.server)
    MobilePaymentsSdk.authorizationManager().authorize(signingIn.accessToken, signingIn.locationId) { authorized = it }
    idleUntil("authorized") { authorized != null }
    assertEquals(Result.Success(Unit), authorized)
    signedIn = true
    screens.launch { loggedIn().paymentWorkflowRunner().renderings.collect { screen = it } }
  }

  override fun close() {
    screens.cancel()
    entry.close()
  }

  fun loggedIn() =
    Components.component<MobilePaymentsSdkLoggedInComponent>(AppDelegate.Locator.appDelegate.loggedInScope)

  /** The host's view of the offline store: the payment manager's offline queue. */
  fun queued(): List<OfflinePayment> {
    var result: Result<List<OfflinePayment>, PaymentErrorCode>? = null
    MobilePaymentsSdk.paymentManager().getOfflinePaymentQueue().getPayments { result = it }
    idleUntil("queue") { result != null }
    return (result as Result.Success).value
  }

  /** A service the SDK's start entered into the app scope. */
  inline fun <reified T> appScoped(): T =
    (AppDelegate.Locator.appDelegate as BootstrapHelper).appScopedDebugDependencies.filterIsInstance<T>().single()

  /** Starts a payment of [amount] from the host; its result is added to [results]. */
  fun pay(amount: Long, idempotencyKey: String) {
    MobilePaymentsSdk.paymentManager().startPaymentActivity(
      PaymentParameters.Builder(Money(amount, CurrencyCode.USD), idempotencyKey).build(),
      PromptParameters(PromptMode.DEFAULT, emptyList())
    ) { results += it }
  }

  /** Pairs the reader a Bluetooth scan finds nearby, through the reader manager; [ready]: and waits until it is. */
  fun pairReader(ready: Boolean = true) {
    app.applicationInfo.targetSdkVersion = Build.VERSION_CODES.S
    shadowOf(app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
    var paired: Result<Boolean, PairingErrorCode>? = null
    MobilePaymentsSdk.readerManager().pairReader { paired = it }
    idleUntil("scan") { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
    val found = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:01")
    shadowOf(found).setName("Square Reader (EE01)")
    shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single().onScanResult(1, ScanResult(found, null, -50, 0L))
    idleUntil("paired") { paired != null }
    assertEquals(Result.Success(true), paired)
    // The reader's secure session with the server comes up.
    if (ready) idleUntil("reader ready") { MobilePaymentsSdk.readerManager().readers.singleOrNull()?.state == ReaderInfo.State.READY }
  }

  /** The buyer swipes a card on the paired reader once the payment the host started runs on it. */
  fun swipe() {
    val reader = RealHardwareCardreadersModule.paymentFeatureNative()
    idleUntil("payment on the reader") { reader.amount != null }
    reader.presentCard(PresentedCard(CardEntry.SWIPE, "4111111111111111", "VISA", "1229", "A BUYER"))
  }

  /** The device's network, as the connectivity monitor reads it after the system's broadcast. */
  @Suppress("DEPRECATION")
  fun setOnline(value: Boolean) {
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, if (value) online else null)
    app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    shadowOf(Looper.getMainLooper()).idle()
    // Once signed in, wait until the SDK's health monitor (it follows on the IO context) agrees.
    if (!signedIn) return
    val monitor = appScoped<RealNetworkAndSystemHealthMonitor>()
    idleUntil("network $value") { monitor.isHealthy.value == value }
  }

  /** Runs the main looper until [value] gives something, and returns it; a timeout names the screen and the last requests. */
  fun <T : Any> await(what: String, value: () -> T?): T = awaitOnMainLooper({
    "$what at $screen; requests ${server.requests.filter { "eventstream" !in it }.takeLast(6)}"
  }, value = value)

  fun idleUntil(what: String, done: () -> Boolean) {
    await(what) { Unit.takeIf { done() } }
  }
}
