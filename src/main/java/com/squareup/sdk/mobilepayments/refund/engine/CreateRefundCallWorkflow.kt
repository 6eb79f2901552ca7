/*
 * Sends a refund request through the refund service and turns what comes back into a
 * CreateRefundResult. doCall maps each response on the service's Single, toCreateRefundResult
 * picks a case by response kind, and toRefundFailure picks a failure type from the errors of
 * rejected or client-error responses.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.protos.connect.v2.RefundPaymentRequest
import com.squareup.protos.connect.v2.RefundPaymentResponse
import com.squareup.protos.connect.v2.resources.Error
import com.squareup.receiving.ReceivedResponse
import com.squareup.sdk.mobilepayments.refund.engine.CreateRefundResult.RefundFailure
import com.squareup.sdk.mobilepayments.shared.service.ServiceCallWorkflow
import com.squareup.services.refund.SimpleRefundService
import io.reactivex.Single
import javax.inject.Inject

/** Sends one refund request and emits the server's answer as a [CreateRefundResult]. */
internal class CreateRefundCallWorkflow @Inject constructor(
  private val refundService: SimpleRefundService
) : ServiceCallWorkflow<RefundPaymentRequest, CreateRefundResult>() {
  override val callKey = "CreateRefundCall"

  /**
   * Outcomes that arrive as a ReceivedResponse, including network and server errors, become values
   * in the Single instead of being thrown.
   */
  override fun doCall(params: RefundPaymentRequest): Single<CreateRefundResult> =
    refundService.refundPayment(params).map { it.toCreateRefundResult() }
}

/**
 * An accepted response with no refund in its body still fails, as an internal error carrying the
 * body's errors. Session expiry becomes an authentication failure, with an empty list when there
 * is no body. Network and server errors carry no errors at all.
 */
private fun ReceivedResponse<RefundPaymentResponse>.toCreateRefundResult(): CreateRefundResult =
  when (this) {
    is ReceivedResponse.Okay.Accepted -> response.refund?.let { CreateRefundResult.SuccessfulRefund(it) }
      ?: RefundFailure.SdkInternalError(response.errors)
    is ReceivedResponse.Okay.Rejected -> response.errors.toRefundFailure()
    is ReceivedResponse.Error.SessionExpired ->
      RefundFailure.AuthenticationError(response?.errors.orEmpty())
    is ReceivedResponse.Error.ClientError -> response?.errors.orEmpty().toRefundFailure()
    is ReceivedResponse.Error.NetworkError -> RefundFailure.NetworkError(emptyList())
    is ReceivedResponse.Error.ServerError -> RefundFailure.ServerError(emptyList())
  }

/** Sorted by the first error; a failure with no error at all is a request the server could not take. */
private fun List<Error>.toRefundFailure(): RefundFailure {
  // Only the first error decides the type, and the later errors are kept without being read. For
  // example, [REFUND_ALREADY_PENDING, any other] gives a RefundAlreadyPendingError that holds both
  // errors.
  val error = firstOrNull() ?: return RefundFailure.BadRequestError(this)
  return when (error.code) {
    Error.Code.REFUND_AMOUNT_INVALID -> RefundFailure.RefundAmountInvalidError(this)
    Error.Code.REFUND_ALREADY_PENDING -> RefundFailure.RefundAlreadyPendingError(this)
    Error.Code.PAYMENT_NOT_REFUNDABLE -> RefundFailure.PaymentNotRefundableError(this)
    Error.Code.CARD_PRESENCE_REQUIRED -> RefundFailure.CardPresenceRequired(this)
    Error.Code.RESERVATION_DECLINED -> RefundFailure.ReservationDeclinedError(this)
    Error.Code.INSUFFICIENT_PERMISSIONS_FOR_REFUND, Error.Code.INSUFFICIENT_PERMISSIONS,
    Error.Code.INSUFFICIENT_SCOPES -> RefundFailure.InsufficientPermissionsForRefundError(this)
    else -> when (error.category) {
      Error.Category.AUTHENTICATION_ERROR -> RefundFailure.AuthenticationError(this)
      Error.Category.REFUND_ERROR, Error.Category.PAYMENT_METHOD_ERROR -> RefundFailure.Declined(this)
      else -> RefundFailure.BadRequestError(this)
    }
  }
}
