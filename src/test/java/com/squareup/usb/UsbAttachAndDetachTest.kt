package com.squareup.usb

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.hardware.usb.UsbManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.appengine.selection.AppEngineState
import com.squareup.appengine.selection.AppEngineStateReader
import com.squareup.appengine.selection.RealAppEngineStateReader
import com.squareup.badbus.BadEventSink
import com.squareup.dagger.Components
import com.squareup.mortar.AppContextWrapper
import io.reactivex.Observable
import javax.inject.Provider
import mortar.MortarScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UsbAttachAndDetachTest {
  private var searches = 0
  private val posted = mutableListOf<Any>()
  private val discoverer = object : UsbDiscoverer {
    override fun start() = Unit
    override fun stopDelayed() = Unit
    override fun stop() = Unit
    override fun usbDevicesChanged() = Observable.never<List<android.hardware.usb.UsbDevice>>()
    override fun setDeviceListenerForVendorId(vendorId: Int, deviceListener: DeviceListener) = Unit
    override fun removeDeviceListenerForVendorId(vendorId: Int) = Unit
    override fun scheduleSearchForUsbDevices() {
      searches++
    }
  }
  private val sink = object : BadEventSink {
    override fun post(event: Any) {
      posted += event
    }
  }

  /** The app scope's component, injecting as the SDK component does. */
  private val component = object : UsbAttachedActivity.Component, UsbDetachedReceiver.Component {
    override fun inject(activity: UsbAttachedActivity) =
      UsbAttachedActivity_MembersInjector(Provider { discoverer }, Provider { sink }).injectMembers(activity)

    override fun inject(receiver: UsbDetachedReceiver) =
      UsbDetachedReceiver_MembersInjector(Provider { discoverer }, Provider { sink }).injectMembers(receiver)
  }
  private val engine = RealAppEngineStateReader()
  private val appScope = MortarScope.buildRootScope().withService(Components.SERVICE_NAME, component).build("app")

  @Before fun registerEngine() {
    val app = ApplicationProvider.getApplicationContext<Context>()
    AppContextWrapper.setAppContext(object : ContextWrapper(app) {
      override fun getSystemService(name: String): Any? =
        if (name == AppEngineStateReader.NAME) engine else super.getSystemService(name)
    })
  }

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  @Test fun attachWaitsForTheAppEngineThenSearchesPostsAndFinishes() {
    val controller = Robolectric.buildActivity(UsbAttachedActivity::class.java)
    controller.get().setTheme(com.squareup.sdk.mobilepayments.builder.R.style.Theme_Reader_UsbAttached)
    val activity = controller.setup().get()
    idle()
    assertEquals(emptyList<Any>(), posted)

    engine.update(AppEngineState.NotAuthenticated(appScope))
    idle()
    assertEquals(listOf<Any>(UsbDevicesChangedEvent(true)), posted)
    assertEquals(1, searches)
    assertTrue(activity.isFinishing)
  }

  @Test fun detachSearchesAndPostsOnceTheEngineIsUp() {
    engine.update(AppEngineState.NotAuthenticated(appScope))
    UsbDetachedReceiver().onReceive(ApplicationProvider.getApplicationContext(), Intent(UsbManager.ACTION_USB_DEVICE_DETACHED))
    idle()
    assertEquals(listOf<Any>(UsbDevicesChangedEvent(false)), posted)
    assertEquals(1, searches)
  }
}
