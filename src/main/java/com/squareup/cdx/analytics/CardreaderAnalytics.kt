package com.squareup.cdx.analytics

/** Payloads of the card-reader analytics events (see CardreaderAnalyticsLogger). */
sealed class CardreaderAnalytics {
  class BleConnectionStateTransitionAnalytics : CardreaderAnalytics()

  class BlePairingEventAnalytics : CardreaderAnalytics()

  class BleSideChannelAnalytics : CardreaderAnalytics()

  open class ReaderAnalytics : CardreaderAnalytics() {
    class ReaderBatteryInfoEventAnalytics : ReaderAnalytics()
  }

  /** A reader message, logged by its connection id and its safe text. */
  data class ReaderMessageAnalytics(
    val connectionId: Int,
    val message: DebugMessage,
  ) : CardreaderAnalytics()

  /** A reader workflow moved from one state to another. */
  data class ReaderWorkflowStateTransitionAnalytics(
    val workflowName: String,
    val cardreaderIdentifier: String,
    val cardreaderConnectionId: Int,
    val fromState: String,
    val toState: String,
  ) : CardreaderAnalytics()

  class RecordInteractionAnalytics : CardreaderAnalytics()

  class TmsLethalityAnalytics : CardreaderAnalytics()
}
