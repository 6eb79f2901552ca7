/*
 * Models the outcome of creating a payment as a closed hierarchy: one success case carrying the
 * payment, optional EMV bytes and a signature flag, and many failure cases that each carry a list
 * of PaymentError. Callers can branch with isSuccess and isError or match on the sealed
 * subclasses. ActionRequired failures also hold raw server response bytes, and their equality and
 * hashing compare those bytes by content.
 */
package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.sdk.mobilepayments.payment.Payment

sealed class CreatePaymentResult {
    /**
     * Indicate that the [CreatePaymentResult] is a [SuccessfulPayment]
     */
    fun isSuccess() = this is SuccessfulPayment

    /**
     * Plain negation, so every PaymentFailure, including ActionRequired ones, counts as an error.
     */
    fun isError() = !isSuccess()

    /**
     * A successful Payment creation result
     */
    data class SuccessfulPayment(
        val payment: Payment,
        val emvData: ByteArray?,
        val issuerRequestsSignature: Boolean // If a buyer signature is required to complete the payment
    ) : CreatePaymentResult() {
        override fun toString(): String {
            // super resolves to CreatePaymentResult's override below, giving only the simple class
            // name, so the result reads like "SuccessfulPayment, PaymentId = <id>"; emvData and
            // the signature flag are never printed.
            val str = super.toString()
            // Only an OnlinePayment exposes an id here, and any other Payment type prints
            // "offline".
            val id = if (payment is Payment.OnlinePayment)
                payment.id
            else "offline"
            return "$str, PaymentId = $id"
        }
    }

    /**
     * Payment creation failure
     */
    sealed class PaymentFailure(val errors: List<PaymentError>) : CreatePaymentResult() {
        /**
         * Each failure forwards its list to the parent's errors, which is how callers read it;
         * data-class equality uses only theErrors.
         */
        data class Declined(private val theErrors: List<PaymentError>) : PaymentFailure(theErrors)
        data class PaymentAccountAuthorizationFailure(private val theErrors: List<PaymentError>) : PaymentFailure(theErrors)
        data class AuthenticationError(
            private val theErrors: List<PaymentError>
        ) : PaymentFailure(theErrors)

        data class MissingAccountTypeError(private val theErrors: List<PaymentError>) : PaymentFailure(theErrors)
        data class InsufficientPermissionsError(private val theErrors: List<PaymentError>) : PaymentFailure(theErrors)
        data class InsufficientFundsError(private val theErrors: List<PaymentError>) : PaymentFailure(theErrors)
        data class BadRequestError(private val theErrors: List<PaymentError>) : PaymentFailure(theErrors)
        data class ServerError(private val theErrors: List<PaymentError>) : PaymentFailure(theErrors)
        data class NetworkError(private val theErrors: List<PaymentError>) : PaymentFailure(theErrors)
        data class InvalidLocation(private val theErrors: List<PaymentError>) : PaymentFailure(theErrors)
        data class InsertionRequired(private val theErrors: List<PaymentError>) : PaymentFailure(theErrors)

        // An unexpected internal error occurred on the client side
        data class SdkInternalError(private val theErrors: List<PaymentError>) : PaymentFailure(theErrors)

        /**
         * Not a data class itself, so each subclass must supply serverResponseData.
         */
        sealed class ActionRequired(errors: List<PaymentError>) : PaymentFailure(errors) {
            abstract val serverResponseData: ByteArray

            data class MissingPinError(
                private val theErrors: List<PaymentError>,
                override val serverResponseData: ByteArray
            ) : ActionRequired(theErrors) {
                // Compares the response bytes by content
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    // The exact-class check keeps a MissingPinError from ever equalling a
                    // VerificationRequired that has the same errors and bytes.
                    if (javaClass != other?.javaClass) return false
                    other as MissingPinError
                    if (theErrors != other.theErrors) return false
                    if (!serverResponseData.contentEquals(other.serverResponseData)) return false
                    return true
                }

                override fun hashCode(): Int {
                    var result = theErrors.hashCode()
                    // Uses the content hash to match contentEquals in equals, so two arrays
                    // holding the same bytes yield the same hash.
                    result = 31 * result + serverResponseData.contentHashCode()
                    return result
                }
            }
            data class VerificationRequired(
                private val theErrors: List<PaymentError>,
                override val serverResponseData: ByteArray
            ) : ActionRequired(theErrors) {
                // Compares the response bytes by content
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (javaClass != other?.javaClass) return false
                    other as VerificationRequired
                    if (theErrors != other.theErrors) return false
                    if (!serverResponseData.contentEquals(other.serverResponseData)) return false
                    return true
                }

                override fun hashCode(): Int {
                    var result = theErrors.hashCode()
                    result = 31 * result + serverResponseData.contentHashCode()
                    return result
                }
            }
        }
    }

    /**
     * This override is not final, so data subclasses that don't declare toString get a generated
     * one instead. SuccessfulPayment reaches this one through super.
     */
    override fun toString() = this::class.simpleName.orEmpty()
}
