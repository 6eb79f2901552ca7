package com.squareup.cardreaders

import com.squareup.cardreader.ReaderMessage
import com.squareup.cardreader.SystemFeatureOutput
import com.squareup.cardreaders.LcrInitState.WaitingForFirmwareVersion
import com.squareup.cardreaders.LcrInitState.WaitingForSerialNumber
import com.squareup.workflow1.WorkflowAction

internal class SerialNumberToFirmwareUpdater(private val lcrMessage: ReaderMessage.ReaderOutput) :
  (WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) -> Unit {
  override fun invoke(action: WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) {
    // Both casts throw ClassCastException if this runs outside WaitingForSerialNumber or gets a
    // message other than HardwareSerialNumberReceived. The serial number joins the carried reader
    // type.
    val lastState = action.state as WaitingForSerialNumber

    action.state = WaitingForFirmwareVersion(
      lastState.readerType,
      (lcrMessage as SystemFeatureOutput.HardwareSerialNumberReceived).serialNumber
    )
  }
}
