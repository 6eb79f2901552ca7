package com.squareup.btscan

import android.app.Application
import android.bluetooth.BluetoothManager
import javax.inject.Inject

/** Bluetooth helpers over the system BluetoothManager (null where the device has no Bluetooth). */
class RealBluetoothUtils @Inject constructor(
  private val application: Application,
  private val bluetoothManager: BluetoothManager?,
  private val btPermissionHolder: BtPermissionHolder,
) {
  fun isEnabled(): Boolean = bluetoothManager?.adapter?.isEnabled == true
}
