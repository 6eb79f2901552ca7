package com.squareup.sdk.mobilepayments.settings

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.os.Build
import com.squareup.container.inversion.MarketStackScreen
import com.squareup.container.inversion.PosDialogHelpers
import com.squareup.dagger.Components
import com.squareup.mortar.AppContextWrapper
import com.squareup.sdk.mobilepayments.OneBleReader
import com.squareup.sdk.mobilepayments.SdkTestGraph
import com.squareup.sdk.mobilepayments.account.status.NumericFeatures
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.marketui.RealSdkViewEnvironmentBuilder
import com.squareup.sdk.mobilepayments.marketui.composable.settings.PAIRING_SUCCESS
import com.squareup.sdk.mobilepayments.settings.MobileSettingsSdkScreen.SettingsScreen.AboutScreen
import com.squareup.sdk.mobilepayments.settings.MobileSettingsSdkScreen.SettingsScreen.DevicesScreen
import com.squareup.sdk.mobilepayments.settings.MobileSettingsSdkSheet.PairingReaderSheet
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import com.squareup.settings.server.Features
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mortar.MortarScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
  private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

  @Test fun showSettingsDevicesAboutPairingSheetAndAlreadyOpen() = SdkTestGraph().use { graph ->
    graph.app.applicationInfo.targetSdkVersion = Build.VERSION_CODES.S
    shadowOf(graph.app).grantPermissions(ACCESS_FINE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
    var authorized = false
    graph.authorizationManager.authorize("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1") { authorized = true }
    graph.idleUntil { authorized }

    // Joined as the component joins them.
    val engine = OneBleReader()
    val workflow = RealSettingsWorkflow("2.0.0-beta1", graph.holder, graph.readerManager(engine), engine, Environment.SANDBOX, graph.analytics)
    val controller = SettingsActivityController()
    val runner = RealSettingsWorkflowRunner(workflow, Dispatchers.Main, controller)
    AppDelegate.Locator.appDelegate = object : AppDelegate {
      override val loggedInScope: MortarScope get() = error("unused")
      override val settingsWorkflowRunner = runner
    }
    val manager = RealSettingsManager(
      graph.app, AppDelegate.AppDelegateLocator(), graph.app.resources, "2.0.0-beta1", Environment.SANDBOX,
      object : Features { override fun latest(feature: Features.Feature) = MutableStateFlow(false) },
      object : NumericFeatures { override fun latest(feature: NumericFeatures.NumericFeature) = feature.defaultValue },
      graph.holder,
    )
    val environmentBuilder = RealSdkViewEnvironmentBuilder(
      RealSettingsViewRegistry(), graph.device, PosDialogHelpers(proxy { _, _ -> null }, proxy { _, _ -> null }, proxy { _, _ -> null }),
    )
    val component = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Class.forName("com.squareup.sdk.mobilepayments.MobilePaymentsSdkComponent"))) { _, m, args ->
      (args?.singleOrNull() as? MobilePaymentsSdkSettingsActivity)?.takeIf { m.name == "inject" }?.apply {
        sdkViewEnvironmentBuilder = environmentBuilder
        settingsRunner = runner
        activityController = controller
      }
      null
    }
    AppContextWrapper.setAppContext(
      MortarScope.buildRootScope().withService(Components.SERVICE_NAME, component).build("app").createContext(graph.app)
    )
    var screen: MarketStackScreen<MobileSettingsSdkScreen, *>? = null
    CoroutineScope(Dispatchers.Main).launch { runner.renderings.collect { screen = it } }

    val results = mutableListOf<Result<Unit, SettingsErrorCode>>()
    manager.showSettings { results += it }
    graph.idleUntil { screen != null }
    val intent = shadowOf(graph.app).nextStartedActivity
    assertEquals(MobilePaymentsSdkSettingsActivity::class.java.name, intent.component!!.className)
    val activity = Robolectric.buildActivity(MobilePaymentsSdkSettingsActivity::class.java, intent).setup()

    // Devices, then About (version, environment, location), then back to Devices.
    assertEquals(emptyList<Any>(), (screen!!.body as DevicesScreen).readers)
    (screen!!.body as DevicesScreen).onAboutSelected()
    graph.idleUntil { screen!!.body is AboutScreen }
    val about = screen!!.body as AboutScreen
    assertEquals(listOf("2.0.0-beta1", Environment.SANDBOX, "L-LOCAL-1"), listOf(about.sdkVersion, about.environment, about.locationId))
    about.onDevicesSelected()
    graph.idleUntil { screen!!.body is DevicesScreen }

    // Pairing shows the sheet, which turns to success and the reader is listed.
    (screen!!.body as DevicesScreen).onPairReader()
    graph.idleUntil { screen!!.overlays.isNotEmpty() }
    graph.idleUntil { (screen!!.overlays.single().content as PairingReaderSheet).pairingState == PAIRING_SUCCESS }
    graph.idleUntil { (screen!!.body as DevicesScreen).readers.size == 1 }
    (screen!!.overlays.single().content as PairingReaderSheet).onClose()
    graph.idleUntil { screen!!.overlays.isEmpty() }

    // A second showSettings while open fails; backing out of the activity ends the run.
    manager.showSettings { results += it }
    assertEquals(SettingsErrorCode.USAGE_ERROR, (results.single() as Result.Failure).errorCode)
    activity.get().finish()
    activity.pause()
    graph.idleUntil { results.size == 2 }
    assertEquals(Result.Success(Unit), results[1])
    assertTrue(!runner.isSettingsWorkflowRunning)
  }
}
