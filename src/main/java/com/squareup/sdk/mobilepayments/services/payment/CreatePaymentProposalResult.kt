/*
 * Represents the outcome of creating a payment proposal: either a success carrying the proposal,
 * or one of five failure kinds that share an error list. isSuccess and isError follow from the
 * runtime type, so exactly one of them is true.
 */
package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentProposal

/**
 * A [CreatePaymentProposalResult] is the result from creating a payment proposal.
 */
sealed class CreatePaymentProposalResult {
	data class SuccessfulPaymentProposal(val paymentProposal: PaymentProposal) :
		CreatePaymentProposalResult()

	/**
	 * Subclasses pass their private lists up to errors, so callers can read errors without
	 * matching the specific failure.
	 */
	sealed class PaymentProposalFailure(val errors: List<PaymentError>) :
		CreatePaymentProposalResult() {

		data class NetworkError(private val theErrors: List<PaymentError>) :
			PaymentProposalFailure(theErrors)

		data class AuthenticationError(private val theErrors: List<PaymentError>) :
			PaymentProposalFailure(theErrors)

		data class SdkInternalError(private val theErrors: List<PaymentError>) :
			PaymentProposalFailure(theErrors)

		data class BadRequestError(private val theErrors: List<PaymentError>) :
			PaymentProposalFailure(theErrors)

		data class ServerError(private val theErrors: List<PaymentError>) :
			PaymentProposalFailure(theErrors)
	}

	val isSuccess: Boolean
		get() = this is SuccessfulPaymentProposal

	val isError: Boolean
		get() = !isSuccess
}
