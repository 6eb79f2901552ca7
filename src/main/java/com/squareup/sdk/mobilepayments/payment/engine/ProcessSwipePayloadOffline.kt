/*
 * Sends a swipe payload down the offline payment path once swipe processing produces output. The
 * payload is fixed when the handler is built, and the handler acts only while the engine is in
 * ProcessingSwipe. Offline mode with a SwipePayload hands the payload, the SWIPE input method and
 * the converted card to the factory's offline sender.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.cardreader.toV2Card
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload.CardPayload.SwipePayload
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.WorkflowAction

internal class ProcessSwipePayloadOffline(
  private val workflowActionFactory: WorkflowActionFactory<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>,
  private val name: String,
  private val payload: AuthorizingWithServerPayload,
  private val factory: PaymentEngineActionFactory
) : (WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater) -> Unit {
  override fun invoke(outputHandler: WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater) {
        // Only handle the output while processing a swipe; otherwise it is logged as unsafe.
        val updater = WorkflowActionFactory.SafeUpdater(PaymentEngineState.InPayment.Processing.ProcessingSwipe::class.java, outputHandler)
          .takeIf { it.isSafe }
        if (updater != null) {
          // Online mode or a non-swipe payload falls through with no change to state or output and
          // no log, even though the state check passed.
          if (updater.props.processOffline && payload is SwipePayload) {
            factory.sendOfflinePaymentPayload(
                updater,
                payload,
                InputMethod.SWIPE,
                payload.card.toV2Card()
            )
          }
        } else {
          workflowActionFactory.logUnsafeEvent(name, outputHandler.state)
        }
      }
    }
