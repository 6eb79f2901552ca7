package com.squareup.cardreaders

import com.squareup.cardreader.TamperFeatureOutput
import com.squareup.cardreaders.LcrInitState.WaitingForTamperData
import com.squareup.cardreaders.LcrInitState.WaitingForTamperStatus
import com.squareup.workflow1.WorkflowAction

internal class TamperStatusToTamperDataUpdater(
  private val lcrMessage: TamperFeatureOutput.OnTamperStatus
) : (WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) -> Unit {
  override fun invoke(action: WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) {
    val lastState = action.state as WaitingForTamperStatus

    // Argument order differs from WaitingForTamperStatus: tamper status comes before serial number
    // and firmware version, so keep these positional arguments aligned.
    action.state = WaitingForTamperData(
      lastState.commsVersion,
      lastState.readerType,
      lcrMessage.tamperStatus,
      lastState.serialNumber,
      lastState.firmwareVersion
    )
  }
}
