/*
 * Turns a successful card swipe into the ProcessingSwipe state and emits a Processing event
 * describing the swiped card. The swipe is acted on only when the current state is
 * WaitingForMethodSelection or ProcessingManualEntry; in any other InPayment state the action sets
 * no state and no output. The reader type comes from the swipe's card input type, and a type with
 * no mapping aborts the action with an exception. An unsafe updater only logs the event name and
 * state.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.cdx.payment.SwipeEvent.SuccessfulSwipe
import com.squareup.cdx.payment.toCardReaderType
import com.squareup.sdk.mobilepayments.cardreader.toV2Card
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Event
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingManualEntry
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingSwipe
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.WaitingForMethodSelection
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.FallbackType
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.WorkflowAction

internal class BeginSwipeProcessingAction(
  private val workflowActionFactory: WorkflowActionFactory<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>,
  private val name: String,
  private val swipe: SuccessfulSwipe,
  private val fallbackType: FallbackType
) : WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>() {
  override fun Updater.apply() {
    val updater = WorkflowActionFactory.SafeUpdater(InPayment::class.java, this)
      .takeIf { it.isSafe }
    if (updater != null) {
      // Swipes are only picked up while choosing a method or during manual entry.
      if (
        updater.currentState is WaitingForMethodSelection ||
          updater.currentState is ProcessingManualEntry
      ) {
        // error throws IllegalStateException when the mapping returns null, so no state or output
        // is written for that swipe.
        val readerType = swipe.cardSwipeData.card.inputType.toCardReaderType()
          ?: error("Unknown reader type")
        // The card data is stored as a ByteArray, and the caller's fallbackType is kept unchanged.
        updater.state = ProcessingSwipe(fallbackType,
          swipe.cardDescription,
          swipe.cardData.toByteArray(),
          readerType)
        // The event reports the same readerType that was stored in state, so the two always agree.
        updater.setOutput(
          Event.Processing(Event.Processing.ProcessingInfo.SwipedCard(swipe.cardDescription.toV2Card(),
            readerType))
        )
      }
    } else {
      // Logs the unsafe event; the swipe is dropped.
      workflowActionFactory.logUnsafeEvent(name, state)
    }
  }
}
