/*
 * Defines what the refund UI reports to its parent, built one to one from engine outputs by
 * RealRefundUiWorkflow. Result carries either the finished refund or a cancel reason with errors.
 * Event carries a fatal reason with errors, or a retryable reason.
 */
package com.squareup.sdk.mobilepayments.refund.ui

import com.squareup.protos.connect.v2.resources.Error
import com.squareup.sdk.mobilepayments.refund.PaymentRefund
import com.squareup.sdk.mobilepayments.refund.engine.RefundEngineOutput
import com.squareup.sdk.mobilepayments.refund.engine.RefundFatalErrorReason

internal sealed class RefundUiOutput {
  sealed class Result : RefundUiOutput() {
    data class Finished(val refund: PaymentRefund) : Result()
    data class Canceled(
      val reason: RefundEngineOutput.Result.Canceled.CanceledReason,
      val errors: List<Error> = emptyList()
    ) : Result()
  }

  /**
   * Both error lists default to empty when no errors are passed.
   */
  sealed class Event : RefundUiOutput() {
    /**
     * A fatal error occurred.
     */
    data class FatalError(
      val reason: RefundFatalErrorReason,
      val errors: List<Error> = emptyList()
    ) : Event()

    /**
     * A retryable error occurred.
     */
    data class RetryableNetworkError(
      val reason: RefundEngineOutput.Event.RetryableError.RetryableErrorReason
    ) : Event()
  }
}
