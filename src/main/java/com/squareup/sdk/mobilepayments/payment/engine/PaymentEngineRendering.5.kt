package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.payment.Card

// Retryable e-money error reasons, each a data holder for a card brand and a balance-check flag.
sealed class PaymentEngineRendering {

    data class EmoneyRetryableError(
        val reason: EmoneyRetryableErrorReason
    ) : PaymentEngineRendering() {
        /**
         * Every reason carries the same two fields, so callers can read brand and isCheckBalance
         * from the base type without matching on the subtype. A `when` used as an expression must
         * still cover all eight cases or use else, so adding a reason breaks such matches.
         */
        sealed class EmoneyRetryableErrorReason {
            abstract val brand: Card.Brand
            abstract val isCheckBalance: Boolean

            /**
             * Data class equality includes the class, so two different reasons never compare equal
             * even with the same brand and flag.
             */
            data class EmoneyInvalidCard(
                override val brand: Card.Brand,
                override val isCheckBalance: Boolean
            ) : EmoneyRetryableErrorReason()

            data class EmoneyDifferentCard(
                override val brand: Card.Brand,
                override val isCheckBalance: Boolean
            ) : EmoneyRetryableErrorReason()

            data class EmoneyWrongCardError(
                override val brand: Card.Brand,
                override val isCheckBalance: Boolean
            ) : EmoneyRetryableErrorReason()

            data class EmoneyCommonError(
                override val brand: Card.Brand,
                override val isCheckBalance: Boolean
            ) : EmoneyRetryableErrorReason()

            data class EmoneyExceededLimitAmount(
                override val brand: Card.Brand,
                override val isCheckBalance: Boolean
            ) : EmoneyRetryableErrorReason()

            data class EmoneyExpiredCard(
                override val brand: Card.Brand,
                override val isCheckBalance: Boolean
            ) : EmoneyRetryableErrorReason()

            data class EmoneyLockedMobileService(
                override val brand: Card.Brand,
                override val isCheckBalance: Boolean
            ) : EmoneyRetryableErrorReason()

            data class EmoneyPaymentPollingTimeout(
                override val brand: Card.Brand,
                override val isCheckBalance: Boolean
            ) : EmoneyRetryableErrorReason()
        }
    }

}
