/*
 * Wraps the platform USB manager, searches the attached devices on request, and toggles the
 * component that handles USB attaches. A search runs on the main thread: it reads the device list,
 * publishes it to a relay, and gives each vendor's listener that vendor's devices. start posts a
 * search, and stopDelayed clears the started flag after five seconds unless start or stop cancels
 * it first. The enabler keeps the attach activity enabled only while the app has a foreground
 * activity, and disables it when its scope exits.
 */
package com.squareup.usb

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.mortar.asCoroutineScope
import com.squareup.thread.executor.MainThread
import com.squareup.util.ForegroundActivityProvider
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.launch
import mortar.MortarScope
import mortar.Scoped

/** The platform's USB manager. */
class RealUsbManager @Inject constructor(private val application: Application) {
  /**
   * A missing service or device list yields an empty list instead of failing.
   */
  fun deviceList(): List<UsbDevice> =
    (application.getSystemService(Context.USB_SERVICE) as UsbManager?)?.deviceList?.values?.toList().orEmpty()
}

/** Searches the attached USB devices on the main thread when asked, and tells the listeners of each vendor id. */
class RealUsbDiscoverer @Inject constructor(
  private val application: Application,
  private val usbManager: RealUsbManager,
  private val mainThread: MainThread,
) : UsbDiscoverer {
  /**
   * Starts with an empty list, so subscribers get a value before any search has run.
   */
  private val devices = BehaviorRelay.createDefault(emptyList<UsbDevice>())
  /**
   * One listener per vendor id; registering again for the same id replaces the earlier listener.
   */
  private val listeners = mutableMapOf<Int, DeviceListener>()
  private var started = false
  private val search = Runnable {
    val found = usbManager.deviceList()
    devices.accept(found)
    // Every search calls every listener, even when its vendor has no devices and the list it gets
    // is empty.
    listeners.forEach { (vendorId, listener) -> listener.onDevicesChanged(found.filter { it.vendorId == vendorId }) }
  }
  private val stop = Runnable { started = false }

  override fun start() {
    // Cancels any pending delayed stop, so calling start within five seconds of stopDelayed keeps
    // the discoverer started.
    mainThread.cancel(stop)
    started = true
    scheduleSearchForUsbDevices()
  }

  override fun stopDelayed() = mainThread.postDelayed(stop, STOP_DELAY_MS)

  override fun stop() {
    mainThread.cancel(stop)
    started = false
  }

  /**
   * hide exposes the relay as a plain Observable, so callers cannot push device lists into it.
   */
  override fun usbDevicesChanged(): Observable<List<UsbDevice>> = devices.hide()

  override fun setDeviceListenerForVendorId(vendorId: Int, deviceListener: DeviceListener) {
    listeners[vendorId] = deviceListener
  }

  override fun removeDeviceListenerForVendorId(vendorId: Int) {
    listeners.remove(vendorId)
  }

  override fun scheduleSearchForUsbDevices() = mainThread.post(search)

  private companion object {
    const val STOP_DELAY_MS = 5_000L
  }
}

/** Lets USB attaches open [UsbAttachedActivity] only while one of the app's activities is in the foreground. */
class UsbAttachedActivityEnabler @Inject constructor(
  private val application: Application,
  private val foregroundActivityProvider: ForegroundActivityProvider,
) : Scoped {
  override fun onEnterScope(scope: MortarScope) {
    scope.asCoroutineScope().launch {
      // Each emission applies the setting again: null, meaning no foreground activity, disables
      // the component, and any activity enables it.
      foregroundActivityProvider.foregroundActivity.collect { setEnabled(it != null) }
    }
  }

  override fun onExitScope() = setEnabled(false)

  /**
   * DONT_KILL_APP keeps the app's process running when the component's enabled state changes.
   */
  private fun setEnabled(enabled: Boolean) = application.packageManager.setComponentEnabledSetting(
    ComponentName(application, UsbAttachedActivity::class.java),
    if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
    PackageManager.DONT_KILL_APP,
  )
}
