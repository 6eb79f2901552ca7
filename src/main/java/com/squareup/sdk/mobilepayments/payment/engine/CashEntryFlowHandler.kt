/*
 * Starts a cash payment for a given Money amount, but only from WaitingForMethodSelection. When
 * the props ask for offline processing, it builds CreatePaymentParameters from the props, the card
 * reader payments and cash source data, and passes them to sendOfflinePaymentPayload with
 * InputMethod.CASH. This handler itself sets no state or output on that path. Online, it emits a
 * Processing event with no info and moves to ProcessingCash holding the amount. An unsafe updater
 * only logs.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Event
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingCash
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.WaitingForMethodSelection
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.WorkflowAction

internal class CashEntryFlowHandler(
  private val workflowActionFactory: WorkflowActionFactory<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>,
  private val name: String,
  private val factory: PaymentEngineActionFactory
) : (WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater, Money) -> Unit {
  override fun invoke(
    actionUpdater: WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater,
    money: Money
  ) {
    WorkflowActionFactory.SafeUpdater(WaitingForMethodSelection::class.java, actionUpdater)
      .takeIf { it.isSafe }
      ?.apply {
        // These props supply the processOffline flag and feed the offline parameter builder.
        val createPaymentProps = with(factory) { requireCreatePaymentProps() }
        if (createPaymentProps.processOffline) {
          val parameters = CreatePaymentParameterFactory.toCreatePaymentParameters(
            createPaymentProps,
            factory.cardreaderPayments,
            CreatePaymentParameters.SourceDataParameters.forCash(money)
          )
          // Any state or output on the offline path comes from sendOfflinePaymentPayload, which
          // with(factory) runs against this SafeUpdater.
          with(factory) { sendOfflinePaymentPayload(parameters, InputMethod.CASH, null) }
        } else {
          // The event is emitted before the state is set, but both apply within the same action.
          setOutput(Event.Processing(Event.Processing.ProcessingInfo.NoInfo))
          state = ProcessingCash(money)
        }
      } ?: workflowActionFactory.logUnsafeEvent(name, actionUpdater.state)
  }
}
