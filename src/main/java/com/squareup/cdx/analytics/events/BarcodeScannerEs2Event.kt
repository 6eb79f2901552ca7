/*
 * Turns a BarcodeScannerAnalytics payload into a named ACTION event. The private constructor
 * forces callers through the companion's for… methods, each of which fixes the event name. Every
 * event copies device name, connection type, product id and vendor id. barcode and modifier stay
 * null unless the chosen method passes them on.
 */
package com.squareup.cdx.analytics.events

import com.squareup.cdx.analytics.PeripheralAnalytics.BarcodeScannerAnalytics
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent

/** A barcode scanner event as the v2 event stream names it; the scanned value is logged only for scans. */
class BarcodeScannerEs2Event private constructor(
  name: String,
  val device_name: String,
  val connection_type: String,
  val barcode: String?,
  val modifier: String?,
  val product_id: String,
  val vendor_id: String,
) : EventStreamEvent(EventStream.Name.ACTION, name) {
  companion object {
    /**
     * For example, forBarcodeScannerConnected leaves barcode and modifier null even when the
     * payload holds them, while forBarcodeScannerSuccessfulScan fills in only barcode.
     */
    private fun of(name: String, a: BarcodeScannerAnalytics, barcode: String? = null, modifier: String? = null) =
      BarcodeScannerEs2Event(name, a.deviceName, a.connectionType, barcode, modifier, a.productId, a.vendorId)

    @JvmStatic fun forBarcodeScannerConnected(a: BarcodeScannerAnalytics) = of("barcode_scanner_connected", a)

    @JvmStatic fun forBarcodeScannerDisconnected(a: BarcodeScannerAnalytics) = of("barcode_scanner_disconnected", a)

    @JvmStatic fun forBarcodeScannerSuccessfulScan(a: BarcodeScannerAnalytics) =
      of("barcode_scanner_successful_scan", a, barcode = a.barcode)

    /**
     * The unexpected- and unsupported-modifier events both carry only the modifier; their names
     * are what tell them apart.
     */
    @JvmStatic fun forBarcodeScannerUnexpectedModifier(a: BarcodeScannerAnalytics) =
      of("barcode_scanner_unexpected_modifier", a, modifier = a.modifier)

    @JvmStatic fun forBarcodeScannerUnsupportedModifier(a: BarcodeScannerAnalytics) =
      of("barcode_scanner_unsupported_modifier", a, modifier = a.modifier)

    @JvmStatic fun forScannerScaleSuccessfulScan(a: BarcodeScannerAnalytics) =
      of("scanner_scale_successful_scan", a, barcode = a.barcode)
  }
}
