/*
 * Defines the analytics events recorded over a refund's life: start, cancellation, completion and
 * failure. Each event passes its RefundActionEventValue to BaseMobilePaymentsSdkActionEvent. The
 * start and finished events copy the values they need from domain objects into plain string
 * properties during construction, so each event carries a flattened snapshot rather than the
 * source object.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.sdk.mobilepayments.refund.PaymentRefund
import com.squareup.sdk.mobilepayments.shared.analytics.BaseMobilePaymentsSdkActionEvent
import com.squareup.sdk.mobilepayments.shared.analytics.EventValue

/**
 * The private constructor limits subclasses to the events nested here.
 */
abstract class RefundActionEvent private constructor(
    value: RefundActionEventValue
) : BaseMobilePaymentsSdkActionEvent(value) {
    internal data class StartRefundEvent(
        @Transient
        private val parameters: InternalRefundParameters
    ) : RefundActionEvent(RefundActionEventValue.REFUND_START) {
        val amountMoney: String
        val appFeeMoney: String?
        val paymentId: String?
        val orderId: String?
        val refundType: String

        init {
            // Money values are stored through toString(), so their format is whatever those types
            // render.
            amountMoney = parameters.apiParams.amountMoney.toString()
            appFeeMoney = parameters.apiParams.appFeeMoney.toString()
            paymentId = parameters.apiParams.paymentId
            orderId = parameters.apiParams.orderId
            refundType = parameters.refundType()
        }
    }

    data class CanceledEvent(
        val reason: String
    ) : RefundActionEvent(
        RefundActionEventValue.REFUND_CANCELED
    )

    data class FinishedEvent(
        @Transient
        private val refund: PaymentRefund
    ) : RefundActionEvent(
        RefundActionEventValue.REFUND_FINISHED
    ) {
        val amountMoney: String
        val currencyCode: String
        val appFeeMoney: String?
        val processingFee: MutableList<String>
        val paymentId: String?
        val refundId: String
        val status: String
        val locationId: String?
        val orderId: String?
        val reason: String?
        val createdAt: String
        val updatedAt: String

        init {
            amountMoney = refund.amount.toString()
            currencyCode = refund.amount.currencyCode.name
            appFeeMoney = refund.appFeeAmount.toString()
            // Each processing fee becomes one block of text holding its effective time, type and
            // amount. trimIndent strips the shared indentation and the blank last line, so two
            // fees yield a list of two such strings.
            processingFee = ArrayList()

            for (fee in refund.processingFees) {
                processingFee.add(
                    """
                {
                  effectiveAt: ${fee.effectiveAt},
                  type: ${fee.type},
                  amountMoney: ${fee.amount}
                }
          """.trimIndent()
                )
            }

            paymentId = refund.paymentId
            refundId = refund.id
            // Like the currency code, the status is stored by its enum constant name and not by
            // toString().
            status = refund.status.name

            locationId = refund.locationId
            orderId = refund.orderId
            reason = refund.reason
            createdAt = refund.createdAt
            updatedAt = refund.updatedAt
        }
    }

    data class FailureEvent(
        val reason: String
    ) : RefundActionEvent(
        RefundActionEventValue.REFUND_FAILED
    )

    enum class RefundActionEventValue(val value: String) : EventValue {
        REFUND_CANCELED("Refund Canceled Event"),
        REFUND_FAILED("Refund Failure Event"),
        REFUND_FINISHED("Refund Finished Event"),
        REFUND_START("Refund Start Request Event");

        /**
         * Exposes the readable label through the EventValue interface that the base event class
         * receives.
         */
        override fun value(): String {
            return value
        }
    }
}
