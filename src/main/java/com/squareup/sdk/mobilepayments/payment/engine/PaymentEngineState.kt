package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.cardreader.CardDescription
import com.squareup.cardreader.CardreaderType
import com.squareup.container.Loggable
import com.squareup.posencryption.HieroglyphPinData
import com.squareup.qrpushpayments.PushPaymentType
import com.squareup.qrpushpayments.state.PushPaymentBuyer
import com.squareup.sdk.mobilepayments.core.ErrorDetails
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.ExternalPaymentDetails
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.emoney.EmoneyRequestType
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters

/**
 * These different states represent different states in the payment flow.
 */
internal sealed class PaymentEngineState : Loggable {

  /**
   * Data-class subclasses still generate their own toString, because this override is not final;
   * only the object states and non-data states fall back to the log string.
   */
  override fun toString() = toLogString()

  /**
   * For data-class states hashCode comes from the constructor properties, so equal states log the
   * same suffix. ByteArray properties add their identity hash, not their contents.
   */
  override fun toLogString(): String = "${javaClass.simpleName}@${hashCode()}"

  /**
   * These are states which indicate that a payment is in flight.
   */
  internal sealed class InPayment(
    open val isCancelable: Boolean
  ) : PaymentEngineState() {

    /**
     * Subclasses extend this string rather than replace it, so every in-flight state logs its
     * cancelability.
     */
    override fun toLogString() = "${super.toLogString()}, isCancelable=$isCancelable"

    /**
     * This state represents a payment waiting for an input method to be selected.
     */
    data class WaitingForMethodSelection(val retryableErrorReason: RetryableErrorReason? = null) : InPayment(isCancelable = true)

    /** States in which a payment is being processed for a given input method. */
    internal sealed class Processing(
      override val isCancelable: Boolean
    ) : InPayment(isCancelable) {

      /**
       * Every processing state reports an input method. Most fix it in the class body, so it is
       * left out of equals, hashCode and copy.
       */
      abstract val inputMethod: InputMethod

      /**
       * This represents an EMV transaction that is currently being processed by the accessory.
       */
      data class ProcessingEmv(
        override val inputMethod: InputMethod,
        override val isCancelable: Boolean
      ) : Processing(isCancelable)

      /**
       * This represents a QR transaction that is waiting for the customer to scan and approve/decline.
       */
      data class ProcessingQrPayment(
        val type: PushPaymentType,
        val transactionId: String,
        val buyer: PushPaymentBuyer? = null
      ) : Processing(isCancelable = true) {
        override val inputMethod: InputMethod = InputMethod.QR_SCAN
      }

      /**
       * This represents an EMoney transaction that is currently being processed by the accessory.
       */
      data class ProcessingEmoneyRequest(
        val requestType: EmoneyRequestType,
        val brand: Card.Brand
      ) : Processing(isCancelable = true) {
        override val inputMethod: InputMethod = InputMethod.EMONEY
      }

      /**
       * This represents a manual entry transaction that is currently being processed by the SDK.
       */
      object ProcessingManualEntry : Processing(isCancelable = true) {
        override val inputMethod: InputMethod = InputMethod.MANUAL_ENTRY
      }

      /**
       * This represents a swipe transaction that is currently being processed by the SDK.
       */
      data class ProcessingSwipe(
        val fallbackType: CreatePaymentParameters.FallbackType,
        val card: CardDescription,
        val cardBytes: ByteArray,
        val readerType: CardreaderType
      ) : Processing(isCancelable = false) {
        override val inputMethod: InputMethod = InputMethod.SWIPE
      }

      /**
       * Maps to SQUARE_ACCOUNT and cannot be canceled once started.
       */
      data class ProcessingHouseAccount(
        val paymentSourceToken: String,
        val customerId: String?
      ) : Processing(isCancelable = false) {
        override val inputMethod: InputMethod = InputMethod.SQUARE_ACCOUNT
      }

      data class ProcessingCardOnFile(
          val cardId: String,
          val customerId: String) : Processing(isCancelable = false) {
        override val inputMethod: InputMethod = InputMethod.CARD_ON_FILE
      }

      data class ProcessingExternal(
        val externalPaymentDetails: ExternalPaymentDetails
      ) : Processing(isCancelable = false) {
        override val inputMethod: InputMethod = InputMethod.EXTERNAL
      }

      /**
       * This represents a cash payment transaction that is currently being processed by the SDK.
       */
      data class ProcessingCash(val buyerSuppliedMoney: Money) :
          Processing(isCancelable = false) {
        override val inputMethod: InputMethod = InputMethod.CASH
      }
    }

    /**
     * This represents a payment that is being authorized with the server. It is not cancelable,
     * so no cancel button is displayed.
     */
    data class AuthorizingWithServer(val payload: AuthorizingWithServerPayload) :
        InPayment(isCancelable = false) {

      /**
       * Only the payload's class name is logged, so card descriptions, bytes and tokens stay out
       * of this line.
       */
      override fun toLogString() = "${super.toLogString()}, payload=${payload.javaClass.simpleName}"

      /**
       * Each payload carries its input method so it can be carried on through PIN entry, EBT key
       * fetch or account-type selection.
       */
      sealed class AuthorizingWithServerPayload {
        abstract val inputMethod: InputMethod

        /** Represents a cash payment. */
        data class CashPayload(val buyerSuppliedMoney: Money) : AuthorizingWithServerPayload() {
          override val inputMethod = InputMethod.CASH
        }

        data class HouseAccountPayload(
          val paymentSourceToken: String,
          val customerId: String?) : AuthorizingWithServerPayload() {
          override val inputMethod: InputMethod = InputMethod.SQUARE_ACCOUNT
        }

        data class CardOnFilePayload(
          val cardId: String,
          val customerId: String) : AuthorizingWithServerPayload() {
          override val inputMethod: InputMethod = InputMethod.CARD_ON_FILE
        }

        data class ExternalPayload(
          val externalPaymentDetails: ExternalPaymentDetails) : AuthorizingWithServerPayload() {
          override val inputMethod: InputMethod = InputMethod.EXTERNAL
        }

        /** Represents a payment made with card data. */
        sealed class CardPayload : AuthorizingWithServerPayload() {
          abstract val card: CardDescription
          /**
           * Because this is a ByteArray, the generated equals and hashCode of the data subclasses
           * compare the array by reference. Two payloads with identical bytes are therefore
           * unequal.
           */
          abstract val cardBytes: ByteArray

          /**
           * Represents a payment created by manually typing the card data into the Mobile Payments SDK.
           */
          data class ManualEntryPayload(
            override val card: CardDescription,
            override val cardBytes: ByteArray
          ) : CardPayload() {
            override val inputMethod = InputMethod.MANUAL_ENTRY
          }

          /**
           * Represents a payment from a card that has been swiped on a reader device.
           */
          data class SwipePayload(
            override val card: CardDescription,
            override val cardBytes: ByteArray,
            val fallbackType: CreatePaymentParameters.FallbackType,
            val ebtAccountType: CreatePaymentParameters.EbtAccountType? = null,
            val encryptedPinData: HieroglyphPinData? = null,
            val readerType: CardreaderType
          ) : CardPayload() {
            override val inputMethod = InputMethod.SWIPE
          }
        }
      }
    }

    /**
     * This represents a point in the payment flow where a PIN is awaited before the payment
     * continues.
     */
    data class AwaitingPinEntry(
      val payload: AuthorizingWithServer.AuthorizingWithServerPayload,
      val pinDigits: ByteArray,
      val cardDescription: CardDescription?,
      val canSkip: Boolean,
      val finalPinAttempt: Boolean,
      val requestedByReader: Boolean
    ) : InPayment(isCancelable = true) {

      /**
       * Replaces the generated toString so the PIN digit array never appears in it. toLogString is
       * not overridden here, so the log line shows only class name, hash and cancelability.
       */
      override fun toString(): String {
        return "AwaitingPinEntry(payload=$payload, pinDigits=<hidden>, cardDescription=$cardDescription, canSkip=$canSkip, finalPinAttempt=$finalPinAttempt, requestedByReader=$requestedByReader)"
      }

    }

    /**
     * This represents an intermediate point in the payment flow where a user has opted to enter a
     * PIN for an EBT account but we do not have the encryption key for the PIN block.
     */
    data class FetchingEbtKey(val payload: AuthorizingWithServer.AuthorizingWithServerPayload) :
        InPayment(isCancelable = true) {
      /**
       * Logs only the payload's class name, as in AuthorizingWithServer.
       */
      override fun toLogString() = "${super.toLogString()}, payload=${payload.javaClass.simpleName}"
    }

    /**
     * This represents a retryable network failure that can occur at any point but allows the user
     * to attempt a request that failed.
     */
    data class RetryableNetworkError(
        val reason: RetryableErrorReason.RetryableNetworkErrorReason,
        val previousState: PaymentEngineState) : InPayment(isCancelable = true) {
      /**
       * The prior state's log string is nested in brackets. A chain of retries nests once per
       * level, and each level follows that state's own log rules.
       */
      override fun toLogString() =
          "${super.toLogString()}, reason=${reason.javaClass.simpleName}, previousState=[${previousState.toLogString()}]"
    }

    /**
     * This is a state where a payment is being captured without a card present.
     */
    data class CapturingWithoutCardPresent(val paymentId: String) :
        InPayment(isCancelable = false)

    /**
     * This represents a point in the payment process where a card that supports EBT has been used
     * and an account type is needed to continue processing the payment.
     */
    data class AwaitingEbtAccountTypeEntry(
      val payload: AuthorizingWithServer.AuthorizingWithServerPayload,
      val ebtAccountTypes: List<CreatePaymentParameters.EbtAccountType>
    ) : InPayment(isCancelable = true) {

      /**
       * The offered account types are not logged, only the payload's class name.
       */
      override fun toLogString() = "${super.toLogString()}, payload=${payload.javaClass.simpleName}"
    }
  }

  /** Represents a payment which has been approved by the Mobile Payments API. */
  data class Approved(
    val payment: Payment,
    val previousState: PaymentEngineState,
    val readerRequestsSignature: Boolean,
    val issuerRequestsSignature: Boolean
  ) : PaymentEngineState() {
    /**
     * Only readerRequestsSignature and the previous state are logged. The payment and
     * issuerRequestsSignature are left out.
     */
    override fun toLogString() =
        "${super.toLogString()}, readerRequestsSignature=$readerRequestsSignature, previousState=[${previousState.toLogString()}]"
  }

  /**
   * This represents a fatal error including a contextual error reason and an optional list of
   * [ErrorDetails] which can further classify the error.
   */
  data class FatalError(
    val reason: FatalErrorReason,
    val details: List<ErrorDetails> = emptyList()
  ) : PaymentEngineState() {

    /**
     * The details list is printed with each element's own toString. An empty list prints as "[]".
     */
    override fun toLogString() =
        "${super.toLogString()}, reason=$reason, details=$details"
  }
}
