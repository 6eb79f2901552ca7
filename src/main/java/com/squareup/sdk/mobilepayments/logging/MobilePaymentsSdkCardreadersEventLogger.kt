/*
 * Turns card reader callbacks into analytics events. Each logging callback builds one of the
 * private EventStreamEvent data classes below, all on the READER stream with a fixed event name,
 * and passes it to MobilePaymentsSdkAnalytics.logEvent. Reader identifiers are flattened with
 * toString and BLE states with their name, so most payload fields are plain strings or numbers.
 * The RSSI and secure-session callbacks build nothing and drop their input. The only state is the
 * injected analytics reference, so calls need no particular order.
 */
package com.squareup.sdk.mobilepayments.logging

import com.squareup.cardreader.EventLogFeatureOutput
import com.squareup.cardreader.SecureSessionFeatureOutput
import com.squareup.cardreader.ble.ConnectionState
import com.squareup.cardreader.ble.R12State
import com.squareup.cardreaders.CardreaderConnectionId
import com.squareup.cardreaders.CardreaderIdentifier
import com.squareup.cardreaders.logging.CardreadersEventLogger
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import javax.inject.Inject

/**
 * Injected implementation of CardreadersEventLogger; each override stands alone, returns nothing
 * and keeps no data between calls.
 */
class MobilePaymentsSdkCardreadersEventLogger @Inject constructor(
    private val analytics: MobilePaymentsSdkAnalytics
) : CardreadersEventLogger {

    override fun logConnectionInterval(
        cardreaderIdentifier: CardreaderIdentifier.BleCardreaderIdentifier,
        connectionInterval: Int
    ) {
        log(
            ConnectionInterval(
                cardreaderIdentifier = cardreaderIdentifier.toString(),
                connectionInterval = connectionInterval,
            )
        )
    }

    /**
     * Both states are recorded by their name strings. The event also carries the connection's
     * numeric id and the identifier string read from that same connection id.
     */
    override fun logBleConnectionStateChange(
        cardreaderConnectionId: CardreaderConnectionId,
        oldState: R12State,
        newState: R12State
    ) {
        log(
            BleConnectionStateChange(
                cardreaderConnectionId = cardreaderConnectionId.id,
                cardreaderIdentifier = cardreaderConnectionId.cardreaderIdentifier.toString(),
                oldState = oldState.name,
                newState = newState.name
            )
        )
    }

    override fun logBleConnectionSuccess(cardreaderIdentifier: CardreaderIdentifier.BleCardreaderIdentifier) {
        log(
            BleConnectionSuccess(
                cardreaderIdentifier = cardreaderIdentifier.toString(),
            )
        )
    }

    override fun logBleConnecting(
        cardreaderIdentifier: CardreaderIdentifier.BleCardreaderIdentifier,
        autoConnect: Boolean
    ) {
        log(
            BleConnecting(
                cardreaderIdentifier = cardreaderIdentifier.toString(),
                autoConnect = autoConnect
            )
        )
    }

    /**
     * Unlike the other events, the disconnected state is kept as the ConnectionState.Disconnected
     * object rather than turned into a string, so its form in the payload depends on that type.
     */
    override fun logBleDisconnected(
        cardreaderConnectionId: CardreaderConnectionId,
        disconnectedState: ConnectionState.Disconnected,
        errorBeforeConnection: Boolean
    ) {
        log(
            BleDisconnected(
                cardreaderConnectionId = cardreaderConnectionId.id,
                cardreaderIdentifier = cardreaderConnectionId.cardreaderIdentifier.toString(),
                disconnectedState = disconnectedState,
                errorBeforeConnection = errorBeforeConnection
            )
        )
    }

    override fun logSerialNumber(
        cardreaderIdentifier: CardreaderIdentifier.BleCardreaderIdentifier,
        serial: String
    ) {
        log(
            SerialNumber(
                cardreaderIdentifier = cardreaderIdentifier.toString(),
                serial = serial,
            )
        )
    }

    /**
     * Drops every RSSI reading; nothing reaches analytics for this callback.
     */
    override fun logRssiReceived(
        cardreaderIdentifier: CardreaderIdentifier.BleCardreaderIdentifier,
        rssi: Int
    ) {
        // No-op
    }

    /**
     * Secure-session outputs are ignored in the same way; no event is built.
     */
    override fun logSecureSessionFeatureOutputEvent(
        cardreaderConnectionId: CardreaderConnectionId,
        event: SecureSessionFeatureOutput
    ) {
        // No-op
    }

    /**
     * Accepts any CardreaderIdentifier, not only BLE ones, and calls analytics.logEvent directly,
     * which has the same effect as going through log.
     */
    override fun logFirmwareEventLog(
        cardreaderIdentifier: CardreaderIdentifier,
        onEventLogReceived: EventLogFeatureOutput.OnEventLogReceived
    ) {
        analytics.logEvent(
            FirmwareEventLog(
                cardreaderIdentifier = cardreaderIdentifier.toString(),
                eventLogReceived = onEventLogReceived.toString(),
            )
        )
    }

    /**
     * Single path used by the other logging overrides. A new event needs a data class below and a
     * call here.
     */
    private fun log(event: EventStreamEvent) {
        analytics.logEvent(event)
    }

    /**
     * Each data class fixes its stream and event name in the superclass call, and its constructor
     * properties form the payload.
     */
    private data class SerialNumber(
        val cardreaderIdentifier: String,
        val serial: String
    ) : EventStreamEvent(EventStream.Name.READER, "Serial Number")

    private data class BleDisconnected(
        val cardreaderConnectionId: Int,
        val cardreaderIdentifier: String,
        val disconnectedState: ConnectionState.Disconnected,
        val errorBeforeConnection: Boolean
    ) : EventStreamEvent(EventStream.Name.READER, "Ble Disconnected")

    private data class BleConnecting(
        val cardreaderIdentifier: String,
        val autoConnect: Boolean
    ) : EventStreamEvent(EventStream.Name.READER, "Ble Connecting")

    private data class BleConnectionSuccess(
        val cardreaderIdentifier: String,
    ) : EventStreamEvent(EventStream.Name.READER, "Ble Connection Success")

    private data class BleConnectionStateChange(
        val cardreaderConnectionId: Int,
        val cardreaderIdentifier: String,
        val oldState: String,
        val newState: String
    ) : EventStreamEvent(EventStream.Name.READER, "Ble Connection State Change")

    private data class ConnectionInterval(
        val cardreaderIdentifier: String,
        val connectionInterval: Int,
    ) : EventStreamEvent(EventStream.Name.READER, "Connection Interval")

    /**
     * eventLogReceived holds the toString text of the whole OnEventLogReceived output, so its
     * content depends on how that type prints itself.
     */
    private data class FirmwareEventLog(
        val cardreaderIdentifier: String,
        val eventLogReceived: String,
    ) : EventStreamEvent(EventStream.Name.READER, "Firmware Event Log")
}
