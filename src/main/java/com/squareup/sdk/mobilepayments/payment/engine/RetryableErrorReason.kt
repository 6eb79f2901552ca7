/*
 * Names each way a payment can stop and still be retried, split into reader problems and network
 * problems. The tree is sealed, so a when over it can cover every case. Each reason writes only
 * its class name to logs.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.container.Loggable
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.FallbackType

/** Why a payment stopped in a way the buyer or seller can retry. */
sealed class RetryableErrorReason : Loggable {
  /**
   * For FailedSwipe this drops fallbackType, so swipes that fail with different fallback types log
   * the same text.
   */
  override fun toLogString(): String = javaClass.simpleName

  /**
   * Reader reasons are also what EmvWorkflowState.Reason.ReaderError carries while the EMV
   * workflow waits for a card or a reader.
   */
  sealed class RetryableReaderErrorReason : RetryableErrorReason() {
    data object InsertionRequired : RetryableReaderErrorReason()
    data class FailedSwipe(val fallbackType: FallbackType) : RetryableReaderErrorReason()
    data object RequestFallbackSwipeScheme : RetryableReaderErrorReason()
    data object RequestFallbackSwipeTechnical : RetryableReaderErrorReason()
    data object RequestReinsertion : RetryableReaderErrorReason()
    data object ContactlessOnlyOneCard : RetryableReaderErrorReason()
    data object ContactlessRequestInsertion : RetryableReaderErrorReason()
    data object ContactlessLimitExceededInsert : RetryableReaderErrorReason()
    data object ContactlessUnlockPhone : RetryableReaderErrorReason()
    data object ContactlessSeePhoneForInstructions : RetryableReaderErrorReason()
    data object ContactlessPresentCardAgain : RetryableReaderErrorReason()
    data object ContactlessPresentAnotherCard : RetryableReaderErrorReason()
    data object ContactlessLimitExceededTryAgain : RetryableReaderErrorReason()
    data object EmbeddedCardReaderLimitExceeded : RetryableReaderErrorReason()
    data object RequestTapFromInsert : RetryableReaderErrorReason()
    data object CardLeftInReaderRequestReinsertion : RetryableReaderErrorReason()
    data object CardRemovedBeforeAuth : RetryableReaderErrorReason()
  }

  /**
   * Network reasons are the only kind that EmvWorkflowState.RetryableNetworkError holds, next to
   * the state it returns to on retry.
   */
  sealed class RetryableNetworkErrorReason : RetryableErrorReason() {
    data object NetworkError : RetryableNetworkErrorReason()
    data object ServerError : RetryableNetworkErrorReason()
  }
}
