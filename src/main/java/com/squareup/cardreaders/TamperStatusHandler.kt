/*
 * Routes a tamper status reported by the reader. Normal returns the supplied ready action
 * directly, while Flagged, Unknown and Tampered all enter the tamper data step through
 * TamperStatusToTamperDataUpdater, which later leads to the server report.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.TamperFeatureOutput
import com.squareup.cardreader.TamperFeatureOutput.TamperStatus.TamperStatusFlagged
import com.squareup.cardreader.TamperFeatureOutput.TamperStatus.TamperStatusNormal
import com.squareup.cardreader.TamperFeatureOutput.TamperStatus.TamperStatusTampered
import com.squareup.cardreader.TamperFeatureOutput.TamperStatus.TamperStatusUnknown
import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action

internal class TamperStatusHandler(
  private val readyAction: WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput>,
  private val workflow: LcrInitializationWorkflow
) :
  (TamperFeatureOutput.OnTamperStatus) -> WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput> {
  override fun invoke(lcrMessage: TamperFeatureOutput.OnTamperStatus): WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput> {
    return when (lcrMessage.tamperStatus) {
      // Flagged also goes this way, so a flagged reader still reports to the server, and
      // TamperServerResponseHandler then treats it as not tampered.
      TamperStatusFlagged, TamperStatusUnknown, TamperStatusTampered -> workflow.action(
        update = TamperStatusToTamperDataUpdater(lcrMessage)
      )
      TamperStatusNormal -> readyAction
    }
  }
}
