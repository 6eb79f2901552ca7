/*
 * Builds the named workflow actions that move the refund engine between states and report results
 * to its parent, logging analytics events along the way. Collected destination data moves the
 * state to Processing. Success and failure set an output and then a terminal state. A retryable
 * error raised from Processing saves that state inside RetryableError, so the retry handler can
 * later restore it. The cancel and retry handlers are callbacks bound to a render context.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.protos.connect.v2.resources.Error
import com.squareup.sdk.mobilepayments.refund.PaymentRefund
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.BaseRenderContext
import com.squareup.workflow1.WorkflowAction
import javax.inject.Inject

internal class RefundEngineActionFactory @Inject constructor(
  private val analytics: MobilePaymentsSdkAnalytics
) : WorkflowActionFactory<InternalRefundParameters, RefundEngineState, RefundEngineOutput>() {

  internal fun handleCollectedDestinationData(
    destinationData: EbtDestinationWorkflowOutput.DestinationData
  ) = refundAction("collectedDestinationDataHandler") {
    // No output is set, so only the state advances, carrying the converted source-data parameters.
    setState(RefundEngineState.Processing(destinationData.toSourceDataParameters()))
  }

  internal fun handleCanceledRefund(
    idempotenceKey: String,
    reason: RefundEngineOutput.Result.Canceled.CanceledReason
  ) = refundAction("canceledRefundHandler") {
    // The state is left unchanged; the parent receives the given cancel reason.
    analytics.logEvent(RefundAppEvents.RefundCancelEvent(idempotenceKey, reason))
    setOutput(RefundEngineOutput.Result.Canceled(reason))
  }

  internal fun handleSuccessfulRefund(
    idempotencyKey: String,
    refund: PaymentRefund,
    refundType: String
  ) = refundAction("successfulRefundHandler") {
    // refundType is used only for analytics; the output and the approved state both carry the same
    // refund.
    analytics.logEvent(RefundAppEvents.RefundSuccessEvent(idempotencyKey, refundType, refund))
    setOutput(RefundEngineOutput.Result.Finished(refund))
    setState(RefundEngineState.RefundApproved(refund = refund))
  }

  internal fun handleRefundFailed(
    idempotenceKey: String,
    reason: RefundFatalErrorReason,
    errorResponse: List<Error>
  ) = refundAction("refundFailedHandler") {
    analytics.logEvent(RefundAppEvents.RefundFailureEvent(idempotenceKey, reason))
    // The error list passes to the parent unchanged, while analytics receives only the key and the
    // reason.
    setOutput(RefundEngineOutput.Event.FatalError(reason, errorResponse))
    setState(RefundEngineState.RefundFailed(reason))
  }

  fun handleRetryableError(
    reason: RefundEngineState.RetryableError.Reason
  ) = safeRefundAction<RefundEngineState.Processing>("showRetryableNetworkError") {
    // For example, Processing(p) becomes RetryableError(NetworkError, Processing(p)), which keeps
    // p for retryHandler.
    setState(
      RefundEngineState.RetryableError(
        reason = reason,
        previousState = currentState
      )
    )

    // The mapping is one to one, and the exhaustive when means a new Reason must be handled here.
    val outputReason = when (reason) {
      RefundEngineState.RetryableError.Reason.NetworkError ->
        RefundEngineOutput.Event.RetryableError.RetryableErrorReason.NetworkError
      RefundEngineState.RetryableError.Reason.ServerError ->
        RefundEngineOutput.Event.RetryableError.RetryableErrorReason.ServerError
    }

    setOutput(
      RefundEngineOutput.Event.RetryableError(
        reason = outputReason
      )
    )
  }

  internal fun cancelHandler(
    context: BaseRenderContext<InternalRefundParameters, RefundEngineState, in RefundEngineOutput>
  ): () -> Unit = eventHandler(context, "refundEngineCancelHandler") {
    setOutput(
      RefundEngineOutput.Result.Canceled(
        RefundEngineOutput.Result.Canceled.CanceledReason.UserCanceled
      )
    )
  }

  internal fun retryHandler(
    context: BaseRenderContext<InternalRefundParameters, RefundEngineState, in RefundEngineOutput>
  ): () -> Unit = safeEventHandler<RefundEngineState.RetryableError>(
    context,
    "retryRefundAfterNonFatalErrorHandler"
  ) {
    // Returns to the Processing state saved by handleRetryableError, with its original parameters.
    setState(currentState.previousState)
  }

  private fun refundAction(
    name: String,
    block: WorkflowAction<InternalRefundParameters, RefundEngineState, RefundEngineOutput>.Updater.() -> Unit
  ): WorkflowAction<InternalRefundParameters, RefundEngineState, RefundEngineOutput> {
    return outputHandler(name, block)
  }

  // Runs [block] only while the current state is a [C]; otherwise the event is logged as unsafe.
  private inline fun <reified C : RefundEngineState> safeRefundAction(
    name: String,
    noinline block: WorkflowActionFactory.SafeUpdater<InternalRefundParameters, RefundEngineState, C, RefundEngineOutput>.() -> Unit
  ): WorkflowAction<InternalRefundParameters, RefundEngineState, RefundEngineOutput> {
    return safeOutputHandler<C>(name, block)
  }
}
