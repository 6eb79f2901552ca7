/*
 * Defines the closed set of payment failure outcomes, each pairing a PaymentErrorCode with string
 * resource ids for a user message and a debug message, which are handed to
 * MobilePaymentsSdkFailureResult. Most cases are singleton data objects; PaymentCanceled and
 * InvalidParameters are classes because each instance carries its own data. UsageError cases
 * supply only a debug message id and can append an extra string when the debug text is built from
 * Resources.
 */
package com.squareup.sdk.mobilepayments.payment.manager

import android.content.res.Resources
import androidx.annotation.StringRes
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.core.ErrorDetails
import com.squareup.sdk.mobilepayments.core.MobilePaymentsSdkFailureResult
import com.squareup.sdk.mobilepayments.payment.PaymentErrorCode

/**
 * errorMessageId defaults to -1, which only UsageError relies on, since it passes just
 * debugMessageId; every other case sets both ids.
 */
sealed class PaymentFailureResult(
    errorCode: PaymentErrorCode,
    @StringRes errorMessageId: Int = -1,
    @StringRes debugMessageId: Int,
    errors: List<ErrorDetails> = emptyList()
) : MobilePaymentsSdkFailureResult<PaymentErrorCode>(
    errorCode,
    errorMessageId,
    debugMessageId,
    errors
) {

    /**
     * A plain class rather than a data object so each cancellation can carry its own ErrorDetails
     * list; equality is therefore by reference.
     */
    class PaymentCanceled(errors: List<ErrorDetails>) : PaymentFailureResult(
        PaymentErrorCode.CANCELED,
        R.string.mpsdk_canceled_message,
        R.string.mpsdk_canceled_message,
        errors
    )

    /**
     * Passes the debug-message resource as both the user and debug message ids.
     */
    data object UnexpectedError : PaymentFailureResult(PaymentErrorCode.UNEXPECTED_ERROR, R.string.mpsdk_unexpected_error_debug_message, R.string.mpsdk_unexpected_error_debug_message)

    data object AccountSelectionCanceled : PaymentFailureResult(
        PaymentErrorCode.CANCELED,
        R.string.mpsdk_canceled_message,
        R.string.mpsdk_canceled_message
    )

    data object EbtAccountTypeEntryCanceled : PaymentFailureResult(
        PaymentErrorCode.CANCELED,
        R.string.mpsdk_canceled_ebt_account_type_entry_message,
        R.string.mpsdk_canceled_ebt_account_type_entry_message
    )

    data object PinEntryCanceled : PaymentFailureResult(
        PaymentErrorCode.CANCELED,
        R.string.mpsdk_canceled_pin_entry_message,
        R.string.mpsdk_canceled_pin_entry_message
    )

    data object DeviceClockSkewed : PaymentFailureResult(
        PaymentErrorCode.DEVICE_CLOCK_SKEWED,
        R.string.mpsdk_device_time_not_matching_server_time,
        R.string.mpsdk_device_time_not_matching_server_time
    )

    data object ApplicationSelectionCanceled : PaymentFailureResult(
        PaymentErrorCode.CANCELED,
        R.string.mpsdk_canceled_message,
        R.string.mpsdk_canceled_message
    )

    data object NoInteractionTimeout : PaymentFailureResult(PaymentErrorCode.TIMEOUT,
        R.string.mpsdk_no_interaction_timeout_message,
        R.string.mpsdk_no_interaction_timeout_message)

    /**
     * Reports CANCELED rather than TIMEOUT, so callers branching on the error code treat it like a
     * cancellation, unlike NfcTimeout and NoInteractionTimeout.
     */
    data object ManualCardEntryTimeout : PaymentFailureResult(PaymentErrorCode.CANCELED,
        R.string.mpsdk_manual_card_entry_timeout_message,
        R.string.mpsdk_manual_card_entry_timeout_message)

    data object LocationDisabled : PaymentFailureResult(PaymentErrorCode.LOCATION_SERVICES_DISABLED, R.string.mpsdk_location_services_disabled_message, R.string.mpsdk_location_services_disabled_message)

    /**
     * Unlike most cases, the user message and debug message come from two different resources.
     */
    data object NfcTimeout : PaymentFailureResult(PaymentErrorCode.TIMEOUT,
        R.string.mpsdk_nfc_timeout_message, R.string.mpsdk_nfc_timeout_debug_message)

    data object NotAuthorized : PaymentFailureResult(
        PaymentErrorCode.NOT_AUTHORIZED,
        R.string.mpsdk_not_authorized_message,
        R.string.mpsdk_not_authorized_debug_message
    )

    /**
     * Every subclass reports USAGE_ERROR; the id is kept privately so createDebugMessage can
     * resolve it together with the optional suffix.
     */
    sealed class UsageError(
        @StringRes private val debugMessageResourceId: Int,
        private val additionalDebugString: String? = null
    ) : PaymentFailureResult(PaymentErrorCode.USAGE_ERROR, debugMessageId = debugMessageResourceId) {

        data object NoPermissionLocation : UsageError(debugMessageResourceId = R.string.mpsdk_no_permission_location_debug_message)

        data object PaymentInProgress : UsageError(debugMessageResourceId = R.string.mpsdk_payment_in_progress_debug_message)

        data object MerchantNotOptedIntoOfflineProcessing : UsageError(
            debugMessageResourceId = R.string.mpsdk_merchant_not_opted_into_offline_processing_debug_message
        )

        data object OfflineStoredAmountExceeded : UsageError(debugMessageResourceId = R.string.mpsdk_offline_stored_amount_exceeded_debug_message)

        data object OfflineTransactionAmountExceeded : UsageError(
            debugMessageResourceId = R.string.mpsdk_offline_transaction_amount_exceeded_debug_message
        )

        // The only UsageError case with per-instance data, so it is a class and the
        // caller-supplied string becomes the debug-message suffix.
        class InvalidParameters(additionalDebugString: String) : UsageError(
            debugMessageResourceId = R.string.mpsdk_invalid_network_parameters_debug_message,
            additionalDebugString = additionalDebugString
        )

        // Resolves the resource, then appends a space and the suffix when present: a resource text
        // "Bad params" with suffix "amount" gives "Bad params amount"; a null suffix leaves just
        // "Bad params".
        override fun createDebugMessage(res: Resources) = res.getString(
            debugMessageResourceId
        ) + (additionalDebugString?.let { " $it" } ?: "")
    }
}
