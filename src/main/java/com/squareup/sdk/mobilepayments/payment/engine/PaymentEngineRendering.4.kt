package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Money

sealed class PaymentEngineRendering {

    data class EmoneyRetryableError(
        val reason: EmoneyRetryableErrorReason,
        val cancelHandler: (() -> Unit)?,
        val retryHandler: () -> Unit = {},
        override val alternateMethods: List<PaymentMethod>
    ) : PaymentEngineRendering() {

        // Every reason must supply brand and isCheckBalance, so these can be read without matching
        // on the subtype.
        sealed class EmoneyRetryableErrorReason {
            abstract val brand: Card.Brand
            abstract val isCheckBalance: Boolean

            /**
             * Only this reason also carries a balance.
             */
            data class EmoneyInsufficientBalance(
                override val brand: Card.Brand,
                override val isCheckBalance: Boolean,
                val balance: Money
            ) : EmoneyRetryableErrorReason()

            data class EmoneyRetapWaiting(
                override val brand: Card.Brand,
                override val isCheckBalance: Boolean
            ) : EmoneyRetryableErrorReason()

            data class EmoneySeveralSuicaCard(
                override val brand: Card.Brand,
                override val isCheckBalance: Boolean
            ) : EmoneyRetryableErrorReason()

            data class EmoneyReadError(
                override val brand: Card.Brand,
                override val isCheckBalance: Boolean
            ) : EmoneyRetryableErrorReason()

            data class EmoneyWriteError(
                override val brand: Card.Brand,
                override val isCheckBalance: Boolean
            ) : EmoneyRetryableErrorReason()
        }
    }
}
