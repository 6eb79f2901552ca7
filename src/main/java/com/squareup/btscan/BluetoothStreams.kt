package com.squareup.btscan

import android.app.Application
import javax.inject.Inject

/** Tells whether Bluetooth is switched on. */
interface BluetoothStatusStream

/** Follows the system's Bluetooth on/off broadcasts. */
class BluetoothStatusReceiver @Inject constructor(
  private val bluetoothUtils: RealBluetoothUtils,
  private val application: Application,
) : BluetoothStatusStream

/** Bluetooth device events (bonding, connection) from the system. */
interface BluetoothEventsStream

class RealBluetoothEventsStream @Inject constructor(
  private val application: Application,
) : BluetoothEventsStream

/** Scans for classic (non-LE) Bluetooth devices. */
interface BtClassicScanner

class RealBtClassicScanner @Inject constructor() : BtClassicScanner
