/*
 * Defines the card-payment events raised while a payment runs, as one sealed hierarchy that
 * callers can match exhaustively. Request subtypes carry what the reader needs answered before the
 * payment can continue. Result subtypes end the payment, and the other subtypes report side
 * events. Every event gets a compact log string from asLogString: by default just the class's
 * simple name, and some subtypes override it to add chosen fields.
 */
package com.squareup.cdx.payment

import com.squareup.cardreader.CardDescription
import com.squareup.cardreader.EmvApplication
import com.squareup.cardreader.PaymentAccountType
import com.squareup.cardreader.PaymentFeatureOutput.CardAction
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.StandardPaymentMessage
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.VasLoyaltyResult
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.VasProtocol
import com.squareup.cdx.payment.SwipeEvent.SuccessfulSwipe
import com.squareup.util.ComparableByteArray

/**
 * Events raised while a payment interacts with the card.
 */
sealed interface PaymentInteractionEvent : InteractionEventApi {
  /**
   * A one-line compact string for logging. Include basic non-sensitive details (e.g. card type,
   * result reason).
   */
  fun asLogString(): String = javaClass.simpleName

  /**
   * Returns true if the event represents a terminal state for an EMV payment and we should
   * no longer write data to the card: any [Result] or a fatal error.
   */
  val isTerminal: Boolean
    get() = this is InteractionEvent.FatalError || this is Result

  /**
   * None of the classes declared under Request is a Result, so isTerminal is false for each of
   * them unless a subclass is also an InteractionEvent.FatalError.
   */
  sealed class Request : PaymentInteractionEvent {
    data class ApplicationSelectionRequired(
      val applications: List<EmvApplication>
    ) : Request()

    data class CardActionRequired(
      val cardAction: CardAction,
      val standardMessage: StandardPaymentMessage
    ) : Request() {
      /**
       * Logs only enum names, for example "CardActionRequired[cardAction=X, standardMessage=Y]",
       * built from the default class-name prefix.
       */
      override fun asLogString() = "${super.asLogString()}[cardAction=${cardAction.name}, standardMessage=${standardMessage.name}]"
    }

    data class AccountSelectionRequired(
      val accountTypes: List<PaymentAccountType>,
      val languagePrefs: List<String>,
      val applicationId: String
    ) : Request()

    data class SwipePassthrough(
      val successfulSwipe: SuccessfulSwipe
    ) : Request()

    data object EcrPinRequest : Request()

    /**
     * Both flags default to false, so a plain PinRequest(card) is a required, non-final attempt.
     */
    data class PinRequest(
      val cardDescription: CardDescription,
      val canSkip: Boolean = false,
      val finalPinAttempt: Boolean = false
    ) : Request()

    data class EmvAuthRequest(
      val requestData: List<Byte>,
      val cardPresenceRequired: Boolean,
      val cardDescription: CardDescription,
      val contactless: Boolean
    ) : Request()
  }

  /**
   * Every subclass here is a Result, so isTerminal is true for each of them.
   */
  sealed class Result : PaymentInteractionEvent {
    data class PaymentTerminated(
      val data: List<Byte>,
      val cardDescription: CardDescription?,
      val terminatedReason: TerminatedReason,
      val cardAction: CardAction? = null
    ) : Result() {
      /**
       * Builds a termination with empty data, no card description and the default null cardAction,
       * for cases with only a reason to report.
       */
      constructor(terminatedReason: TerminatedReason) : this(emptyList(), null, terminatedReason)

      /**
       * Appends only the reason, so the data bytes and card description stay out of the log line.
       */
      override fun asLogString() = "${super.asLogString()}[terminatedReason=${terminatedReason.name}]"

      enum class TerminatedReason {
        GenericDecline,
        CallBank,
        Declined,
        TryAgain,
        NotAccepted,
        NfcTimeout,
        VasPaymentError
      }
    }

    data class PaymentApprovedByCard(
        val data: List<Byte>,
        val approvedOffline: Boolean,
        val signatureRequested: Boolean
    ) : Result()

    data class PaymentCompletedBySuccessfulSwipe(
        val successfulSwipe: SuccessfulSwipe,
        val fallbackType: FallbackType
    ) : Result() {
      /**
       * Records which kind of fallback, if any, led to the payment completing by swipe.
       */
      enum class FallbackType {
        Scheme,
        Technical,
        None
      }
    }

    data class VasErrorResponse(
        val vasProtocol: VasProtocol,
        val loyaltyResult: VasLoyaltyResult,
        val merchantLoyaltyData: ByteArray,
        val buyerLoyaltyData: ByteArray
    ) : Result()
    /**
     * Has no override, so its log string is just "PaymentCanceled".
     */
    object PaymentCanceled : Result()
  }

  /**
   * VasResponse is not a Result, so these events leave isTerminal false and the payment can
   * continue.
   */
  sealed interface VasResponse : PaymentInteractionEvent {
    object VasResponsePassSentToBuyer : VasResponse

    data class VasResponseReceivedDataFromBuyer(val buyerLoyaltyData: ComparableByteArray) : VasResponse
  }
  data class CardPresenceChanged(val present: Boolean) : PaymentInteractionEvent {
    /**
     * Produces, for example, "CardPresenceChanged[present=true]".
     */
    override fun asLogString() = "${super.asLogString()}[present=$present]"
  }

  /**
   * Has no override, so the default log string shows only the class name and no pinblock bytes.
   */
  data class EcrPinEncrypted(
    val encryptedPinblock: ByteArray,
    val pseudoPanblock: ByteArray,
    val hmacPinblock: ByteArray
  ) : PaymentInteractionEvent

  object EcrKeyValidationFailed : PaymentInteractionEvent

  data class AccessiblePinTutorialVisibilityChanged(val isDisplayed: Boolean) : PaymentInteractionEvent

  /**
   * Like EcrPinEncrypted, it logs only its class name, which keeps the PAN blocks, ticket and
   * nonce out of logs.
   */
  data class EcrPanEncrypted(
    val encryptedPanblock: ByteArray,
    val encryptionIv: ByteArray,
    val hmacPan: ByteArray,
    val sealedTicket: ByteArray,
    val nonce: Long,
    val pseudoPanblock: ByteArray
  ) : PaymentInteractionEvent
}
