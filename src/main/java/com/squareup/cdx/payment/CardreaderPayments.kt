package com.squareup.cdx.payment

import com.squareup.cardreaders.Cardreader
import com.squareup.cardreaders.InteractionReadiness
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Money
import io.reactivex.Observable
import kotlinx.coroutines.flow.StateFlow

/** Payments on the app's card readers: their readiness, swipes, and EMV payment interactions. */
interface CardreaderPayments {
  /** The readiness of the readers for each kind of interaction. */
  val readerReadinessStates: StateFlow<InteractionReadiness>

  /** Swipes made outside of an EMV interaction. */
  val swipes: Observable<SwipeEvent>

  /**
   * Starts an EMV payment of [amount] (in the currency's smallest unit) on the ready reader; a [storeAndForward] one is
   * approved offline by the card, to be forwarded later.
   */
  fun startEmvPayment(amount: Long, storeAndForward: Boolean): EmvPaymentInteraction

  /**
   * An e-money (TMN) interaction with a [brand] card on the ready reader: a balance check when
   * [amount] is null, else a payment of [amount]. It starts when subscribed and is canceled when
   * disposed.
   */
  fun startTmnInteraction(brand: Card.Brand, amount: Money?): Observable<TmnPaymentInteractionEvent>
}

/** A running EMV payment: its events, and the buyer's and seller's actions sent to it. */
interface EmvPaymentInteraction {
  val events: Observable<PaymentInteractionEvent>

  /** The reader the payment runs on, null before one is found. */
  val activeReader: Cardreader?

  fun sendAction(action: EmvPaymentInteractionAction)

  /** Hands the server's authorization response to the card. */
  fun processAuthResponse(data: ByteArray) =
    sendAction(EmvPaymentInteractionAction.AuthorizeWithResponseData(data.toList()))

  /** Completes a payment taken offline: the card decides without a server response. */
  fun completeOfflinePayment() = sendAction(EmvPaymentInteractionAction.AuthorizeWithResponseData(emptyList()))

  fun cancel() = sendAction(InteractionAction.Cancel)
}
