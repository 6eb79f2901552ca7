/*
 * Clears the PIN being typed while the engine waits for PIN entry. It rebuilds AwaitingPinEntry
 * with an empty digit array and every other field copied from the current state, then overwrites
 * the old digit array with zeros. In any other state nothing changes and the event is logged.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.WorkflowAction

internal class PinClearedHandler(
    private val workflowActionFactory: WorkflowActionFactory<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>,
  private val name: String
) : (WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater) -> Unit {
  override fun invoke(actionUpdater: WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater) {
        // Only handle the event while awaiting PIN entry; otherwise it is logged as unsafe.
        val updater = WorkflowActionFactory.SafeUpdater(PaymentEngineState.InPayment.AwaitingPinEntry::class.java, actionUpdater)
          .takeIf { it.isSafe }
        if (updater != null) {
          val current = updater.currentState
          updater.state = PaymentEngineState.InPayment.AwaitingPinEntry(
            payload = current.payload,
            pinDigits = ByteArray(0),
            cardDescription = current.cardDescription,
            canSkip = current.canSkip,
            finalPinAttempt = current.finalPinAttempt,
            requestedByReader = current.requestedByReader
          )
          // Wiping after the new state is built leaves that state untouched, since it holds a
          // fresh empty array rather than this one.
          current.pinDigits.fill(0)
        } else {
          workflowActionFactory.logUnsafeEvent(name, actionUpdater.state)
        }
      }
    }
