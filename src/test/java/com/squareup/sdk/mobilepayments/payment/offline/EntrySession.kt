package com.squareup.sdk.mobilepayments.payment.offline

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.appengine.selection.AppEngineState
import com.squareup.appengine.selection.AppEngineStateReader
import com.squareup.dagger.Components
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkComponent
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkLoggedInComponent
import com.squareup.sdk.mobilepayments.SdkEntry
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.payment.Payment.OfflinePayment
import com.squareup.sdk.mobilepayments.payment.PaymentErrorCode
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.testserver.LocalPaymentServer
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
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
  private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  // Robolectric's default network has no internet capability.
  private val online =
    ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
  private val screens = CoroutineScope(Dispatchers.Main)

  init {
    setOnline(true)
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    entry = SdkEntry.start("sq0idp-entry-test", app)
    var authorized: Result<Unit, *>? = null
    val signingIn = seller(entry.server)
    MobilePaymentsSdk.authorizationManager().authorize(signingIn.accessToken, signingIn.locationId) { authorized = it }
    idleUntil("authorized") { authorized != null }
    assertEquals(Result.Success(Unit), authorized)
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

  /** An app-scoped object the component made that its interface has no accessor for. */
  fun <T> appScoped(providerField: String): T {
    val appScope = (AppEngineStateReader.fromSystemService().getAppEngineState().value as AppEngineState.Authenticated).appScope
    val component = Components.component<MobilePaymentsSdkComponent>(appScope)
    val field = component.javaClass.getDeclaredField(providerField).apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    return (field.get(component) as Provider<T>).get()
  }

  /** The device's network, as the connectivity monitor reads it after the system's broadcast. */
  @Suppress("DEPRECATION")
  fun setOnline(value: Boolean) {
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, if (value) online else null)
    app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    shadowOf(Looper.getMainLooper()).idle()
    // Once signed in, wait until the SDK's health monitor (it follows on the IO context) agrees.
    val monitor = runCatching { appScoped<RealNetworkAndSystemHealthMonitor>("realNetworkAndSystemHealthMonitorProvider") }
    monitor.getOrNull()?.let { idleUntil("network $value") { it.isHealthy.value == value } }
  }

  fun idleUntil(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
      check(System.currentTimeMillis() < end) { "timed out waiting for $what at $screen" }
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(10)
    }
  }
}
