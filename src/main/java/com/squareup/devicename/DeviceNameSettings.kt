package com.squareup.devicename

/** The name the seller gave this device. */
interface DeviceNameSettings {
  fun get(): String
}
