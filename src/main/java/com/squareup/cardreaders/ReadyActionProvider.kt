/*
 * Maps any Unit input to the WorkflowAction given at construction, so every call returns that one
 * stored instance.
 */
package com.squareup.cardreaders

import com.squareup.workflow1.WorkflowAction

internal class ReadyActionProvider(
  private val readyAction: WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>
) :
  (Unit) -> WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput> {
  override fun invoke(it: Unit): WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput> {
    return readyAction
  }
}
