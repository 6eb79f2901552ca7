/*
 * Scripts one full session of the example host under Robolectric. First the shadowed device is
 * made online, with Bluetooth and location enabled, and the activity is built with credentials in
 * its intent. Then its buttons are pressed in an order where each step relies on earlier ones:
 * paying comes before completing or refunding, and pairing before blinking. After a press, the
 * helpers advance the main looper and poll the log text for an expected prefix for up to ten
 * seconds, without failing on timeout. Screens the SDK launches are taken from the application's
 * started-intent queue, then built and printed.
 */
package com.squareup.sdk.mobilepayments.example

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import com.squareup.sdk.mobilepayments.testdevice.AndroidKeyStoreStandIn
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.testserver.LocalPaymentServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Runs the example host under Robolectric against the local server stand-in: the host app starts
 * the SDK, its buttons are pressed in turn, and what the SDK answers and the screens it opens are
 * printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ExampleApplication::class)
class ExampleRun {
  /**
   * Complete and Refund read the payment left by the card-entry step, and Blink and Forget act on
   * the reader found after pairing, so reordering these calls changes what each one sees.
   */
  @Test fun run() {
    val app = ApplicationProvider.getApplicationContext<ExampleApplication>()
    val intent = Intent(app, ExampleActivity::class.java)
      .putExtra(ExampleActivity.EXTRA_ACCESS_TOKEN, "EAAA-LOCAL-ACCESS-TOKEN")
      .putExtra(ExampleActivity.EXTRA_LOCATION_ID, "L-LOCAL-1")
    // Done before the activity is built, so the permissions, adapter and network are in place
    // before the first press.
    deviceIsOnlineWithLocation(app)
    val activity = Robolectric.buildActivity(ExampleActivity::class.java, intent).setup().get()

    activity.press("Authorize", until = "authorize:")
    activity.press("Pay 1.00")
    // The buyer keys a card in: "Pay another way" on the payment screen opens the SDK's card entry.
    showStartedScreen()?.let { clickText(it, app.getString(com.squareup.sdk.mobilepayments.builder.R.string.mpsdk_pay_another_way)) }
    // Destructuring takes the first two EditTexts in tree order as number and expiry, and throws
    // when the screen has fewer than two.
    showStartedScreen()?.let { cardEntry ->
      val (number, expiry) = findAll<EditText>(cardEntry.window.decorView)
      number.setText(CARD_NUMBER)
      expiry.setText(CARD_EXPIRY)
      println("[example] card entry: $CARD_NUMBER, $CARD_EXPIRY")
      // single throws unless the card entry holds exactly one Button.
      findAll<Button>(cardEntry.window.decorView).single().performClick()
    }
    // Waits for the line the pay callback writes, whatever the result.
    activity.waitFor("payment:")
    activity.press("Complete the last payment", until = "complete:")
    // Without until, the press returns after one looper step, and showStartedScreen then catches
    // the screen it started, if there is one.
    activity.press("Refund the last payment")
    showStartedScreen()
    activity.press("Pair a reader")
    readerNearby(app)
    activity.waitFor("pair reader:")
    activity.press("Blink the readers")
    activity.press("Forget the readers")
    activity.press("Settings")
    showStartedScreen()
    activity.press("Deauthorize")
  }

  /** The device the host runs on: online, Bluetooth and location on and allowed (Robolectric starts with none), its key store. */
  private fun deviceIsOnlineWithLocation(app: ExampleApplication) {
    shadowOf(app).grantPermissions(
      Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
    )
    // Targets API 31 (S), the level from which BLUETOOTH_SCAN and BLUETOOTH_CONNECT are the
    // runtime Bluetooth permissions.
    app.applicationInfo.targetSdkVersion = Build.VERSION_CODES.S
    shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
    // The broadcast tells receivers that follow adapter changes that it is now on.
    app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    AndroidKeyStoreStandIn.install()
    val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // Gives the active network the INTERNET capability, then calls onAvailable on every registered
    // callback so that listeners already in place learn of it; the !! throws if there is no active
    // network.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    @Suppress("DEPRECATION")
    app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    shadowOf(Looper.getMainLooper()).idle()
  }

  /** One of the maker's readers is nearby: the SDK's Bluetooth scan finds it. */
  private fun readerNearby(app: ExampleApplication) {
    val scanner = app.getSystemService(BluetoothManager::class.java).adapter.bluetoothLeScanner
    val deadline = System.currentTimeMillis() + 10_000
    // Polls for up to 10 s, idling the looper every 20 ms, until the SDK registers a scan
    // callback. Past the deadline it goes on anyway, and the result then reaches no callback.
    while (shadowOf(scanner).scanCallbacks.isEmpty() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    val reader = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:FF")
    shadowOf(reader).setName("Square Reader (EEFF)")
    println("[example] a reader is nearby: ${reader.address} (${shadowOf(scanner).scanCallbacks.size} scans running)")
    // Each running scan gets one match for the device, with RSSI -50, no scan record and timestamp
    // 0.
    shadowOf(scanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(reader, null, -50, 0L)) }
  }

  private fun Activity.waitFor(text: String) {
    // The last TextView in tree order is the activity's log, because it is added after the
    // buttons, which are TextViews too.
    val log = findAll<TextView>(window.decorView).last()
    val deadline = System.currentTimeMillis() + 10_000
    // Stops as soon as the text appears or 10 s pass; a timeout just returns, so later steps run
    // regardless.
    while (text !in log.text && System.currentTimeMillis() < deadline) {
      // The reader's own timers (its ready report) run on the main looper's clock.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
      Thread.sleep(20)
    }
  }

  /** Presses the composed element showing [label]. */
  private fun clickText(activity: Activity, label: String) {
    println("[example] press \"$label\"")
    // Searches every compose root's merged semantics for a node whose text list holds label
    // exactly. first throws if no node does, and the !! throws if that node has no click action.
    val node = findAll<View>(activity.window.decorView).filterIsInstance<ViewRootForTest>()
      .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
      .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
  }

  private fun Activity.press(label: String, until: String? = null) {
    println("[example] press \"$label\"")
    findAll<Button>(window.decorView).first { it.text == label }.performClick()
    val log = findAll<TextView>(window.decorView).last()
    val deadline = System.currentTimeMillis() + 10_000
    // The do-while advances the looper at least once, so work posted by the click runs even
    // without until; with until, it polls every 20 ms for up to 10 s.
    do {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
      if (until == null || until in log.text) break
      Thread.sleep(20)
    } while (System.currentTimeMillis() < deadline)
  }

  /** Opens the screen the SDK started (if any), prints its texts and returns it. */
  private fun showStartedScreen(): Activity? {
    // nextStartedActivity removes the intent it returns, so each call gives the next screen
    // started, or null when none is left.
    val started = shadowOf(ApplicationProvider.getApplicationContext<ExampleApplication>()).nextStartedActivity ?: return null
    @Suppress("UNCHECKED_CAST")
    val screenClass = Class.forName(started.component!!.className) as Class<Activity>
    val screen = Robolectric.buildActivity(screenClass, started).setup().get()
    val deadline = System.currentTimeMillis() + 2_000
    // Always idles for the full 2 s, so that work other threads post to the main looper can run
    // before the texts are read.
    do {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    } while (System.currentTimeMillis() < deadline)
    println("[example] screen ${screenClass.simpleName}: ${texts(screen.window.decorView)}")
    return screen
  }

  private fun texts(root: View): List<String> {
    // Button and EditText are TextViews, so their texts are included alongside the compose texts;
    // blank entries are dropped.
    val viewTexts = findAll<TextView>(root).map { it.text.toString() }
    val composeTexts = findAll<View>(root).filterIsInstance<ViewRootForTest>().flatMap { compose ->
      compose.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
      }
    }
    return (viewTexts + composeTexts).filter { it.isNotBlank() }
  }

  private inline fun <reified T : View> findAll(root: View): List<T> = allViews(root).filterIsInstance<T>()

  /**
   * Pre-order, depth first: a parent comes before its children, and children follow their index
   * order, which fixes the order that first, last and destructuring rely on.
   */
  private fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

  companion object {
    // System property set to the server's base URL in startServer and cleared in stopServer, after
    // the SDK is torn down.
    private const val ENVIRONMENT_URL = "com.squareup.sdk.mobilepayments.ENVIRONMENT_URL"
    private const val CARD_NUMBER = "4111111111111111"
    private const val CARD_EXPIRY = "1230"
    private lateinit var server: LocalPaymentServer

    /** Points the SDK at the local server before the host app (and so the SDK) starts. */
    @BeforeClass @JvmStatic fun startServer() {
      server = LocalPaymentServer().start()
      System.setProperty(ENVIRONMENT_URL, server.baseUrl)
    }

    @AfterClass @JvmStatic fun stopServer() {
      MobilePaymentsSdk.tearDown()
      System.clearProperty(ENVIRONMENT_URL)
      server.close()
    }
  }
}
