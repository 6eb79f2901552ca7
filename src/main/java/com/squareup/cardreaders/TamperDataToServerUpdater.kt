/*
 * Moves the workflow from WaitingForTamperData to WaitingForTamperServer, which starts the step
 * that reports the reader's tamper data to the server.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.TamperFeatureOutput
import com.squareup.cardreaders.LcrInitState.WaitingForTamperData
import com.squareup.cardreaders.LcrInitState.WaitingForTamperServer
import com.squareup.workflow1.WorkflowAction

internal class TamperDataToServerUpdater(
  private val workflow: LcrInitializationWorkflow,
  private val tamperData: TamperFeatureOutput.OnTamperData
) : (WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) -> Unit {
  override fun invoke(action: WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) {
    val lastState = action.state as WaitingForTamperData

    // The worker that workflow.serverWorker builds from the reader type and data is stored in the
    // state, and tamperStatus carries over for TamperServerResponseHandler.
    action.state = WaitingForTamperServer(
      lastState.readerType,
      workflow.serverWorker(
        lastState.readerType,
        tamperData.data
      ),
      lastState.tamperStatus
    )
  }
}
