package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.cardreader.TmnMessage
import com.squareup.cardreader.TmnTransactionResult
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Money

/**
 * Abstract rather than sealed, so renderings may be declared elsewhere and a `when` over them
 * needs an else branch.
 */
abstract class PaymentEngineRendering {

  /**
   * An error that has occurred during an E-money transaction and can potentially be retried.
   */
  class EmoneyRetryableError : PaymentEngineRendering() {

    /**
     * Sealed, so the six reasons below are the complete set and a `when` over a reason can be
     * exhaustive without an else branch. Adding a reason breaks such `when` expressions until they
     * handle it.
     */
    sealed class EmoneyRetryableErrorReason {
      abstract val brand: Card.Brand
      /**
       * Every reason carries this flag, so handlers can tell a check balance from a payment
       * without matching on the subtype.
       */
      abstract val isCheckBalance: Boolean

      /**
       * Polling for the result of an emoney check balance or payment timed out.
       */
      data class EmoneyCheckBalancePollingTimeout(
        override val brand: Card.Brand,
        override val isCheckBalance: Boolean
      ) : EmoneyRetryableErrorReason()

      /**
       * Other retryable errors that can occur while an emoney check balance or payment
       * is taking place.
       */
      data class EmoneyOtherMessage(
        override val brand: Card.Brand,
        override val isCheckBalance: Boolean,
        val message: TmnMessage?,
        val transactionResult: TmnTransactionResult?,
      ) : EmoneyRetryableErrorReason()

      /**
       * The balance the emoney card shows is malformed.
       */
      data class EmoneyMalformedBalance(
        override val brand: Card.Brand,
        override val isCheckBalance: Boolean
      ) : EmoneyRetryableErrorReason()

      /**
       * A network error has occurred.
       */
      data class EmoneyNetworkError(
        override val brand: Card.Brand,
        override val isCheckBalance: Boolean,
      ) : EmoneyRetryableErrorReason()

      /**
       * A retryable error raised before a miryo has been attempted, carrying the
       * [previousBalance] of the card.
       */
      data class HasNotAttemptedMiryo(
        override val brand: Card.Brand,
        override val isCheckBalance: Boolean,
        val previousBalance: Money,
      ) : EmoneyRetryableErrorReason()

      /**
       * A retryable error raised after a miryo has been attempted, carrying the
       * [previousBalance] of the card.
       */
      data class HasAttemptedMiryo(
        override val brand: Card.Brand,
        override val isCheckBalance: Boolean,
        val previousBalance: Money,
      ) : EmoneyRetryableErrorReason()
    }
  }
}
