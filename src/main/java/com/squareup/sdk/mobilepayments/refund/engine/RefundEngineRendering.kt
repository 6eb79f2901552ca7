/*
 * Processing, RefundDataCollected and SuccessfulRefund carry no handlers, so those screens offer
 * no cancel. RefundFailed can only cancel, RetryableError can cancel or retry, and the PIN step
 * adds clear, digit and submit.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.sdk.mobilepayments.refund.PaymentRefund

/** Where the refund stands, with the handlers the screen for that step offers. */
internal sealed class RefundEngineRendering {
  data object Processing : RefundEngineRendering()

  data class RefundFailed(
    val reason: RefundFatalErrorReason,
    val cancelHandler: () -> Unit
  ) : RefundEngineRendering()

  data class SuccessfulRefund(val refund: PaymentRefund) : RefundEngineRendering()

  data class RetryableError(
    val reason: RetryableErrorReason,
    val cancelHandler: () -> Unit,
    val retryHandler: () -> Unit
  ) : RefundEngineRendering() {
    /**
     * This enum is separate from RefundEngineOutput's enum of the same name and values, so moving
     * between them needs an explicit mapping.
     */
    enum class RetryableErrorReason { NetworkError, ServerError }
  }

  data class RefundPinEntryInProgress(
    val cancelHandler: () -> Unit,
    val clearHandler: () -> Unit,
    val digitHandler: (Int) -> Unit,
    val submitHandler: () -> Unit,
    val lastPinAttempt: Boolean
  ) : RefundEngineRendering()

  data object RefundDataCollected : RefundEngineRendering()

  data class FetchingEncryptionKey(val attempts: Int, val cancelHandler: () -> Unit) :
    RefundEngineRendering()

  data class ReadyForSwipe(val attempts: Int, val cancelHandler: () -> Unit) :
    RefundEngineRendering()
}
