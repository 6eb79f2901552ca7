package com.squareup.cardreaders

import com.squareup.cardreader.CardreaderType
import com.squareup.workflow1.WorkflowAction

/**
 * Magstripe path skips every tamper step, and the output is Magstripe (an R4 reader).
 */
internal object CompleteMagstripeUpdater : (WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) -> Unit {
  override fun invoke(action: WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) {
    action.state = LcrInitState.Ready
    action.setOutput(LcrInitOutput.Magstripe)
  }
}
