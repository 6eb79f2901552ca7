package com.squareup.cardreaders

import com.squareup.cardreaders.LcrInitState.WaitingForFeatureFlags
import com.squareup.cardreaders.LcrInitState.WaitingForSerialNumber
import com.squareup.workflow1.WorkflowAction

internal object FeatureFlagsToSerialNumberUpdater : (WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) -> Unit {
  override fun invoke(action: WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) {
    // Throws ClassCastException unless the state is WaitingForFeatureFlags. Only the reader type
    // carries forward.
    val currentState = action.state as WaitingForFeatureFlags
    action.state = WaitingForSerialNumber(currentState.readerType)
  }
}
