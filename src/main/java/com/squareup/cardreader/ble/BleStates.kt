package com.squareup.cardreader.ble

/** The steps a Bluetooth LE reader connection goes through. */
enum class R12State {
  DISCONNECTED, CONNECTING, DISCOVERING_SERVICES, BONDING, CONNECTED, DISCONNECTING
}

/** A Bluetooth LE reader connection's state. */
sealed class ConnectionState {
  object Connecting : ConnectionState()
  object Connected : ConnectionState()

  /** The connection ended; [reason] says why (null when asked for). */
  data class Disconnected(val reason: String?) : ConnectionState()
}
