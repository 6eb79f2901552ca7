/*
 * Starts a payment made outside the card reader once that method is chosen. While in
 * WaitingForMethodSelection, the event value is read as ExternalPaymentDetails and the props
 * decide the route. Offline mode hands an ExternalPayload to the factory's offline sender, while
 * online mode moves straight to ProcessingExternal. In any other state nothing changes and the
 * event is logged.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.ExternalPaymentDetails
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Event
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingExternal
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.WorkflowAction

internal class ExternalEntryFlowHandler(
  private val workflowActionFactory: WorkflowActionFactory<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>,
  private val name: String,
  private val factory: PaymentEngineActionFactory
) : (WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater, Any?) -> Unit {
  override fun invoke(
      actionUpdater: WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater,
      eventValue: Any?
  ) {
        // Only handle the event while waiting for method selection; otherwise it is logged as unsafe.
        val updater = WorkflowActionFactory.SafeUpdater(PaymentEngineState.InPayment.WaitingForMethodSelection::class.java, actionUpdater)
          .takeIf { it.isSafe }
        if (updater != null) {
          // The cast throws if the event value is null or is not ExternalPaymentDetails.
          val externalDetails = eventValue as ExternalPaymentDetails
          if (updater.props.processOffline) {
            // Null is passed as the card argument, and this branch itself sets neither state nor
            // output.
            factory.sendOfflinePaymentPayload(
                updater,
                AuthorizingWithServerPayload.ExternalPayload(
                    externalDetails
                ),
                InputMethod.EXTERNAL,
                null
            )
          } else {
            // The output announces processing with no extra info, and the state switch follows on
            // the same updater.
            updater.output = Event.Processing(Event.Processing.ProcessingInfo.NoInfo)
            updater.state = ProcessingExternal(externalDetails)
          }
        } else {
          workflowActionFactory.logUnsafeEvent(name, actionUpdater.state)
        }
      }
    }
