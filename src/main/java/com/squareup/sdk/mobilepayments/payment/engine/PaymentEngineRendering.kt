/*
 * Defines every state a payment engine can publish to its UI as a subtype of one sealed class. A
 * renderer matches on the subtype and reads its data; interactive states also carry lambdas that
 * send buyer input back to the engine (cancel, retry, selection, PIN digits, animation done),
 * while Success and Canceled carry only results. Each state exposes alternateMethods. Only
 * Starting, ManualEntryInProgress, RetryableError and EmoneyRetryableError take that list from
 * their creator; every other state fixes it to empty. Nested sealed reason types let one error or
 * processing state cover many causes without new screen states.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import android.graphics.Bitmap
import com.squareup.cardreader.CardDescription
import com.squareup.cardreader.CardInfo
import com.squareup.cardreader.TmnMessage
import com.squareup.cardreader.TmnTransactionResult
import com.squareup.qrpushpayments.DigitalWallet
import com.squareup.qrpushpayments.PushPaymentType
import com.squareup.qrpushpayments.state.PushPaymentBuyer
import com.squareup.sdk.mobilepayments.cardreader.CardEntryMethod
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.CardOnFileEntryMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.CashEntryMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.ExternalEntryMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.HouseAccountEntryMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.ManualEntryAuthorizationMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.ManualEntryMethodTag.ManualCreditCardTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.QrScanAuthorizationMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.QrScanMethodTag.CashAppQrTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.QrScanMethodTag.PayPayQrTag
import com.squareup.sdk.mobilepayments.payment.AdditionalPaymentMethod
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Card.Brand
import com.squareup.sdk.mobilepayments.payment.ExternalPaymentDetails
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import kotlinx.coroutines.flow.Flow

/**
 * Sealed, so a `when` over renderings must cover every subtype listed here; adding a state breaks
 * exhaustive matches until they handle it.
 */
internal sealed class PaymentEngineRendering {

    /**
     * Other payment methods to offer beside the current flow. A renderer can list them and call
     * their trigger lambdas, and each state decides whether the list may be non-empty.
     */
    abstract val alternateMethods: List<PaymentMethod>

    /**
     * tag says which method this is, and availableOffline is true only for RecordCashPayment and
     * RecordExternalTender. Every other subtype passes false.
     */
    sealed class PaymentMethod(
        val tag: InternalPaymentMethodTag,
        val availableOffline: Boolean
    ) {
        // Unlike the QR, cash, external, card-on-file and house-account subtypes, which fix their
        // tag, ManualEntry and ManualEntryAuthorization take a tag from the creator. The
        // constructor type narrows which tag kind is accepted.
        class ManualEntry(
            tag: ManualCreditCardTag,
            val trigger: () -> Unit
        ) : PaymentMethod(tag, false)

        // trigger hands the engine a Card together with a raw byte array; the bytes are passed
        // through without interpretation here.
        class ManualEntryAuthorization(
            tag: ManualEntryAuthorizationMethodTag,
            val trigger: (Card, ByteArray) -> Unit
        ) : PaymentMethod(tag, false)

        // PayPayQrScan and CashAppQrScan have the same trigger shape and differ only in their
        // fixed tag, so matching on tag or on class tells them apart.
        class PayPayQrScan(
            val trigger: (AdditionalPaymentMethod.Type) -> Unit
        ) : PaymentMethod(PayPayQrTag, false)

        class CashAppQrScan(
            val trigger: (AdditionalPaymentMethod.Type) -> Unit
        ) : PaymentMethod(CashAppQrTag, false)

        // Receives a PushPaymentBuyer rather than a payment type, so it is invoked after a buyer
        // is known, not to start a scan.
        class QrCodeAuthorization(
            val trigger: (PushPaymentBuyer) -> Unit
        ) : PaymentMethod(QrScanAuthorizationMethodTag, false)

        // The cash amount is supplied by whoever invokes trigger; this state does no validation of
        // it.
        class RecordCashPayment(
            val trigger: (Money) -> Unit
        ) : PaymentMethod(CashEntryMethodTag, true)

        class RecordExternalTender(
            val trigger: (ExternalPaymentDetails) -> Unit
        ) : PaymentMethod(ExternalEntryMethodTag, true)

        // The customerID and cardID names are labels only: both are String, so swapped arguments
        // still compile. Keep the order when calling.
        class RecordCardOnFilePayment(
            val trigger: (customerID: String, cardID: String) -> Unit
        ) : PaymentMethod(CardOnFileEntryMethodTag, false)

        // Same shape as RecordCardOnFilePayment; the two String arguments are positional and the
        // compiler does not check their order.
        class RecordHouseAccountPayment(
            val trigger: (customerID: String, houseAccountCredential: String) -> Unit
        ) : PaymentMethod(HouseAccountEntryMethodTag, false)
    }

    /**
     * cardEntryMethods is a Flow, so the set of accepted entry methods can change while this state
     * stays on screen, and the renderer must collect it. As data class fields, the lambdas and the
     * Flow compare by reference, so a fresh instance with new lambdas is never equal to the old
     * one.
     */
    data class Starting(
        val cancelHandler: () -> Unit,
        val restartNfcHandler: () -> Unit,
        val cardEntryMethods: Flow<Set<CardEntryMethod>>,
        override val alternateMethods: List<PaymentMethod>
    ) : PaymentEngineRendering()

    /**
     * resultHandler takes the shadow.com.squareup.Card type, which is not the payment Card
     * imported above, plus a Boolean, and reports the manual entry back to the engine.
     */
    data class ManualEntryInProgress(
        val cancelHandler: () -> Unit,
        val resultHandler: (shadow.com.squareup.Card, Boolean) -> Unit,
        override val alternateMethods: List<PaymentMethod>
    ) : PaymentEngineRendering()

  /**
   * cancelHandler defaults to null, so creators may omit it; a renderer must handle a Processing
   * state that offers no cancel action.
   */
  data class Processing(
    val reason: ProcessingReason,
    val cancelHandler: (() -> Unit)? = null
  ) : PaymentEngineRendering() {
    /**
     * Computed getter rather than stored value; each read returns an empty list, so equality of
     * Processing states rests only on reason and cancelHandler.
     */
    override val alternateMethods: List<PaymentMethod>
      get() = emptyList()

    /**
     * Says why the engine is busy, so one Processing screen can show different text. Subtypes with
     * data carry what that text needs, such as the card or QR details.
     */
    sealed class ProcessingReason {
      data class LoadingQrCode(val pushPaymentType: PushPaymentType) : ProcessingReason()
      data class ProcessingQrCodePayment(val qrPaymentDetails: QrPaymentDetails) : ProcessingReason()

      data object FetchingEbtKey : ProcessingReason()
      data object ReadingCard : ProcessingReason()
      data object ProcessingPayment : ProcessingReason()
      data class ProcessingCard(
        val card: Card
      ) : ProcessingReason()

      // card is nullable, so a renderer must cope with authorizing before any card description is
      // available. cardPresenceRequired is passed through as given.
      data class Authorizing(
        val card: CardDescription?,
        val inputMethod: InputMethod,
        val cardPresenceRequired: Boolean
      ) : ProcessingReason()

      // Groups the emoney processing stages under one parent so a renderer can match them all with
      // a single branch and still tell them apart.
      sealed class ProcessingEmoney : ProcessingReason() {
        data object AuthorizingEmoneyProcessing : ProcessingEmoney()
        data object OnlineEmoneyProcessing : ProcessingEmoney()
        data object CheckingBalanceEmoneyProcessing : ProcessingEmoney()
        data class GenericEmoneyProcessing(val brand: Card.Brand) : ProcessingEmoney()
      }
    }
  }


    /**
     * Offers only cancel, with no retry handler, in contrast to RetryableError.
     */
    internal data class FatalError(
        val reason: FatalErrorReason,
        val cancelHandler: () -> Unit
    ) : PaymentEngineRendering() {
        override val alternateMethods = emptyList<PaymentMethod>()
    }

    /**
     * Emoney counterpart of FatalError: cancel only, no retry, and no alternate methods.
     */
    internal data class EmoneyFatalError(
        val reason: EmoneyFatalErrorReason,
        val cancelHandler: () -> Unit
    ) : PaymentEngineRendering() {
        override val alternateMethods = emptyList<PaymentMethod>()

        sealed class EmoneyFatalErrorReason {
            // The two data-carrying reasons hold a Money balance for display; the rest are objects
            // with nothing to show beyond their kind.
            data class MiryoCurrentBalanceMessage(val balance: Money) : EmoneyFatalErrorReason()
            data class NoValidReaderConnectedInMiryo(val previousBalance: Money) : EmoneyFatalErrorReason()

            data object UnsupportedCheckBalanceState : EmoneyFatalErrorReason()
            data object UnsupportedCheckBalanceCardBrand : EmoneyFatalErrorReason()
            data object UnsupportedPaymentProcessingState : EmoneyFatalErrorReason()
            data object ServerAuthError : EmoneyFatalErrorReason()
            data object CardReaderRemoved : EmoneyFatalErrorReason()
            /** The reader lost a card write's result (miryo); the payment's outcome is unknown. */
            data object Miryo : EmoneyFatalErrorReason()
        }
    }

    /**
     * retryHandler defaults to a no-op, so a creator that omits it yields a retry action that does
     * nothing when invoked.
     */
    internal data class RetryableError(
        val reason: RetryableErrorReason,
        val cancelHandler: () -> Unit,
        val retryHandler: () -> Unit = {},
        override val alternateMethods: List<PaymentMethod>
    ) : PaymentEngineRendering()


    /**
     * Unlike RetryableError, cancelHandler is nullable with no default, so each creator must pass
     * it or pass null explicitly, and a renderer must handle its absence.
     */
    data class EmoneyRetryableError(
        val reason: EmoneyRetryableErrorReason,
        val cancelHandler: (() -> Unit)?,
        val retryHandler: () -> Unit = {},
        override val alternateMethods: List<PaymentMethod>
    ) : PaymentEngineRendering() {

        sealed class EmoneyRetryableErrorReason {
            /**
             * Every reason carries brand and isCheckBalance, so one error screen can be worded per
             * card brand and per flow (balance check or payment) without matching each subclass.
             */
            abstract val brand: Card.Brand
            abstract val isCheckBalance: Boolean

            /**
             * Among the retryable reasons, only this one, HasNotAttemptedMiryo and
             * HasAttemptedMiryo carry a Money value; the others carry just brand and flow.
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

  /**
   * Represents a successful source selection.
   */
  public sealed class Success : PaymentEngineRendering() {
    /**
     * Stored empty list shared by every Success subtype; success screens never offer alternate
     * methods.
     */
    override val alternateMethods: List<PaymentMethod> = emptyList()

    /**
     * card is the payment-layer Card, not the shadow Card used by ManualEntryInProgress.
     */
    public data class CardSuccess(
      /**
       * Card used for the payment.
       */
      public val card: Card,
    ) : Success()

    /**
     * Payment method used to represent payments with cash.
     */
    public data class CashSuccess(
      /**
       * Amount supplied by the buyer.
       */
      public val buyerSuppliedMoney: Money,
      /**
       * Calculated amount to return to the buyer.
       */
      public val changeBackMoney: Money,
    ) : Success()

    /**
     * Payment method used to represent payments that occurred outside of the current payment engine.
     */
    public data object ExternalSuccess : Success()

    /**
     * Payment method used to represent a successful card transaction that used a card on file.
     */
    public data object CardOnFileSuccess : Success()

    /**
     * The only Success subtype holding a callback. The renderer must invoke completeHandler when
     * done showing the balance, since nothing else here carries that signal back.
     */
    public data class EmoneyCheckBalanceSuccess(
      /**
       * Balance remaining on the e-money card at the time of check.
       */
      public val balance: Money,
      /**
       * Handler to call on completion.
       */
      public val completeHandler: () -> Unit,
    ) : Success()

    /**
     * Payment method used to represent successful e-money payments.
     */
    public data class EmoneyPaymentProcessingSuccess(
      /**
       * Type of e-money card scanned.
       */
      public val brand: Card.Brand,
      /**
       * Balance remaining on the e-money card at the time of payment.
       */
      public val balance: Money?,
    ) : Success()

    /**
     * Payment method used to represent successful Miryo e-money payments.
     */
    public data class EmoneyMiryoPaymentProcessingSuccess(
      /**
       * Type of e-money card scanned.
       */
      public val brand: Card.Brand,
      /**
       * Balance remaining on the e-money card at the time of payment.
       */
      public val balance: Money?,
    ) : Success()

    /**
     * Shares QrPaymentDetails with Processing.ProcessingQrCodePayment, so the same wallet details
     * appear while processing and on success.
     */
    public data class WalletSuccess(
      /**
       * QR payment details for wallet transactions.
       */
      public val qrPaymentDetails: QrPaymentDetails,
    ) : Success()

    /**
     * Payment method used to represent a successful House account transaction.
     */
    public data object HouseAccountSuccess : Success()
  }

  /**
   * Represents a canceled source selection.
   */
  public data object Canceled : PaymentEngineRendering() {
    override val alternateMethods: List<PaymentMethod> = emptyList()
  }


  /**
   * Lists option labels as plain strings and reports the buyer's choice back through
   * selectionHandler as an Int; cancelHandler ends the selection instead.
   */
  data class ApplicationSelectionInProgress(
    val options: List<String>,
    val cancelHandler: () -> Unit,
    val selectionHandler: (Int) -> Unit
  ) : PaymentEngineRendering() {
    override val alternateMethods: List<PaymentMethod> = emptyList()
  }

  /**
   * Same shape as ApplicationSelectionInProgress, but the options are typed AccountType values
   * rather than strings.
   */
  data class AccountSelectionInProgress(
    val options: List<AccountType>,
    val cancelHandler: () -> Unit,
    val selectionHandler: (Int) -> Unit
  ) : PaymentEngineRendering() {
    enum class AccountType { DEFAULT, SAVINGS, DEBIT, CREDIT }

    override val alternateMethods: List<PaymentMethod> = emptyList()
  }

  /**
   * The PIN is never held in this state. Each digit goes to the engine through digitHandler, clear
   * and submit are separate calls, and finalPinAttempt lets the UI warn that this is the last try.
   * cardInfo may be null, so a renderer must not rely on it.
   */
  data class PinEntryInProgress(
    val cardInfo: CardInfo?,
    val cancelHandler: () -> Unit,
    val clearHandler: () -> Unit,
    val digitHandler: (Int) -> Unit,
    val submitHandler: () -> Unit,
    val finalPinAttempt: Boolean
  ) : PaymentEngineRendering() {
    override val alternateMethods: List<PaymentMethod> = emptyList()
  }

  /**
   * Carries a list of CreatePaymentParameters.EbtAccountType choices and reports a pick through
   * selectionHandler as an Int.
   */
  data class EbtAccountTypeEntryInProgress(
    val cancelHandler: () -> Unit,
    val selectionHandler: (Int) -> Unit,
    val ebtAccountType: List<CreatePaymentParameters.EbtAccountType>
  ) : PaymentEngineRendering() {
    override val alternateMethods: List<PaymentMethod> = emptyList()
  }

  /**
   * Every emoney state shares this stored empty alternateMethods.
   */
  sealed class Emoney : PaymentEngineRendering() {
    override val alternateMethods: List<PaymentMethod> = emptyList()

    data class StartingEmoney(val brand: Brand) : Emoney()

    /**
     * Reuses EmoneyRetryableError's reason type, so a retap prompt can show the same cause as the
     * error screen. Only CheckBalanceRetap, CheckBalanceReadyForTap and PaymentReadyForTap offer
     * cancel; PaymentRetap, StartingEmoney and MiryoReadyForTap do not.
     */
    data class CheckBalanceRetap(
      val brand: Brand,
      val errorReason: EmoneyRetryableError.EmoneyRetryableErrorReason,
      val cancelHandler: () -> Unit
    ) : Emoney()

    data class PaymentRetap(
      val brand: Brand,
      val errorReason: EmoneyRetryableError.EmoneyRetryableErrorReason,
    ) : Emoney()

    data class CheckBalanceReadyForTap(
      val brand: Brand,
      val cancelHandler: () -> Unit
    ) : Emoney()

    data class PaymentReadyForTap(val brand: Brand, val cancelHandler: () -> Unit) :
      Emoney()

    data class MiryoReadyForTap(val brand: Brand) : Emoney()

    data object Canceling : Emoney()
  }


  /**
   * Equality includes the Bitmap, which Android compares by identity, so two QrDisplay values for
   * the same code differ unless they share the Bitmap object. expiresAt is a raw Long passed
   * through unchanged.
   */
  data class QrDisplay(
    val image: Bitmap,
    val pushPaymentType: PushPaymentType,
    val expiresAt: Long,
    val cancelHandler: () -> Unit
  ) : PaymentEngineRendering() {
    override val alternateMethods = emptyList<PaymentMethod>()
  }

  /**
   * Sealed interface so both processing and success states can carry wallet details; Unknown is a
   * data object used when neither a wallet nor a cash tag applies.
   */
  sealed interface QrPaymentDetails {
    data class MultiQrCode(val wallet: DigitalWallet) : QrPaymentDetails

    data class CashApp(val cashTag: String): QrPaymentDetails
    data object Unknown: QrPaymentDetails
  }

  /**
   * The renderer must call animationCompleteHandler when the animation ends; cancelHandler is the
   * separate way out while it plays.
   */
  data class TapToPayAnimating(
    val animationCompleteHandler: () -> Unit,
    val cancelHandler: () -> Unit
  ) : PaymentEngineRendering() {
    override val alternateMethods = emptyList<PaymentMethod>()
  }
}
