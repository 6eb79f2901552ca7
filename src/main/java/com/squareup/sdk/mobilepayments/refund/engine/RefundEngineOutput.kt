/*
 * Result holds either a finished refund, as the refund package's PaymentRefund, or a cancel. Event
 * holds fatal and retryable errors, each with its own reason type.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.protos.connect.v2.resources.Error
import com.squareup.sdk.mobilepayments.refund.PaymentRefund

/** A [Result] ends the refund; an [Event] reports a step while it goes on. */
internal sealed class RefundEngineOutput {
  sealed class Result : RefundEngineOutput() {
    data class Finished(val result: PaymentRefund) : Result()

    data class Canceled(
      val reason: CanceledReason,
      val errors: List<Error> = emptyList()
    ) : Result() {
      /**
       * UserCanceled is the only reason, and errors default to an empty list.
       */
      enum class CanceledReason { UserCanceled }
    }
  }

  sealed class Event : RefundEngineOutput() {
    data class FatalError(val reason: RefundFatalErrorReason, val errors: List<Error>) : Event()

    data class RetryableError(val reason: RetryableErrorReason) : Event() {
      /**
       * This enum is separate from the rendering's RetryableErrorReason, even though it has the
       * same name and values.
       */
      enum class RetryableErrorReason { NetworkError, ServerError }
    }
  }
}
