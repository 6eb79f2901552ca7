/*
 * Picks the first initialization state from the props and from the LCR feature flags in the
 * workflow's init parameters.
 */
package com.squareup.cardreaders

import com.squareup.cardreaders.CardreaderIdentifier.AudioCardreaderIdentifier
import com.squareup.cardreaders.LcrInitState.WaitingForCommsVersion
import com.squareup.cardreaders.LcrInitState.WaitingForLcrFeatureFlags
import com.squareup.workflow1.WorkflowAction

internal class InitialStateUpdater(private val workflow: LcrInitializationWorkflow) :
  (WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) -> Unit {
  override fun invoke(action: WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>.Updater) {
    val lcrFeatureFlags = workflow.initParameters.lcrFeatureFlags()
    // Audio readers always start at WaitingForCommsVersion, even when flags are set, and other
    // readers go to WaitingForLcrFeatureFlags only when the flag collection is non-empty.
    action.state = when {
      action.props is AudioCardreaderIdentifier -> WaitingForCommsVersion
      lcrFeatureFlags.isNotEmpty() -> WaitingForLcrFeatureFlags
      else -> WaitingForCommsVersion
    }
  }
}
