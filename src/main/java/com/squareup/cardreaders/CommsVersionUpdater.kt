/*
 * Sets the initialization state to WaitingForCommsVersion whatever the current state or props are,
 * and emits no output.
 */
package com.squareup.cardreaders

import com.squareup.cardreaders.LcrInitState.WaitingForCommsVersion
import com.squareup.workflow1.WorkflowAction

internal object CommsVersionUpdater : (WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) -> Unit {
  override fun invoke(action: WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) {
    action.state = WaitingForCommsVersion
  }
}
