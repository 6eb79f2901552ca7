/*
 * Carries the outcome of one refund call as a sealed type, so a when over it must handle the
 * success and each failure. SuccessfulRefund holds the refund proto itself, not the refund
 * package's PaymentRefund data class. The network and server failures built by
 * CreateRefundCallWorkflow carry an empty error list.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.protos.connect.v2.PaymentRefund
import com.squareup.protos.connect.v2.resources.Error

/** The server's answer to a refund request: the refund, or a failure with its errors. */
internal sealed class CreateRefundResult {
  data class SuccessfulRefund(val paymentRefund: PaymentRefund) : CreateRefundResult()

  sealed class RefundFailure : CreateRefundResult() {
    /**
     * Declared abstract so code can read errors from any failure without knowing which one it is;
     * the list may be empty.
     */
    abstract val errors: List<Error>

    data class ServerError(override val errors: List<Error>) : RefundFailure()
    data class NetworkError(override val errors: List<Error>) : RefundFailure()
    data class BadRequestError(override val errors: List<Error>) : RefundFailure()
    data class SdkInternalError(override val errors: List<Error>) : RefundFailure()
    data class AuthenticationError(override val errors: List<Error>) : RefundFailure()
    data class Declined(override val errors: List<Error>) : RefundFailure()
    data class CardPresenceRequired(override val errors: List<Error>) : RefundFailure()
    data class RefundAmountInvalidError(override val errors: List<Error>) : RefundFailure()
    data class RefundAlreadyPendingError(override val errors: List<Error>) : RefundFailure()
    data class PaymentNotRefundableError(override val errors: List<Error>) : RefundFailure()
    data class InsufficientPermissionsForRefundError(override val errors: List<Error>) : RefundFailure()
    data class ReservationDeclinedError(override val errors: List<Error>) : RefundFailure()
  }
}
