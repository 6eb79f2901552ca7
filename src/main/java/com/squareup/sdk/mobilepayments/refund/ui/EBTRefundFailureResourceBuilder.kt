/*
 * Maps refund failure reasons to Android string resource IDs for the refund status screens. Fatal
 * reasons give one message ID, and retryable reasons give a title and message pair.
 * RealRefundUiWorkflow calls these while rendering and localizes the results itself. Both mappings
 * are `when` expressions over sealed or enum types, so adding a reason without a branch fails to
 * compile.
 */
package com.squareup.sdk.mobilepayments.refund.ui

import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.refund.engine.RefundEngineOutput
import com.squareup.sdk.mobilepayments.refund.engine.RefundFatalErrorReason
import com.squareup.ui.model.resources.ResourceString

internal object EBTRefundFailureResourceBuilder {

  /** Returns the message resource ID for the given [RefundFatalErrorReason]. */
  fun getEbtMessageStringId(reason: RefundFatalErrorReason): Int =
    when (reason) {
      is RefundFatalErrorReason.Declined -> R.string.mpsdk_refund_declined
      is RefundFatalErrorReason.EbtMaxSwipeFailures -> R.string.mpsdk_ebt_key_max_failed_swipes
      is RefundFatalErrorReason.EbtKeyFetchServerDenied -> R.string.mpsdk_ebt_key_denied_by_server
      is RefundFatalErrorReason.EbtMaxKeyFetchServerErrors ->
        R.string.mpsdk_ebt_key_max_server_errors
      is RefundFatalErrorReason.IllegalEbtCardEntry -> R.string.mpsdk_illegal_ebt_card_entry
      is RefundFatalErrorReason.SdkInternalError -> R.string.mpsdk_sdk_internal_error
      is RefundFatalErrorReason.InvalidRequestError -> R.string.mpsdk_invalid_request_error
    }

  /**
   * Wraps the ID from getEbtMessageStringId without localizing it; the caller applies the buyer
   * locale, as the failed-refund subtitle does.
   */
  fun getEbtStringResource(reason: RefundFatalErrorReason): ResourceString =
    ResourceString(getEbtMessageStringId(reason))

  /** Returns the title and message resource IDs for each [RetryableErrorReason]. */
  fun getEbtRetryableErrorTitleMessagePairIds(
    reason: RefundEngineOutput.Event.RetryableError.RetryableErrorReason
  ): Pair<Int, Int> = when (reason) {
    RefundEngineOutput.Event.RetryableError.RetryableErrorReason.NetworkError ->
      Pair(R.string.network_error_title, R.string.network_error_message)
    RefundEngineOutput.Event.RetryableError.RetryableErrorReason.ServerError ->
      Pair(R.string.server_error_title, R.string.server_error_message)
  }
}
