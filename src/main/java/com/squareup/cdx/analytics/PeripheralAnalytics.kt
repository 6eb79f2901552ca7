/*
 * A closed set of peripheral analytics payloads: because the class is sealed, every subtype is
 * declared here, so a when over it can be exhaustive. Only BarcodeScannerAnalytics carries fields,
 * and BarcodeScannerEs2Event copies them into events.
 */
package com.squareup.cdx.analytics

/** Payloads of the peripheral (barcode scanner, printer) analytics events. */
sealed class PeripheralAnalytics {
  data class BarcodeScannerAnalytics(
    val deviceName: String,
    val connectionType: String,
    val barcode: String,
    val modifier: String,
    val productId: String,
    val vendorId: String,
  ) : PeripheralAnalytics()

  class PrintJobAnalytics : PeripheralAnalytics()

  class PrinterStationAnalytics : PeripheralAnalytics()

  class PrintAttemptAnalytics : PeripheralAnalytics()

  class PrinterAnalytics : PeripheralAnalytics()

  class PrinterScoutAnalytics : PeripheralAnalytics()

  class PrinterDiscoveryAnalytics : PeripheralAnalytics()

  class ChangePrintWidthAnalytics : PeripheralAnalytics()
}
