/*
 * Models each stage of the EMV (dip and tap) part of a payment as immutable values that
 * EmvActionFactory swaps. Every InPayment state holds the reader's EmvPaymentInteraction, which
 * the factory carries from one such state to the next, and declares through isCancelable whether
 * cancelling is still allowed. States outside InPayment hold no interaction. Each state logs only
 * its class name, so toLogString never prints card or PIN data.
 */
package com.squareup.sdk.mobilepayments.payment.engine.emv

import com.squareup.cardreader.CardDescription
import com.squareup.cardreader.EmvApplication
import com.squareup.cardreader.PaymentAccountType
import com.squareup.cdx.payment.EmvPaymentInteraction
import com.squareup.cdx.payment.PaymentInteractionEvent.Request.EmvAuthRequest
import com.squareup.container.Loggable
import com.squareup.posencryption.HieroglyphPinData
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.engine.RetryableErrorReason.RetryableNetworkErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.RetryableErrorReason.RetryableReaderErrorReason
import kotlinx.coroutines.Job

/** Where the EMV (dip and tap) part of a payment stands. */
sealed class EmvWorkflowState : Loggable {
  override fun toLogString(): String = javaClass.simpleName

  data class Initializing(val job: Job) : EmvWorkflowState()
  data class WaitingForReaderToReconnect(val reason: Reason) : EmvWorkflowState()
  data class WaitingForSwipesOnly(val reason: Reason) : EmvWorkflowState()

  /** Why the workflow is waiting: a fresh start, a tap that timed out, or a reader error. */
  sealed class Reason {
    data object Started : Reason()
    data object NfcTimedOut : Reason()
    /**
     * The reader error that sent the workflow back to waiting, kept so the wait can show it.
     */
    data class ReaderError(val error: RetryableReaderErrorReason) : Reason()
  }

  /** A payment interaction is running on a reader. */
  sealed class InPayment(
    open val isCancelable: Boolean
  ) : EmvWorkflowState() {
    /**
     * Abstract so each subtype declares it in its own constructor, which data classes need in
     * order to include it in equals and copy.
     */
    abstract val emvPaymentInteraction: EmvPaymentInteraction

    /**
     * The only state that authorizeWithCard acts on.
     */
    data class WaitingForCard(
      val reason: Reason,
      override val emvPaymentInteraction: EmvPaymentInteraction
    ) : InPayment(isCancelable = true)

    data class AuthorizingWithCard(override val emvPaymentInteraction: EmvPaymentInteraction) :
      InPayment(isCancelable = true)

    /** A contactless card asked for strong authentication: the card must be dipped next. */
    data class ScaAwaitingEmvAuthRequestData(
      override val emvPaymentInteraction: EmvPaymentInteraction
    ) : InPayment(isCancelable = true)

    /**
     * This state is not cancelable, and neither are CompletingWithCard, CompletingWithCardOffline
     * and FinishingWithServer, which follow it. Its EmvPayload is a plain class: it has no copy
     * and compares by identity, so EmvActionFactory rebuilds it field by field.
     */
    data class AuthorizingWithServer(
      val payload: EmvPayload,
      val useFallbackIdempotencyKey: Boolean,
      override val emvPaymentInteraction: EmvPaymentInteraction
    ) : InPayment(isCancelable = false) {
      /** What the card gave for the server's authorization. */
      class EmvPayload(
        val card: CardDescription,
        val inputMethod: InputMethod,
        val cardPresenceRequired: Boolean,
        val contactless: Boolean,
        val cardBytes: ByteArray,
        val encryptedPanData: ByteArray? = null,
        val encryptedPinData: HieroglyphPinData? = null
      )
    }

    /**
     * ByteArray fields in a data class compare by reference in equals, so two states holding equal
     * bytes in different arrays are not equal.
     */
    data class CompletingWithCard(
      val authDataFromServer: ByteArray,
      val inputMethod: InputMethod,
      val payment: Payment,
      val issuerRequestsSignature: Boolean,
      val cardPresenceRequired: Boolean,
      override val emvPaymentInteraction: EmvPaymentInteraction
    ) : InPayment(isCancelable = false)

    /**
     * Offline completion keeps the reader's request, since there is no server answer.
     */
    data class CompletingWithCardOffline(
      val emvAuthRequest: EmvAuthRequest,
      override val emvPaymentInteraction: EmvPaymentInteraction
    ) : InPayment(isCancelable = false)

    /**
     * Holds the card's final data for the server and both signature flags, kept apart so approve
     * can report them separately.
     */
    data class FinishingWithServer(
      val autoComplete: Boolean,
      val payment: Payment,
      val emvDataFromReader: ByteArray,
      val issuerRequestsSignature: Boolean,
      val readerRequestsSignature: Boolean,
      override val emvPaymentInteraction: EmvPaymentInteraction
    ) : InPayment(isCancelable = false)

    data class ApplicationSelection(
      val applications: List<EmvApplication>,
      override val emvPaymentInteraction: EmvPaymentInteraction
    ) : InPayment(isCancelable = true)

    data class AccountSelection(
      val accounts: List<PaymentAccountType>,
      override val emvPaymentInteraction: EmvPaymentInteraction
    ) : InPayment(isCancelable = true)

    /**
     * cardDescription may be null, and finalPinAttempt marks the last try the card allows.
     */
    data class PinEntry(
      val cardDescription: CardDescription?,
      val finalPinAttempt: Boolean,
      override val emvPaymentInteraction: EmvPaymentInteraction
    ) : InPayment(isCancelable = true)

    /** An embedded (phone) reader read a tap; its encrypted card number is awaited. */
    data class WaitingForEncryptedEcrPan(
      val emvAuthRequest: EmvAuthRequest,
      override val emvPaymentInteraction: EmvPaymentInteraction
    ) : InPayment(isCancelable = false)

    /**
     * The tapped card needs a PIN, but the encrypted card number is not back yet. handleEcrPanData
     * then moves to EcrPinEntry.
     */
    data class EcrPinRequired(
      val payload: AuthorizingWithServer.EmvPayload,
      override val emvPaymentInteraction: EmvPaymentInteraction
    ) : InPayment(isCancelable = true)

    /** The buyer types the PIN on the phone; [pinDigits] are encrypted by the reader on submit. */
    data class EcrPinEntry(
      val payload: AuthorizingWithServer.EmvPayload,
      val pinDigits: ByteArray,
      val pseudoPanblock: ByteArray,
      override val emvPaymentInteraction: EmvPaymentInteraction
    ) : InPayment(isCancelable = true) {
      // Replaces the data class toString, so the digits, the pseudo panblock and the payload never
      // appear when the state is printed.
      override fun toString() = "EcrPinEntry(pinDigits=<hidden>)"
    }

    /**
     * Not cancelable while the animation plays. Its completion handler sends the payload to the
     * server.
     */
    data class PlayingTapToPayAnimation(
      val payload: AuthorizingWithServer.EmvPayload,
      override val emvPaymentInteraction: EmvPaymentInteraction
    ) : InPayment(isCancelable = false)
  }

  /**
   * Declared beside InPayment but a subtype of it, so every InPayment check in EmvActionFactory
   * also matches it. previousState is the state that retryHandler restores.
   */
  data class RetryableNetworkError(
    val reason: RetryableNetworkErrorReason,
    val previousState: InPayment,
    override val emvPaymentInteraction: EmvPaymentInteraction
  ) : InPayment(isCancelable = true)

  /** The server asked the card for more (a PIN, a verification); its answer goes to the card. */
  data class ActionRequired(
    val authDataFromServer: ByteArray,
    val inputMethod: InputMethod,
    val cardPresenceRequired: Boolean,
    override val emvPaymentInteraction: EmvPaymentInteraction
  ) : InPayment(isCancelable = true)
}
