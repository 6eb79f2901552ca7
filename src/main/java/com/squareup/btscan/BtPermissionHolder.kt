package com.squareup.btscan

import javax.inject.Inject

/** Remembers whether the app currently holds the Bluetooth permission (the app updates it). */
class BtPermissionHolder @Inject constructor() {
  @Volatile var hasBluetoothPermission: Boolean = false
    private set

  fun updateBluetoothPermission(granted: Boolean) {
    hasBluetoothPermission = granted
  }
}
