/*
 * Tracks whether Bluetooth is on as a StateFlow, alongside interfaces for device events and
 * classic scanning with injectable implementations. BluetoothStatusReceiver seeds its flow from
 * RealBluetoothUtils and re-reads the state on scope entry. It then follows the system's
 * state-change broadcasts until scope exit. Entry must come before exit, since unregistering a
 * receiver that was never registered throws.
 */
package com.squareup.btscan

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mortar.MortarScope
import mortar.Scoped

/** Tells whether Bluetooth is switched on. */
interface BluetoothStatusStream {
  val bluetoothEnabled: StateFlow<Boolean>
}

/** Follows the system's Bluetooth on/off broadcasts while the app scope lives. */
class BluetoothStatusReceiver @Inject constructor(
  private val bluetoothUtils: RealBluetoothUtils,
  private val application: Application,
) : BluetoothStatusStream, Scoped {
  private val enabled = MutableStateFlow(bluetoothUtils.isEnabled())
  override val bluetoothEnabled: StateFlow<Boolean> get() = enabled

  private val receiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // A missing EXTRA_STATE counts as STATE_OFF, and the turning-on and turning-off states also
      // map to false, so only a fully on adapter reads as enabled.
      enabled.value = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF) == BluetoothAdapter.STATE_ON
    }
  }

  override fun onEnterScope(scope: MortarScope) {
    // Re-reading here covers any switch between construction and registration, since broadcasts
    // sent before the receiver is registered never reach it.
    enabled.value = bluetoothUtils.isEnabled()
    ContextCompat.registerReceiver(
      application, receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED
    )
  }

  override fun onExitScope() = application.unregisterReceiver(receiver)
}

/** Bluetooth device events (bonding, connection) from the system. */
interface BluetoothEventsStream

class RealBluetoothEventsStream @Inject constructor(
  private val application: Application,
) : BluetoothEventsStream, Scoped {
  override fun onEnterScope(scope: MortarScope) = Unit

  override fun onExitScope() = Unit
}

/** Scans for classic (non-LE) Bluetooth devices. */
interface BtClassicScanner

class RealBtClassicScanner @Inject constructor() : BtClassicScanner
