/*
 * Advances WaitingForTamperStatus to WaitingForTamperData and records the status from the reader's
 * tamper message, which the server response handler later reads.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.TamperFeatureOutput
import com.squareup.cardreaders.LcrInitState.WaitingForTamperData
import com.squareup.cardreaders.LcrInitState.WaitingForTamperStatus
import com.squareup.workflow1.WorkflowAction

internal class TamperStatusToTamperDataUpdater(
  private val lcrMessage: TamperFeatureOutput.OnTamperStatus
) : (WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) -> Unit {
  override fun invoke(action: WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) {
    // Throws ClassCastException if the current state is anything other than
    // WaitingForTamperStatus.
    val lastState = action.state as WaitingForTamperStatus

    // Only the reader type and the tamper status carry into the tamper data step.
    action.state = WaitingForTamperData(
      lastState.readerType,
      lcrMessage.tamperStatus
    )
  }
}
