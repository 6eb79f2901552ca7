package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.payment.Money

// Rendering states for fatal and retryable errors, including the e-money variants and the
// reason types nested under the e-money fatal error.
internal sealed class PaymentEngineRendering {

    /**
     * Equality includes the handler lambdas, so two instances built with separately created
     * lambdas compare unequal even when their reasons match.
     */
    internal data class FatalError(
        val reason: FatalErrorReason,
        val cancelHandler: () -> Unit
    ) : PaymentEngineRendering() {
        /**
         * Fatal errors never offer alternate payment methods, so this list is always empty.
         */
        override val alternateMethods = emptyList<PaymentMethod>()
    }

    internal data class EmoneyFatalError(
        val reason: EmoneyFatalErrorReason,
        val cancelHandler: () -> Unit
    ) : PaymentEngineRendering() {
        override val alternateMethods = emptyList<PaymentMethod>()

        sealed class EmoneyFatalErrorReason {
            data class MiryoCurrentBalanceMessage(val balance: Money) : EmoneyFatalErrorReason()
            data class NoValidReaderConnectedInMiryo(val previousBalance: Money) : EmoneyFatalErrorReason()

            data object UnsupportedCheckBalanceState : EmoneyFatalErrorReason()
            data object UnsupportedCheckBalanceCardBrand : EmoneyFatalErrorReason()
            data object UnsupportedPaymentProcessingState : EmoneyFatalErrorReason()
            data object ServerAuthError : EmoneyFatalErrorReason()
            data object CardReaderRemoved : EmoneyFatalErrorReason()
        }
    }

    /**
     * The retry handler defaults to a no-op, so retrying does nothing unless a handler is passed.
     */
    internal data class RetryableError(
        val reason: RetryableErrorReason,
        val cancelHandler: () -> Unit,
        val retryHandler: () -> Unit = {},
        override val alternateMethods: List<PaymentMethod>
    ) : PaymentEngineRendering()

    /**
     * Unlike the other errors, the cancel handler may be null here, so callers must check before
     * invoking it.
     */
    internal data class EmoneyRetryableError(
        val reason: EmoneyRetryableErrorReason,
        val cancelHandler: (() -> Unit)?,
        val retryHandler: () -> Unit,
        override val alternateMethods: List<PaymentMethod>
    ) : PaymentEngineRendering()
}
