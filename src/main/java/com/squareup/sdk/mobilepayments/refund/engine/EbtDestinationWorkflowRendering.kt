/*
 * Models each screen state of the EBT refund-destination step, from key fetch and swipe collection
 * to PIN entry, a fatal error or completion; most states carry callbacks the screen calls to drive
 * the step.
 */
package com.squareup.sdk.mobilepayments.refund.engine

internal sealed class EbtDestinationWorkflowRendering {

  data class FatalErrorRendering(
    val reason: RefundFatalErrorReason,
    val cancelHandler: () -> Unit
  ) : EbtDestinationWorkflowRendering()

  data class FetchingEbtEncryptionKeyRendering(
    val attempts: Int,
    val cancelHandler: () -> Unit
  ) : EbtDestinationWorkflowRendering()

  data class CollectingSwipeRendering(
    val attempts: Int,
    val cancelHandler: () -> Unit
  ) : EbtDestinationWorkflowRendering()

  data object CompletedCollectingRefundData : EbtDestinationWorkflowRendering()

  /**
   * Digits arrive one at a time through digitHandler, and the skip and final-attempt flags default
   * to false unless the caller sets them.
   */
  data class EbtDestinationPinEntryInProgress(
    val cancelHandler: () -> Unit,
    val clearHandler: () -> Unit,
    val digitHandler: (Int) -> Unit,
    val submitHandler: () -> Unit,
    val canSkipPinEntry: Boolean = false,
    val finalPinAttempt: Boolean = false,
  ) : EbtDestinationWorkflowRendering()
}
