package com.squareup.cdx.payment

import com.squareup.cardreader.TmnMessage
import com.squareup.cardreader.TmnTransactionResult
import com.squareup.sdk.mobilepayments.payment.Money
import io.reactivex.Observable

/** Events raised while an e-money (TMN) payment interacts with the card. */
sealed interface TmnPaymentInteractionEvent : InteractionEventApi {
  sealed class Request : TmnPaymentInteractionEvent {
    /** The reader asks to show [message]; [balance] is the card's balance when it reports one. */
    data class DisplayRequest(val message: TmnMessage, val balance: Money?) : Request()

    /** The reader asks the server to authorize [data]. */
    data class AuthRequest(val data: List<Byte>) : Request()
  }

  sealed class Result : TmnPaymentInteractionEvent {
    sealed class TerminalResult : Result() {
      object TmnPaymentCanceled : TerminalResult()
      /** [paymentId]: the payment the server recorded for a paid payment. */
      data class TmnPaymentComplete(val transactionResult: TmnTransactionResult, val paymentId: String? = null) : TerminalResult()
      data class NetworkError(val message: TmnMessage?) : TerminalResult()
    }

    /** The card write could not be confirmed (result unknown, "miryo"). */
    object MiryoResult : Result()
  }

  /** The reader started writing to the card. */
  object CardWriteStarted : TmnPaymentInteractionEvent
}

/** A running e-money payment on a reader. */
interface TmnPaymentInteraction {
  val events: Observable<TmnPaymentInteractionEvent>
}
