/*
 * Starts the SDK and registers a USB device with the shadow UsbManager. It then checks that the
 * attach activity finishes itself and that its discoverer reports the device. After the device is
 * removed, it checks that a detach receiver's discoverer reports no devices.
 */
package com.squareup.usb

import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.sdk.mobilepayments.SdkEntry
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

/** A USB reader plugged in and out while the SDK runs: the activity and the receiver inject through the SDK's component. */
@RunWith(RobolectricTestRunner::class)
class UsbAttachAndDetachTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  /**
   * newInstanceOf creates the device without running its constructor, so the name and an empty
   * configuration list are set by reflection.
   */
  private val reader: UsbDevice = Shadow.newInstanceOf(UsbDevice::class.java)
    .also {
      ReflectionHelpers.setField(it, "mName", "/dev/bus/usb/001/002")
      ReflectionHelpers.setField(it, "mConfigurations", emptyArray<UsbConfiguration>())
    }

  private lateinit var entry: SdkEntry

  @Before fun start() {
    entry = SdkEntry.start("sq0idp-usb-test", app)
    // The true argument marks the app as having permission for the device.
    shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(reader, true)
  }

  @After fun stop() = entry.close()

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  @Test fun attachAndDetachSearchTheUsbDevices() {
    val controller = Robolectric.buildActivity(UsbAttachedActivity::class.java)
    // The theme is set before setup so that it is in place when onCreate runs.
    controller.get().setTheme(com.squareup.sdk.mobilepayments.builder.R.style.Theme_Reader_UsbAttached)
    val activity = controller.setup().get()
    // Idling the main looper runs the work that was posted during setup.
    idle()
    assertTrue(activity.isFinishing)
    // test() subscribes an Rx TestObserver, and assertValue checks that there is exactly one
    // emission, the list holding the reader.
    val seen = activity.usbDiscoverer.usbDevicesChanged().test()
    seen.assertValue(listOf(reader))

    // The device is removed before the receiver runs, so its search finds nothing.
    shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).removeUsbDevice(reader)
    val receiver = UsbDetachedReceiver()
    // The receiver is called directly with the detach action instead of through a broadcast.
    receiver.onReceive(app, Intent(UsbManager.ACTION_USB_DEVICE_DETACHED))
    idle()
    receiver.usbDiscoverer.usbDevicesChanged().test().assertValue(emptyList())
  }
}
