package com.squareup.btscan

import android.bluetooth.BluetoothManager
import com.squareup.analytics.EventStreamAnalytics
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mortar.MortarScope
import mortar.Scoped

/** Logs each switch of Bluetooth on or off to the event stream while the app scope lives. */
class BluetoothStreamLogger(
  private val bluetoothStatusReceiver: BluetoothStatusReceiver,
  private val analytics: EventStreamAnalytics,
  private val bluetoothManager: BluetoothManager?,
) : Scoped {
  /** A change of the Bluetooth state. */
  class BluetoothStateEvent(description: String, val hasBluetooth: Boolean) :
    EventStreamEvent(EventStream.Name.READER, description)

  private var logging: CoroutineScope? = null

  override fun onEnterScope(scope: MortarScope) {
    logging = CoroutineScope(Dispatchers.Main.immediate).also { logging ->
      // The state at entry is not a change; only later switches are logged.
      bluetoothStatusReceiver.bluetoothEnabled.drop(1)
        .onEach { enabled ->
          analytics.logEvent(
            BluetoothStateEvent(if (enabled) "Bluetooth: Enabled" else "Bluetooth: Disabled", bluetoothManager?.adapter != null)
          )
        }
        .launchIn(logging)
    }
  }

  override fun onExitScope() {
    logging?.cancel()
    logging = null
  }
}
