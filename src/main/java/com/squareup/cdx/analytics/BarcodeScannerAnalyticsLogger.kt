/*
 * Declares the logging contract for barcode scanner peripheral events: connection, disconnection,
 * modifier problems and successful scans. Each method takes one
 * PeripheralAnalytics.BarcodeScannerAnalytics value, so callers build that payload before choosing
 * which event to record.
 */
package com.squareup.cdx.analytics

interface BarcodeScannerAnalyticsLogger {
  fun logBarcodeScannerConnected(barcodeScannerAnalytics: PeripheralAnalytics.BarcodeScannerAnalytics)
  fun logBarcodeScannerDisconnected(barcodeScannerAnalytics: PeripheralAnalytics.BarcodeScannerAnalytics)
  fun logBarcodeScannerUnsupportedModifier(barcodeScannerAnalytics: PeripheralAnalytics.BarcodeScannerAnalytics)
  fun logBarcodeScannerUnexpectedModifier(barcodeScannerAnalytics: PeripheralAnalytics.BarcodeScannerAnalytics)
  fun logBarcodeScannerSuccessfulScan(barcodeScannerAnalytics: PeripheralAnalytics.BarcodeScannerAnalytics)
  fun logScannerScaleSuccessfulScan(barcodeScannerAnalytics: PeripheralAnalytics.BarcodeScannerAnalytics)
}
