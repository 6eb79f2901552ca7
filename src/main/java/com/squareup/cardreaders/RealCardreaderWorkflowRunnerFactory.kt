package com.squareup.cardreaders

import com.squareup.workflow1.renderWorkflowIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Runs the [CardreaderWorkflow] of one reader. */
class RealCardreaderWorkflowRunnerFactory @Inject constructor(
  private val workflowFactory: CardreaderWorkflow.Factory,
) {
  /**
   * Runs the workflow of [identifier] in [scope] until the returned job is cancelled, handing each rendering to
   * [onReader] and how each connection's initialization ended to [onInitialized].
   */
  fun run(
    identifier: CardreaderIdentifier,
    scope: CoroutineScope,
    onInitialized: (LcrInitOutput) -> Unit,
    onReader: (Cardreader?) -> Unit,
  ): Job =
    scope.launch {
      val renderings = renderWorkflowIn(workflowFactory.create(identifier), this, MutableStateFlow(Unit)) { onInitialized(it) }
      renderings.collect { onReader(it.rendering) }
    }
}
