/*
 * Declares the logging contract for card reader events, from BLE connection and pairing through
 * swipes, reader workflow messages, battery readings and TMS lethality mismatch dialogs. Most
 * methods take a CardreaderAnalytics payload built by the caller. The swipe and magswipe methods
 * take none, so they record only that the outcome happened.
 */
package com.squareup.cdx.analytics

interface CardreaderAnalyticsLogger {
  /** Logs a BLE connection state transition event. */
  fun logBleConnectionStateTransitionEvent(bleAnalytics: CardreaderAnalytics.BleConnectionStateTransitionAnalytics)
  fun logReaderEvent(readerAnalytics: CardreaderAnalytics.ReaderAnalytics)

  fun logSwipeSuccess()
  fun logSwipeFail()
  fun logSwipeIgnored()

  fun logMagswipeSuccess()
  fun logMagswipeFailure()

  fun logBlePairingEvent(pairingAnalytics: CardreaderAnalytics.BlePairingEventAnalytics)
  fun logV2ReaderWorkflowStateTransitionEvent(stateTransitionAnalytics: CardreaderAnalytics.ReaderWorkflowStateTransitionAnalytics)
  fun logV2ReaderMessage(readerMessageAnalytics: CardreaderAnalytics.ReaderMessageAnalytics)

  fun logRecordInteractionSuccess(
    recordInteractionAnalytics: CardreaderAnalytics.RecordInteractionAnalytics
  )
  fun logRecordInteractionError(
    recordInteractionAnalytics: CardreaderAnalytics.RecordInteractionAnalytics
  )

  /**
   * Takes the battery payload type nested inside ReaderAnalytics rather than a top-level
   * CardreaderAnalytics subclass.
   */
  fun logBatteryInfo(batteryInfoAnalytics: CardreaderAnalytics.ReaderAnalytics.ReaderBatteryInfoEventAnalytics)


  fun logFailedToParseR12SerialNumber(serialNumber: String)

  fun logBleSideChannelScanResult(eventAnalytics: CardreaderAnalytics.BleSideChannelAnalytics)

  /**
   * These four methods share the TmsLethalityAnalytics payload type, so one value can be passed to
   * each step of the mismatch flow.
   */
  fun logLethalityMismatchOnDevice(eventAnalytics: CardreaderAnalytics.TmsLethalityAnalytics)
  fun logLethalityMismatchDialogShown(eventAnalytics: CardreaderAnalytics.TmsLethalityAnalytics)
  fun logLethalityMismatchDialogDismissed(eventAnalytics: CardreaderAnalytics.TmsLethalityAnalytics)
  fun logLethalityMismatchSupportClicked(eventAnalytics: CardreaderAnalytics.TmsLethalityAnalytics)
}
