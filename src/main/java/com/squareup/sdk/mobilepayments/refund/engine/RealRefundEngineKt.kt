@file:JvmName("RealRefundEngineKt")

package com.squareup.sdk.mobilepayments.refund.engine

import androidx.annotation.VisibleForTesting

/**
 * Exposed only so tests can check the mapping. finalPinAttempt becomes lastPinAttempt.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
internal fun EbtDestinationWorkflowRendering.toRendering(): RefundEngineRendering {
  // This when is exhaustive, so any new child rendering type needs a mapping here. Handlers are
  // passed through unchanged, so input still reaches the child workflow.
  return when (this) {
    is EbtDestinationWorkflowRendering.EbtDestinationPinEntryInProgress -> RefundEngineRendering.RefundPinEntryInProgress(
        cancelHandler = cancelHandler,
        clearHandler = clearHandler,
        digitHandler = digitHandler,
        submitHandler = submitHandler,
        lastPinAttempt = finalPinAttempt
    )
    is EbtDestinationWorkflowRendering.CompletedCollectingRefundData -> RefundEngineRendering.RefundDataCollected
    is EbtDestinationWorkflowRendering.FetchingEbtEncryptionKeyRendering -> RefundEngineRendering.FetchingEncryptionKey(
        attempts = attempts,
        cancelHandler = cancelHandler
    )
    is EbtDestinationWorkflowRendering.FatalErrorRendering -> RefundEngineRendering.RefundFailed(
        reason = reason,
        cancelHandler = cancelHandler
    )
    is EbtDestinationWorkflowRendering.CollectingSwipeRendering -> RefundEngineRendering.ReadyForSwipe(
        attempts = attempts,
        cancelHandler = cancelHandler
    )
  }
}
