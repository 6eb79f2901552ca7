/*
 * Turns the server's reply to a damaged-reader report into the final workflow action. The tamper
 * status stored in WaitingForTamperServer is reduced to a tampered flag. That flag is then
 * combined with success or failure to pick a TamperState, which TamperServerToReadyUpdater uses to
 * move to Ready and set the output.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.TamperFeatureMessage.ClearFlaggedStatus
import com.squareup.cardreader.TamperFeatureOutput.TamperStatus.TamperStatusFlagged
import com.squareup.cardreader.TamperFeatureOutput.TamperStatus.TamperStatusNormal
import com.squareup.cardreader.TamperFeatureOutput.TamperStatus.TamperStatusTampered
import com.squareup.cardreader.TamperFeatureOutput.TamperStatus.TamperStatusUnknown
import com.squareup.cardreaders.LcrInitState.WaitingForTamperServer
import com.squareup.cardreaders.TamperState.NotTampered
import com.squareup.cardreaders.TamperState.Tampered.TamperedUseDefaultStrings
import com.squareup.cardreaders.TamperState.Tampered.TamperedWithServerStrings
import com.squareup.protos.client.tarkin.ReportDamagedReaderResponse
import com.squareup.receiving.SuccessOrFailure
import com.squareup.receiving.SuccessOrFailure.HandleSuccess
import com.squareup.receiving.SuccessOrFailure.ShowFailure
import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import logcat.LogPriority
import logcat.LogcatLogger

internal class TamperServerResponseHandler(
  private val renderState: LcrInitState,
  private val workflow: LcrInitializationWorkflow
) :
  (SuccessOrFailure<ReportDamagedReaderResponse>) -> WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput> {
  /**
   * Requires renderState to be WaitingForTamperServer, since the cast below throws
   * ClassCastException otherwise.
   */
  override fun invoke(successOrFailure: SuccessOrFailure<ReportDamagedReaderResponse>): WorkflowAction<CardreaderIdentifier, LcrInitState, LcrInitOutput> {
    // Unknown status is treated as tampered, flagged as not tampered.
    val tampered = when ((renderState as WaitingForTamperServer).tamperStatus) {
      TamperStatusNormal, TamperStatusFlagged -> false
      TamperStatusTampered, TamperStatusUnknown -> true
    }

    // There are four outcomes: success and not tampered gives NotTampered, success and tampered
    // gives the server's title, description and warranty URL, and failure gives NotTampered or
    // TamperedUseDefaultStrings.
    val tamperState: TamperState = when (successOrFailure) {
      is HandleSuccess -> {
        when (tampered) {
          false -> {
            // Only a successful reply for a Normal or Flagged reader sends ClearFlaggedStatus to
            // the reader, and the failure branch never sends it.
            workflow.readerMessenger.send(ClearFlaggedStatus)
            NotTampered
          }
          true -> {
            TamperedWithServerStrings(
              successOrFailure.response.status.localized_title,
              successOrFailure.response.status.localized_description,
              successOrFailure.response.warranty_url
            )
          }
        }
      }
      is ShowFailure -> {
        val logger = LogcatLogger.logger
        // Skips the log call when WARN is not loggable for the current logger.
        if (logger.isLoggable(LogPriority.WARN)) {
          logger.log(LogPriority.WARN, "LcrInitializationWorkflow", "Tamper data failed to send")
        }
        when (tampered) {
          false -> NotTampered
          true -> TamperedUseDefaultStrings
        }
      }
    }
    // Every outcome, success or failure, ends in Ready, with a Ready or Tampered output.
    return workflow.action(update = TamperServerToReadyUpdater(tamperState))
  }
}
