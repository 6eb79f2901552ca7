/*
 * Implements CardreaderAnalyticsLogger by giving each call a fixed event name and passing it to
 * one private log method. log checks DISABLE_ES1_LOGGING on every call, so the switch works
 * without rebuilding the logger. Only while the switch is off does log send a ReaderEvent on the
 * READER stream. Each payload becomes the event's detail text through its toString.
 */
package com.squareup.cdx.analytics

import com.squareup.analytics.EventStreamAnalytics
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature.DISABLE_ES1_LOGGING
import javax.inject.Inject

/** Logs reader events to the v1 event stream ("READER"), unless v1 logging is turned off. */
class RealCardreaderAnalyticsLogger @Inject constructor(
  private val analytics: EventStreamAnalytics,
  private val features: Features,
) : CardreaderAnalyticsLogger {
  /** One reader event: its name and what it carries. */
  class ReaderEvent(name: String, val detail: String) : EventStreamEvent(EventStream.Name.READER, name)

  /**
   * detail defaults to an empty string for events without a payload. For a data class payload,
   * toString gives the class name and fields, e.g.
   * "ReaderWorkflowStateTransitionAnalytics(workflowName=..., fromState=..., toState=...)".
   */
  private fun log(name: String, detail: Any = "") {
    if (!features.isEnabled(DISABLE_ES1_LOGGING)) analytics.logEvent(ReaderEvent(name, detail.toString()))
  }

  /**
   * Payload classes with no body and no toString override log as class name plus hash code, e.g.
   * "BleConnectionStateTransitionAnalytics@1b2c3d".
   */
  override fun logBleConnectionStateTransitionEvent(bleAnalytics: CardreaderAnalytics.BleConnectionStateTransitionAnalytics) =
    log("Reader: BLE Connection State Transition", bleAnalytics)
  override fun logReaderEvent(readerAnalytics: CardreaderAnalytics.ReaderAnalytics) = log("Reader: Event", readerAnalytics)
  /**
   * The swipe and magswipe events pass no payload, so their detail is the empty default.
   */
  override fun logSwipeSuccess() = log("Reader: Swipe Success")
  override fun logSwipeFail() = log("Reader: Swipe Failed")
  override fun logSwipeIgnored() = log("Reader: Swipe Ignored")
  override fun logMagswipeSuccess() = log("Reader: Magswipe Success")
  override fun logMagswipeFailure() = log("Reader: Magswipe Failure")
  override fun logBlePairingEvent(pairingAnalytics: CardreaderAnalytics.BlePairingEventAnalytics) =
    log("Reader: BLE Pairing", pairingAnalytics)
  override fun logV2ReaderWorkflowStateTransitionEvent(
    stateTransitionAnalytics: CardreaderAnalytics.ReaderWorkflowStateTransitionAnalytics
  ) = log("Reader: Workflow State Transition", stateTransitionAnalytics)
  override fun logV2ReaderMessage(readerMessageAnalytics: CardreaderAnalytics.ReaderMessageAnalytics) =
    log("Reader: Message", readerMessageAnalytics)
  override fun logRecordInteractionSuccess(recordInteractionAnalytics: CardreaderAnalytics.RecordInteractionAnalytics) =
    log("Reader: Record Interaction Success", recordInteractionAnalytics)
  override fun logRecordInteractionError(recordInteractionAnalytics: CardreaderAnalytics.RecordInteractionAnalytics) =
    log("Reader: Record Interaction Error", recordInteractionAnalytics)
  override fun logBatteryInfo(batteryInfoAnalytics: CardreaderAnalytics.ReaderAnalytics.ReaderBatteryInfoEventAnalytics) =
    log("Reader: Battery Info", batteryInfoAnalytics)
  /**
   * The unparsed serial number string itself becomes the detail.
   */
  override fun logFailedToParseR12SerialNumber(serialNumber: String) = log("Reader: R12 Serial Number Not Parsed", serialNumber)
  override fun logBleSideChannelScanResult(eventAnalytics: CardreaderAnalytics.BleSideChannelAnalytics) =
    log("Reader: BLE Side Channel Scan", eventAnalytics)
  /**
   * The four lethality events share one payload type and differ only by event name.
   */
  override fun logLethalityMismatchOnDevice(eventAnalytics: CardreaderAnalytics.TmsLethalityAnalytics) =
    log("Reader: TMS Lethality Mismatch", eventAnalytics)
  override fun logLethalityMismatchDialogShown(eventAnalytics: CardreaderAnalytics.TmsLethalityAnalytics) =
    log("Reader: TMS Lethality Dialog Shown", eventAnalytics)
  override fun logLethalityMismatchDialogDismissed(eventAnalytics: CardreaderAnalytics.TmsLethalityAnalytics) =
    log("Reader: TMS Lethality Dialog Dismissed", eventAnalytics)
  override fun logLethalityMismatchSupportClicked(eventAnalytics: CardreaderAnalytics.TmsLethalityAnalytics) =
    log("Reader: TMS Lethality Support Clicked", eventAnalytics)
}
