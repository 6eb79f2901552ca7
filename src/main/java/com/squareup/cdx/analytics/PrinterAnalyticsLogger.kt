/*
 * Declares the printing analytics contract: callers pass prebuilt PeripheralAnalytics records, and
 * each implementation decides how those records are logged.
 */
package com.squareup.cdx.analytics

public interface PrinterAnalyticsLogger {
  /**
   * station is nullable, so implementations must handle a job that was enqueued with no associated
   * printer station.
   */
  public fun logPrintJobEnqueued(
    printJobAnalytics: PeripheralAnalytics.PrintJobAnalytics,
    station: PeripheralAnalytics.PrinterStationAnalytics?
  )

  public fun logPrintSuccess(printJobAnalytics: PeripheralAnalytics.PrintJobAnalytics)

  public fun logPrintFailed(printJobAnalytics: PeripheralAnalytics.PrintJobAnalytics)

  public fun logPrinterDrivenCashDrawerOpened(
    printAttemptAnalytics: PeripheralAnalytics.PrintAttemptAnalytics
  )

  public fun logTargetHardwarePrinterUnavailable(
    printJobAnalytics: PeripheralAnalytics.PrintJobAnalytics
  )

  public fun logTargetHasNoHardwarePrinter(
    printJobAnalytics: PeripheralAnalytics.PrintJobAnalytics
  )

  public fun logTargetDoesNotExist(printJobAnalytics: PeripheralAnalytics.PrintJobAnalytics)

  /**
   * The station list may be empty when a printer has no associated stations. Disconnects take the
   * same pair of arguments.
   */
  public fun logPrintingServiceConnected(
    printerAnalytics: PeripheralAnalytics.PrinterAnalytics,
    associatedPrinterStationsAnalytics: List<PeripheralAnalytics.PrinterStationAnalytics>
  )

  public fun logPrintingServiceDisconnected(
    printerAnalytics: PeripheralAnalytics.PrinterAnalytics,
    associatedPrinterStationsAnalytics: List<PeripheralAnalytics.PrinterStationAnalytics>
  )

  /**
   * pingHistory arrives as a plain String, so any formatting of the history must happen before
   * this call.
   */
  public fun logPrinterDisconnectPingHistory(
    printerAnalytics: PeripheralAnalytics.PrinterAnalytics,
    pingHistory: String
  )

  /**
   * Both counts are plain Ints, and the type enforces no range or ordering between them.
   */
  public fun logSplitTicketPrintAll(
    printedFromClick: Int,
    previouslyPrinted: Int
  )

  public fun logPrinterScout(scoutAnalytics: PeripheralAnalytics.PrinterScoutAnalytics)

  public fun logPrinterDiscovered(
    printerDiscoveryAnalytics: PeripheralAnalytics.PrinterDiscoveryAnalytics
  )
}
