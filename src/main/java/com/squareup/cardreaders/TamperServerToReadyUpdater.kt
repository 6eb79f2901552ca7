package com.squareup.cardreaders

import com.squareup.cardreaders.LcrInitState.Ready
import com.squareup.cardreaders.LcrInitState.WaitingForTamperServer
import com.squareup.workflow1.WorkflowAction

internal class TamperServerToReadyUpdater(private val tamperState: TamperState) :
  (WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) -> Unit {
  override fun invoke(action: WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) {
    val currentState = action.state as WaitingForTamperServer
    action.state = Ready
    // Final step of the smart-reader path. The server-derived tamper state joins the firmware
    // version and serial number gathered in earlier states.
    action.setOutput(
      LcrInitOutput.SmartReady(
        currentState.readerType,
        currentState.commsVersion,
        ReaderProperties(
          tamperState,
          currentState.firmwareVersion,
          currentState.serialNumber
        )
      )
    )
  }
}
