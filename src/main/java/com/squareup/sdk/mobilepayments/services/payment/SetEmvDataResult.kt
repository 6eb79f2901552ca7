/*
 * Models the outcome of setting EMV data: either a success holding the payment, or one of four
 * failure kinds, each holding its own error list. isError is simply the negation of isSuccess.
 */
package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.sdk.mobilepayments.payment.Payment

sealed class SetEmvDataResult {
    internal data class Success(val payment: Payment) : SetEmvDataResult() {
        /**
         * Builds on the base toString's class name, giving "Success, PaymentId = " followed by the
         * id, or "offline" for payments that are not online.
         */
        override fun toString() = super.toString() + ", PaymentId = " + if (payment is Payment.OnlinePayment) payment.id else "offline"
    }

    internal sealed class Failure : SetEmvDataResult() {

        abstract val errors: List<PaymentError>

        data class NetworkError(override val errors: List<PaymentError>) : Failure()

        data class AuthorizationError(override val errors: List<PaymentError>) : Failure()

        data class ServerError(override val errors: List<PaymentError>) : Failure()

        data class SdkInternalError(override val errors: List<PaymentError>) : Failure()
    }

    fun isSuccess() = this is Success

    fun isError() = !isSuccess()

    override fun toString() = this::class.simpleName ?: ""
}
