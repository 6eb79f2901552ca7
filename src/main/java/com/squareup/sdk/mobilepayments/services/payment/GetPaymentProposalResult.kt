package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentProposal

/**
 * Represents possible results of getting the proposal for a payment.
 */
sealed class GetPaymentProposalResult {

    /**
     * The payment proposal was successfully retrieved.
     *
     * @property paymentProposal payment proposal
     */
    data class SuccessfulGetPaymentProposal(
        val paymentProposal: PaymentProposal
    ) : GetPaymentProposalResult()

    /**
     * Errors that can occur when retrieving the proposal for a payment.
     * @see GetPaymentProposalResult.isError
     *
     * @property errors list of payment errors
     */
    sealed class PaymentProposalFailure(
        val errors: List<PaymentError>
    ) : GetPaymentProposalResult() {
        /**
         * No proposal was found for the specified payment.
         *
         * @property theErrors list of payment errors
         */
        data class NotFound(private val theErrors: List<PaymentError>) : PaymentProposalFailure(theErrors)

        /**
         * The current authentication credentials are invalid or revoked.
         *
         * @property theErrors list of payment errors
         */
        data class AuthenticationError(private val theErrors: List<PaymentError>) :
            PaymentProposalFailure(theErrors)

        /**
         * A network error had occurred.
         *
         * @property theErrors list of payment errors
         */
        data class NetworkError(private val theErrors: List<PaymentError>) : PaymentProposalFailure(theErrors)

        /**
         * The SDK returned an error response from Square.
         *
         * @property theErrors list of payment errors
         */
        data class ServerError(private val theErrors: List<PaymentError>) : PaymentProposalFailure(theErrors)

        /**
         * An error had occurred while processing the request on the client.
         *
         * @property theErrors list of payment errors
         */
        data class SdkInternalError(private val theErrors: List<PaymentError>) :
            PaymentProposalFailure(theErrors)
    }

    /**
     * `true` if the result is success, `false` otherwise.
     */
    val isSuccess: Boolean get() = this is SuccessfulGetPaymentProposal

    /**
     * `true` if the result is error, `false` otherwise.
     */
    val isError: Boolean get() = !isSuccess
}
