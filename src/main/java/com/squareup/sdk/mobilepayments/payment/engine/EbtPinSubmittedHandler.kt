/*
 * Turns a submitted EBT PIN into a server authorization request. The handler acts only when the
 * engine is in AwaitingPinEntry. It encrypts the collected digits through the action factory, then
 * either ends the payment with a fatal error or moves to AuthorizingWithServer carrying the
 * encrypted PIN. In any other state the updater is left untouched and the event is logged under
 * the handler's name.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.cardreader.CardBrand
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason.InvalidHieroglyphKey
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Event
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.FatalError
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload.CardPayload.SwipePayload
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.WorkflowAction

internal class EbtPinSubmittedHandler(
  private val workflowActionFactory: WorkflowActionFactory<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>,
  private val name: String,
  private val factory: PaymentEngineActionFactory
) : (WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater) -> Unit {
  override fun invoke(actionUpdater: WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater) {
        // Only handle the event while awaiting PIN entry; otherwise it is logged as unsafe.
        val updater = WorkflowActionFactory.SafeUpdater(PaymentEngineState.InPayment.AwaitingPinEntry::class.java, actionUpdater)
          .takeIf { it.isSafe }
        if (updater != null) {
          val encryptedPinData = factory.encryptPin(updater.currentState.pinDigits)
          // This runs before the null check, so zeroize is called on the digits held in state
          // whether encryption succeeded or not.
          updater.currentState.pinDigits.zeroize()
          if (encryptedPinData == null) {
            // Encrypting the PIN failed, so the payment ends in a fatal error.
            val error = InvalidHieroglyphKey
            updater.state = FatalError(error, emptyList())
            updater.output = Event.FatalError(error, emptyList(), updater.props.processOffline)
          } else {
            // The cast assumes the awaiting-PIN payload came from a swipe; any other payload type
            // throws ClassCastException here.
            val payload = updater.currentState.payload as SwipePayload
            // On success only the state changes. No output event is emitted, unlike the failure
            // branch, and the card brand is forced to EBT on the copied card.
            updater.state = PaymentEngineState.InPayment.AuthorizingWithServer(
              payload.copy(
                card = payload.card.copy(CardBrand.EBT),
                encryptedPinData = encryptedPinData
              )
            )
          }
        } else {
          workflowActionFactory.logUnsafeEvent(name, actionUpdater.state)
        }
      }
    }
