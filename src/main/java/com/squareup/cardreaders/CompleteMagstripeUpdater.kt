package com.squareup.cardreaders

import com.squareup.cardreader.CardreaderType
import com.squareup.workflow1.WorkflowAction

/**
 * Magstripe path skips every tamper step, and the output always reports an R4 reader type.
 */
internal object CompleteMagstripeUpdater : (WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) -> Unit {
  override fun invoke(action: WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) {
    action.state = LcrInitState.Ready
    action.setOutput(LcrInitOutput.MagstripeReady(CardreaderType.R4))
  }
}
