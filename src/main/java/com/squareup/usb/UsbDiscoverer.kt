/*
 * Contract for tracking connected USB devices: start and stop discovery, observe list changes,
 * manage listeners keyed by vendor ID, and request rescans.
 */
package com.squareup.usb

import android.hardware.usb.UsbDevice
import io.reactivex.Observable

/**
 * Provides a list of connected [UsbDevice]s
 */
interface UsbDiscoverer {
  fun start()

  fun stopDelayed()

  fun stop()

  fun usbDevicesChanged(): Observable<List<UsbDevice>>

  fun setDeviceListenerForVendorId(
    vendorId: Int,
    deviceListener: DeviceListener
  )

  fun removeDeviceListenerForVendorId(vendorId: Int)

  /**
   * UsbAttachedActivity and UsbDetachedReceiver both call this before posting their event.
   */
  fun scheduleSearchForUsbDevices()
}
