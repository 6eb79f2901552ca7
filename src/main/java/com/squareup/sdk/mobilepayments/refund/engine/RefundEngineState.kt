/*
 * Models the refund engine's states: collecting, processing with an optional card source, a
 * retryable network or server error, and terminal failure or approval.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.sdk.mobilepayments.refund.PaymentRefund
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters

internal sealed class RefundEngineState {
  data object Collecting : RefundEngineState()

  data class Processing(val destinationId: CreatePaymentParameters.SourceDataParameters?) :
    RefundEngineState()

  /**
   * previousState keeps the state the engine was in, so a retry can resume from it.
   */
  data class RetryableError(val reason: Reason, val previousState: RefundEngineState) :
    RefundEngineState() {
    sealed class Reason {
      data object NetworkError : Reason()
      data object ServerError : Reason()
    }
  }

  data class RefundFailed(val reason: RefundFatalErrorReason) : RefundEngineState()

  data class RefundApproved(val refund: PaymentRefund) : RefundEngineState()
}
