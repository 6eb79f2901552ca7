/*
 * Models the outcome of completing a payment as either a success that carries the Payment or one
 * of four failure kinds that share a list of PaymentError. toString prints the simple class name.
 * isSuccess and isError let callers branch without matching on subclasses.
 */
package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.sdk.mobilepayments.payment.Payment

/**
 * Describes the possible results of completing a payment.
 */
sealed class CompletePaymentResult {

  override fun toString(): String {
    return this::class.simpleName ?: ""
  }
  data class SuccessfulPayment(
    val payment: Payment
  ) : CompletePaymentResult() {

    override fun toString(): String {
      // Only online payments expose an id here, so any other payment prints offline.
      return super.toString() + ", " +
          "PaymentId = ${if (payment is Payment.OnlinePayment) payment.id else "offline"}"
    }
  }

  sealed class PaymentFailure private constructor(
    val errors: List<PaymentError>
  ) : CompletePaymentResult() {
    data class SdkInternalError(private val theErrors: List<PaymentError>) :
        PaymentFailure(theErrors)

    data class ServerError(private val theErrors: List<PaymentError>) :
        PaymentFailure(theErrors)

    data class AuthorizationFailure(private val theErrors: List<PaymentError>) :
        PaymentFailure(theErrors)

    data class NetworkError(private val theErrors: List<PaymentError>) :
        PaymentFailure(theErrors)
  }

  val isSuccess: Boolean
    get() = this is SuccessfulPayment
  val isError: Boolean
    get() = !isSuccess
}
