/*
 * Appends one keyed digit to the PIN held in AwaitingPinEntry. The new state copies every field of
 * the current one except the digits. Those come from a new array built from the old digits plus
 * the event value, and the old array is then passed to zeroize. Other states log the event and
 * change nothing.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.WorkflowAction

internal class PinDigitSelectedHandler(
    private val workflowActionFactory: WorkflowActionFactory<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>,
  private val name: String
) : (WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater, Any?) -> Unit {
  override fun invoke(
      actionUpdater: WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater,
      eventValue: Any?
  ) {
        // Only handle the event while awaiting PIN entry; otherwise it is logged as unsafe.
        val updater = WorkflowActionFactory.SafeUpdater(PaymentEngineState.InPayment.AwaitingPinEntry::class.java, actionUpdater)
          .takeIf { it.isSafe }
        if (updater != null) {
          // Only the low byte is kept: 7 stays 7, and 300 becomes 44. A null or non-Number event
          // value makes the cast throw.
          val digit = (eventValue as Number).toInt().toByte()
          val current = updater.currentState
          // The plus operator builds a new array, so zeroizing the old one on the next line does
          // not touch newDigits.
          val newDigits = current.pinDigits + digit
          current.pinDigits.zeroize()

          updater.state = PaymentEngineState.InPayment.AwaitingPinEntry(
            payload = current.payload,
            pinDigits = newDigits,
            cardDescription = current.cardDescription,
            canSkip = current.canSkip,
            finalPinAttempt = current.finalPinAttempt,
            requestedByReader = current.requestedByReader
          )
        } else {
          workflowActionFactory.logUnsafeEvent(name, actionUpdater.state)
        }
      }
    }
