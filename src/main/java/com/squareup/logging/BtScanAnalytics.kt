/*
 * Turns each Bluetooth scan step into an event on the reader event stream. The step name is
 * prefixed with "BLE Scan: ", and its details map is written by Gson into a JSON string carried on
 * the event. bluetoothUtils is taken by the constructor but never stored.
 */
package com.squareup.logging

import com.google.gson.Gson
import com.squareup.analytics.EventStreamAnalytics
import com.squareup.btscan.RealBluetoothUtils
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import javax.inject.Inject

/** Logs the Bluetooth reader scans: each start, device found, failure and end, details as JSON. */
class BtScanAnalytics @Inject constructor(
  private val analytics: EventStreamAnalytics,
  bluetoothUtils: RealBluetoothUtils,
  private val gson: Gson,
) {
  fun logScanStarted(timeoutMillis: Long) = log("Started", mapOf("timeout_ms" to timeoutMillis))

  fun logDeviceFound(name: String?, address: String, rssi: Int) =
    log("Device Found", mapOf("name" to name, "address" to address, "rssi" to rssi))

  /** [errorCode] is the system's ScanCallback.SCAN_FAILED_* code. */
  fun logScanFailed(errorCode: Int) = log("Failed", mapOf("error_code" to errorCode))

  fun logScanStopped(devicesFound: Int) = log("Stopped", mapOf("devices_found" to devicesFound))

  private fun log(what: String, details: Map<String, Any?>) {
    // For example, logScanStopped(3) logs the description "BLE Scan: Stopped" with details
    // {"devices_found":3}.
    analytics.logEvent(BtScanEvent("BLE Scan: $what", gson.toJson(details)))
  }

  /**
   * details holds the JSON text, not the map, so the event carries one string field beside its
   * description.
   */
  class BtScanEvent(description: String, val details: String) : EventStreamEvent(EventStream.Name.READER, description)
}
