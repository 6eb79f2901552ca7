/*
 * Declares the events that reader connection code reports, leaving how and where they are recorded
 * to implementations. BLE-only events (connection interval, connecting, success, serial number,
 * RSSI) take a BleCardreaderIdentifier. State changes, disconnects and secure session outputs take
 * the CardreaderConnectionId of one connection. The firmware event log takes any
 * CardreaderIdentifier.
 */
package com.squareup.cardreaders.logging

import com.squareup.cardreader.EventLogFeatureOutput
import com.squareup.cardreader.SecureSessionFeatureOutput
import com.squareup.cardreader.ble.ConnectionState
import com.squareup.cardreader.ble.R12State
import com.squareup.cardreaders.CardreaderConnectionId
import com.squareup.cardreaders.CardreaderIdentifier

/** Reader connection events: BLE connecting, state changes, disconnects, and reader reports. */
interface CardreadersEventLogger {
  fun logConnectionInterval(cardreaderIdentifier: CardreaderIdentifier.BleCardreaderIdentifier, connectionInterval: Int)

  /**
   * Takes both states, so the caller must still hold the old state when it reports the change.
   */
  fun logBleConnectionStateChange(cardreaderConnectionId: CardreaderConnectionId, oldState: R12State, newState: R12State)

  fun logBleConnectionSuccess(cardreaderIdentifier: CardreaderIdentifier.BleCardreaderIdentifier)

  fun logBleConnecting(cardreaderIdentifier: CardreaderIdentifier.BleCardreaderIdentifier, autoConnect: Boolean)

  fun logBleDisconnected(
    cardreaderConnectionId: CardreaderConnectionId,
    disconnectedState: ConnectionState.Disconnected,
    errorBeforeConnection: Boolean,
  )

  fun logSerialNumber(cardreaderIdentifier: CardreaderIdentifier.BleCardreaderIdentifier, serial: String)

  fun logRssiReceived(cardreaderIdentifier: CardreaderIdentifier.BleCardreaderIdentifier, rssi: Int)

  fun logSecureSessionFeatureOutputEvent(cardreaderConnectionId: CardreaderConnectionId, event: SecureSessionFeatureOutput)

  fun logFirmwareEventLog(
    cardreaderIdentifier: CardreaderIdentifier,
    onEventLogReceived: EventLogFeatureOutput.OnEventLogReceived,
  )
}
