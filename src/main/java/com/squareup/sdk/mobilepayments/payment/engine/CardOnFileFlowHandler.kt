/*
 * Handles a request to charge a saved card for a customer, called with an updater, a card id and a
 * customer id. It logs an analytics event first, then validates the request and either moves to
 * ProcessingCardOnFile or to a FatalError state. A fatal error also emits a FatalError event,
 * while the success path emits no output. The customer check runs before the card-id check, so a
 * request failing both reports CustomerIdMismatch. When the SafeUpdater is not safe, only the
 * unsafe event is logged.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason.CustomerIdMismatch
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason.InvalidPaymentSource
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingCardOnFile
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.WaitingForMethodSelection
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.WorkflowAction

internal class CardOnFileFlowHandler(
  private val workflowActionFactory: WorkflowActionFactory<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>,
  private val name: String,
  private val factory: PaymentEngineActionFactory
) : (WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater, String, String) -> Unit {
  override fun invoke(
    actionUpdater: WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater,
    cardId: String,
    customerId: String
  ) {
    WorkflowActionFactory.SafeUpdater(WaitingForMethodSelection::class.java, actionUpdater)
      .takeIf { it.isSafe }
      ?.apply {
        // The analytics event is logged before validation, so rejected attempts are recorded too.
        factory.analytics.logEvent(
          PaymentEngineActionEvent.ChargeCardOnFileEvent(
            cardId,
            customerId,
          )
        )

        // The cast requires CreatePaymentProperties props and throws ClassCastException for any
        // other props type.
        val propsCustomerId =
          (props as PaymentEngineProperties.CreatePaymentProperties).apiParameters.customerId
        // Only card-on-file ids with a known prefix are accepted as a payment source.
        state =
          when {
            // A null customer id in the props accepts any caller id; props "C1" with argument "C2"
            // gives CustomerIdMismatch("C1", "C2").
            propsCustomerId != null && customerId != propsCustomerId ->
              PaymentEngineState.FatalError(CustomerIdMismatch(propsCustomerId, customerId))

            // For example "ccof:abc" and "icard-9" pass, while "card-1" gives
            // InvalidPaymentSource("card-1").
            !cardId.startsWith("ccof:") && !cardId.startsWith("icard-") ->
              PaymentEngineState.FatalError(InvalidPaymentSource(cardId))

            else ->
              ProcessingCardOnFile(cardId, customerId)
          }

        (state as? PaymentEngineState.FatalError)?.let { fatalError ->
          setOutput(
            PaymentEngineOutput.Event.FatalError(
              fatalError.reason,
              processOffline = props.processOffline
            )
          )
        }
      } ?: workflowActionFactory.logUnsafeEvent(name, actionUpdater.state)
  }
}
