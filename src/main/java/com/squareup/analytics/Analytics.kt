package com.squareup.analytics

import com.squareup.eventstream.v1.EventStreamEvent

/** Logs analytics events. */
interface Analytics {
  fun logEvent(event: EventStreamEvent)
}

/** Names of register actions logged to the v1 event stream. */
enum class RegisterActionName(@JvmField val value: String) {
  BARCODE_SCAN_SUCCESSFUL("Barcode Scanner: Scan Successful"),
  BARCODE_SCANNER_CONNECTED("Barcode Scanner: Connected"),
  BARCODE_SCANNER_DISCONNECTED("Barcode Scanner: Disconnected"),
  BARCODE_SCANNER_UNSUPPORTED_MODIFIER("Barcode Scanner: Unsupported Modifier"),
  BARCODE_SCANNER_UNEXPECTED_MODIFIER("Barcode Scanner: Unexpected Modifier"),
}
