/*
 * Handles an EBT account type selection while the engine is in FetchingEbtKey. A payload that is
 * not a swipe fails with InvalidPaymentSource for "EBT Card", set both as the FatalError state and
 * as the emitted event. A swiped payload is rebuilt with the same card, bytes, fallback type and
 * reader type, and the engine moves to AwaitingPinEntry with no output. An unsafe updater only
 * logs.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason.InvalidPaymentSource
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload.CardPayload.SwipePayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AwaitingPinEntry
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.FetchingEbtKey
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.WorkflowAction

internal class EbtAccountTypeSelectedAction(
  private val workflowActionFactory: WorkflowActionFactory<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>,
  private val name: String
) : WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>() {
  override fun Updater.apply() {
    val updater = WorkflowActionFactory.SafeUpdater(FetchingEbtKey::class.java, this)
      .takeIf { it.isSafe }
    if (updater != null) {
      // The cast assumes the current state is FetchingEbtKey, the class this SafeUpdater was built
      // with.
      val selectedPayload = (updater.currentState as FetchingEbtKey).payload
      // Only swiped cards can be charged as EBT.
      val initialPayload = selectedPayload as? SwipePayload
      if (initialPayload == null) {
        // The state and the event use the same reason and an empty list, and the event also
        // carries the props' processOffline flag.
        updater.state = PaymentEngineState.FatalError(InvalidPaymentSource("EBT Card"), emptyList())
        updater.setOutput(PaymentEngineOutput.Event.FatalError(InvalidPaymentSource("EBT Card"), emptyList(),
            updater.props.processOffline))
      } else {
        // The action takes no account-type argument, so every accepted swipe gets EBT_FOOD. It is
        // paired with an empty byte array, the original card and three false flags, and no event
        // is emitted.
        updater.state = AwaitingPinEntry(
            SwipePayload(
              initialPayload.card,
              initialPayload.cardBytes,
              initialPayload.fallbackType,
              CreatePaymentParameters.EbtAccountType.EBT_FOOD,
              readerType = initialPayload.readerType
            ),
            ByteArray(0),
            initialPayload.card,
            false,
            false,
            false
        )
      }
    } else {
      // Logs the unsafe event; the state is left unchanged.
      workflowActionFactory.logUnsafeEvent(name, state)
    }
  }
}
