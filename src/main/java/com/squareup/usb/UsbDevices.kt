package com.squareup.usb

/** Posted on the event bus when a USB device is attached (true) or detached (false). */
data class UsbDevicesChangedEvent(val attached: Boolean)

/** Registered with a UsbDiscoverer for one vendor id. */
interface DeviceListener {
  /** The attached devices of the vendor, after each search. */
  fun onDevicesChanged(devices: List<android.hardware.usb.UsbDevice>)
}
