package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.sdk.mobilepayments.payment.Payment

/**
 * Represents possible results of getting a payment.
 */
sealed class GetPaymentResult {
    /**
     * The payment was successfully retrieved.
     *
     * @property payment payment that was retrieved
     */
    data class SuccessfulGetPayment(
        val payment: Payment
    ) : GetPaymentResult()

    /**
     * Errors that can occur when retrieving a payment.
     * @see GetPaymentResult.isError
     *
     * @property errors list of payment errors
     */
    sealed class GetPaymentFailure(val errors: List<PaymentError>) : GetPaymentResult() {

        /**
         * The payment account authorization failed.
         *
         * @param theErrors list of payment errors
         */
        data class PaymentAccountAuthorizationFailure(private val theErrors: List<PaymentError>) :
            GetPaymentFailure(theErrors)

        /**
         * A network error had occurred.
         *
         * @param theErrors list of payment errors
         */
        data class NetworkError(private val theErrors: List<PaymentError>) : GetPaymentFailure(theErrors)

        /**
         * The current authentication credentials are invalid or revoked.
         *
         * @param theErrors list of payment errors
         */
        data class AuthenticationError(private val theErrors: List<PaymentError>) :
            GetPaymentFailure(theErrors)

        /**
         *  An error had occurred while processing the request on the client.
         *
         * @param theErrors list of payment errors
         */
        data class SdkInternalError(private val theErrors: List<PaymentError>) :
            GetPaymentFailure(theErrors)

        /**
         * The SDK returned an error response from Square.
         *
         * @param theErrors list of payment errors
         */
        data class ServerError(private val theErrors: List<PaymentError>) : GetPaymentFailure(theErrors)
    }

    /**
     * `true` if the result is success, `false` otherwise.
     */
    val isSuccess: Boolean get() = this is SuccessfulGetPayment

    /**
     * `true` if the result is error, `false` otherwise.
     */
    val isError: Boolean get() = !isSuccess
}
