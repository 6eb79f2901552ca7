/*
 * Moves the payment engine into server authorization for a given payload and emits a Processing
 * event. Swiped payloads are checked first: if a fallback swipe looks like a gift card and the
 * first-party parameters forbid it, the engine goes to FatalError, emits a matching FatalError
 * event and stops there. Swiped payloads that pass report the converted card and reader type in
 * the Processing event, while every other payload reports NoInfo. When the SafeUpdater is not
 * safe, no state or output changes and only the unsafe event is logged.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.cardreader.brand
import com.squareup.sdk.mobilepayments.cardreader.toV2Card
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ReaderFatalErrorReason.GiftCardNotAllowed
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Event
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload.CardPayload.SwipePayload
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.WorkflowAction

internal class AuthorizeWithServerAction(
  private val workflowActionFactory: WorkflowActionFactory<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>,
  private val name: String,
  private val factory: PaymentEngineActionFactory,
  private val payload: AuthorizingWithServerPayload
) : WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>() {
  override fun Updater.apply() {
    val updater = WorkflowActionFactory.SafeUpdater(PaymentEngineState.InPayment::class.java, this)
      .takeIf { it.isSafe }
    if (updater != null) {
      // requireCreatePaymentProps is an extension made visible by the factory scope, so it must be
      // called inside with(factory).
      val createPaymentProps = with(factory) { updater.requireCreatePaymentProps() }
      var processingInfo: Event.Processing.ProcessingInfo = Event.Processing.ProcessingInfo.NoInfo
      if (payload is SwipePayload) {
        // This is a nullable Boolean, so only an explicit false blocks gift cards; with no
        // first-party parameters it is null and the check below lets the swipe through.
        val allowGiftCard = createPaymentProps.firstPartyParameters?.allowGiftCardInSwipeFallback
        val isPossiblyGiftCard =
          factory.giftCards.isPossiblyGiftCard(
            payload.card.brand,
            payload.card.last4,
            payload.card.name
          )
        // A swipe fallback may not pay with a gift card unless explicitly allowed.
        if (payload.fallbackType != CreatePaymentParameters.FallbackType.NONE &&
          allowGiftCard == false && isPossiblyGiftCard
        ) {
          // The fatal event carries the props' processOffline flag.
          val isProcessOffline = updater.props.processOffline
          updater.state = PaymentEngineState.FatalError(GiftCardNotAllowed)
          updater.setOutput(
            Event.FatalError(GiftCardNotAllowed, processOffline = isProcessOffline)
          )
          // Returning here skips the AuthorizingWithServer transition and the Processing output,
          // leaving FatalError as the final state.
          return
        }

        // Only swipes put card details into the Processing event.
        processingInfo =
          Event.Processing.ProcessingInfo.SwipedCard(payload.card.toV2Card(), payload.readerType)
      }

      updater.state = AuthorizingWithServer(payload)
      updater.setOutput(Event.Processing(processingInfo))
    } else {
      // The raw state is logged, and nothing is set.
      workflowActionFactory.logUnsafeEvent(name, state)
    }
  }
}
