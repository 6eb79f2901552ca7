/*
 * Moves the workflow from WaitingForFirmwareVersion to WaitingForTamperStatus. It keeps the reader
 * type and serial number and adds the firmware version taken from the reader message.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.ReaderMessage
import com.squareup.cardreader.SystemFeatureOutput
import com.squareup.cardreaders.LcrInitState.WaitingForFirmwareVersion
import com.squareup.cardreaders.LcrInitState.WaitingForTamperStatus
import com.squareup.workflow1.WorkflowAction

internal class FirmwareToTamperStatusUpdater(private val lcrMessage: ReaderMessage.ReaderOutput) :
  (WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) -> Unit {
  override fun invoke(action: WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) {
    // Throws ClassCastException if the state isn't WaitingForFirmwareVersion, and the message cast
    // below likewise requires FirmwareVersionReceived.
    val lastState = action.state as WaitingForFirmwareVersion

    action.state = WaitingForTamperStatus(
      lastState.readerType,
      lastState.serialNumber,
      (lcrMessage as SystemFeatureOutput.FirmwareVersionReceived).firmwareVersion
    )
  }
}
