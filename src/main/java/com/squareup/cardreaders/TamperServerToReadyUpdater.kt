/*
 * Ends the tamper-server step by moving WaitingForTamperServer to Ready, then emits Ready for
 * NotTampered and otherwise Tampered carrying the reader type.
 */
package com.squareup.cardreaders

import com.squareup.cardreaders.LcrInitState.Ready
import com.squareup.cardreaders.LcrInitState.WaitingForTamperServer
import com.squareup.workflow1.WorkflowAction

internal class TamperServerToReadyUpdater(private val tamperState: TamperState) :
  (WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) -> Unit {
  override fun invoke(action: WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) {
    // The cast throws ClassCastException outside WaitingForTamperServer, and the old state is kept
    // so its reader type can be read after the state becomes Ready.
    val currentState = action.state as WaitingForTamperServer
    action.state = Ready
    // Final step of the smart-reader path: the server-derived tamper state decides the output.
    action.setOutput(
      if (tamperState == TamperState.NotTampered) LcrInitOutput.Ready else LcrInitOutput.Tampered(currentState.readerType)
    )
  }
}
