/*
 * Defines everything the payment engine tells its parent. Events arrive while a payment is still
 * running; a Result ends it with a cancelation and its reason, a finished payment, or, for offline
 * payments, a payload of server requests for the parent to keep. Every output is Loggable and by
 * default logs only its class name, so field values stay out of the text. FatalError and Canceled
 * add their reason to that name.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.cardreader.CardreaderType
import com.squareup.container.Loggable
import com.squareup.protos.connect.v2.CompletePaymentRequest
import com.squareup.protos.connect.v2.CreatePaymentRequest
import com.squareup.protos.connect.v2.SetEmvDataRequest
import com.squareup.sdk.mobilepayments.core.ErrorDetails
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CompletePaymentProperties
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.EmoneyFatalError.EmoneyFatalErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.EmoneyRetryableError.EmoneyRetryableErrorReason

/** What the payment engine tells its parent: events while a payment runs, and its one result. */
internal sealed class PaymentEngineOutput : Loggable {
  /**
   * Example: a Finished output logs as "Finished", whatever payment it holds.
   */
  override fun toLogString(): String = javaClass.simpleName

  sealed class Event : PaymentEngineOutput() {
    data class Processing(val processingInfo: ProcessingInfo) : Event() {
      sealed class ProcessingInfo {
        data object NoInfo : ProcessingInfo()
        /**
         * Sent when a swiped card is being processed, along with the reader model that read it.
         */
        data class SwipedCard(val card: Card, val readerType: CardreaderType) : ProcessingInfo()
      }
    }

    data class FatalError(
      val reason: FatalErrorReason,
      val details: List<ErrorDetails> = emptyList(),
      val processOffline: Boolean
    ) : Event() {
      /**
       * Appends the reason's own log string, giving "FatalError[reason=...]" with no details or
       * offline flag.
       */
      override fun toLogString() = "${super.toLogString()}[reason=${reason.toLogString()}]"
    }

    /**
     * Built by nfcTimeout: inCardNotPresentFlow is true when the timeout comes outside method
     * selection and EMV processing.
     */
    data class NfcTimeout(val inCardNotPresentFlow: Boolean, val offlineMode: Boolean) : Event()

    /** An e-money payment the card paid: it goes on as the [completion] of the payment the server recorded. */
    data class TmnPaymentApproved(val completion: CompletePaymentProperties) : Event()

    /** A reader's answer to a value-added-service (loyalty pass) request. */
    data class ReaderVasResponseReceived(val readerVasResponse: ReaderVasResponse) : Event()
  }

  sealed class Result : PaymentEngineOutput() {
    data class Canceled(
      val reason: CanceledReason,
      val offlineMode: Boolean,
      val details: List<ErrorDetails> = emptyList()
    ) : Result() {
      /**
       * Because reasons print only their class name, a UserCanceledAfterFatalError logs as
       * "Canceled[reason=UserCanceledAfterFatalError]", without its nested reason.
       */
      override fun toLogString() = "${super.toLogString()}[reason=$reason]"

      sealed class CanceledReason {
        /**
         * This replaces the data class toString, so data classes print no field values either.
         */
        override fun toString(): String = javaClass.simpleName

        data object UserCanceled : CanceledReason()
        data object DeveloperCanceled : CanceledReason()
        data object AccountSelectionCanceled : CanceledReason()
        data object ApplicationSelectionCanceled : CanceledReason()
        data object PinEntryCanceled : CanceledReason()
        data class UserCanceledAfterFatalError(val reason: FatalErrorReason) : CanceledReason()
        data object UserCanceledAfterRetryableNetworkError : CanceledReason()
        data object UserCanceledInsteadOfOffline : CanceledReason()
        data object UserCanceledAfterSwipeFailure : CanceledReason()
        data class UserCanceledAfterInvalidParamsError(val details: String) : CanceledReason()
        data object ManualCardEntryTimeout : CanceledReason()
        data object FatalErrorNoInteractionTimeout : CanceledReason()
        data object NonFatalErrorNoInteractionTimeout : CanceledReason()
        data object NoReaderInteractionTimeout : CanceledReason()
        data object NfcTimeout : CanceledReason()
        data class EmoneyUserCanceledAfterRetryableError(val reason: EmoneyRetryableErrorReason) :
          CanceledReason()
        data class EmoneyUserCanceledAfterFatalError(val reason: EmoneyFatalErrorReason) :
          CanceledReason()
      }
    }

    /** The payment ended; [payment] is null when nothing was charged (a balance check). */
    data class Finished(val payment: Payment?) : Result()

    /** A payment taken offline: the request to store now and send when back online. */
    sealed class PaymentPayload : Result() {
      /**
       * The card is nullable because a payment that is not made by card has none.
       */
      data class CreatePaymentPayload(
        val createPaymentRequest: CreatePaymentRequest,
        val inputMethod: InputMethod,
        val card: Card?
      ) : PaymentPayload()

      /**
       * Every EMV payload has both a create request and a non-null card.
       */
      sealed class EmvPayload : PaymentPayload() {
        abstract val createPaymentRequest: CreatePaymentRequest
        abstract val card: Card

        data class ContactlessPayload(
          override val createPaymentRequest: CreatePaymentRequest,
          override val card: Card
        ) : EmvPayload()

        sealed class DipPayload : EmvPayload() {
          /**
           * A dip finished on the reader: it carries both the create request and the completion
           * request.
           */
          data class Completed(
            override val createPaymentRequest: CreatePaymentRequest,
            override val card: Card,
            val completePaymentRequest: CompletePaymentRequest
          ) : DipPayload()

          /**
           * A dip whose capture waits: it carries the EMV data request in place of a completion
           * request.
           */
          data class DelayCapture(
            override val createPaymentRequest: CreatePaymentRequest,
            override val card: Card,
            val setEmvDataRequest: SetEmvDataRequest
          ) : DipPayload()
        }
      }

      /**
       * completeCardNotPresentPaymentOffline builds this payload with only the payment id set.
       */
      data class CompletePaymentPayload(val completePaymentRequest: CompletePaymentRequest) :
        PaymentPayload()
    }
  }
}

/** A reader's answer to a loyalty pass request: the buyer's loyalty data, or null if only sent. */
internal class ReaderVasResponse(val buyerLoyaltyData: ByteArray?)
