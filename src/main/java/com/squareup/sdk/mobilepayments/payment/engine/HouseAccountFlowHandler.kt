/*
 * Validates and starts a house account charge chosen at method selection. The first event value is
 * the payment source token and the second an optional customer id. The charge is logged to
 * analytics, then checked against the create-payment props and the token format, and the outcome
 * selects either a fatal error or ProcessingHouseAccount. Outside WaitingForMethodSelection
 * nothing changes and the event is logged.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineActionEvent.ChargeHouseAccountEvent
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.FatalError
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingHouseAccount
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.WorkflowAction

internal class HouseAccountFlowHandler(
    private val workflowActionFactory: WorkflowActionFactory<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>,
  private val name: String,
  private val factory: PaymentEngineActionFactory

) : (WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater, Any?, Any?) -> Unit {
  override fun invoke(
      actionUpdater: WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater,
      eventValue1: Any?,
      eventValue2: Any?
  ) {
        // Only handle the event while waiting for method selection; otherwise it is logged as unsafe.
        val updater = WorkflowActionFactory.SafeUpdater(PaymentEngineState.InPayment.WaitingForMethodSelection::class.java, actionUpdater)
          .takeIf { it.isSafe }
        if (updater != null) {
          val customerId = eventValue2 as String?
          val paymentSourceToken = eventValue1 as String
          // Logging happens before any check, so rejected charges are recorded too.
          factory.analytics.logEvent(
              ChargeHouseAccountEvent(paymentSourceToken, customerId))
          val createPaymentProps = factory.requireCreatePaymentProps(updater)
          val propsCustomerId = createPaymentProps.apiParameters.customerId

          updater.state = when {
            // This is checked only when the props name a customer, and a null event customer id
            // then counts as a mismatch. For example, props "c1" with event null fails, while null
            // props skip this check. It is tested before the token, so a request failing both
            // reports the mismatch.
            propsCustomerId != null && customerId != propsCustomerId ->
              FatalError(
                FatalErrorReason.ClientFatalErrorReason.CustomerIdMismatch(
                  propsCustomerId,
                  customerId
                )
              )
            // For example, "saof:123" passes and "abc" is rejected.
            paymentSourceToken.startsWith("saof:").not() ->
              FatalError(FatalErrorReason.ClientFatalErrorReason.InvalidPaymentSource(paymentSourceToken))
            else ->
              ProcessingHouseAccount(
                  paymentSourceToken,
                  customerId
              )
          }
        } else {
          workflowActionFactory.logUnsafeEvent(name, actionUpdater.state)
        }
      }
    }
