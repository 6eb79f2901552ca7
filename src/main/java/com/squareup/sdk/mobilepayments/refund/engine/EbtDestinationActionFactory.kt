/*
 * Turns the EBT destination workflow's events into state changes and outputs. Key results and card
 * reads come from the children that RealEbtDestinationWorkflow runs, while the cancel, digit,
 * clear and submit handlers are built on each render and handed to the screens. The state goes
 * from key fetch to swipe to PIN to Complete. The key, swipe and submit steps can instead end
 * through fail.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.cardreader.lcr.CardreaderNativeInterface
import com.squareup.posencryption.HieroglyphKeyEncryptor
import com.squareup.posencryption.HieroglyphKeyResult
import com.squareup.posencryption.encryptPin
import com.squareup.sdk.mobilepayments.cardreader.ReadCardOutput
import com.squareup.sdk.mobilepayments.refund.engine.EbtDestinationWorkflowState.FetchingEbtEncryptionKey
import com.squareup.sdk.mobilepayments.refund.engine.EbtDestinationWorkflowState.WaitingForPin
import com.squareup.sdk.mobilepayments.refund.engine.EbtDestinationWorkflowState.WaitingForSwipe
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.EbtAccountType
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.BaseRenderContext
import com.squareup.workflow1.WorkflowAction
import javax.inject.Inject

private typealias Context =
  BaseRenderContext<InternalRefundParameters, EbtDestinationWorkflowState, in EbtDestinationWorkflowOutput>

/**
 * Moves the EBT destination collection along: key fetch, swipe, PIN. Server key errors and failed
 * swipes are retried up to [MAX_ATTEMPTS] times; the PIN leaves here only encrypted.
 */
internal class EbtDestinationActionFactory @Inject constructor(
  private val hieroglyphKeyEncryptor: HieroglyphKeyEncryptor,
  private val cardreaderNative: CardreaderNativeInterface
) : WorkflowActionFactory<InternalRefundParameters, EbtDestinationWorkflowState, EbtDestinationWorkflowOutput>() {

  fun handleKeyResult(result: HieroglyphKeyResult) =
    safeOutputHandler<FetchingEbtEncryptionKey>("ebtKeyResultHandler") {
      when (result) {
        // A refreshing key leaves the state as it is, so the same child keeps running until it
        // reports ready or an error.
        HieroglyphKeyResult.HieroglyphKeyRefreshing -> Unit
        HieroglyphKeyResult.HieroglyphKeyReady -> setState(WaitingForSwipe())
        HieroglyphKeyResult.HieroglyphKeyFetchError.ServerDenied ->
          fail(RefundFatalErrorReason.EbtKeyFetchServerDenied)
        HieroglyphKeyResult.HieroglyphKeyFetchError.ServerError -> {
          // Counts server errors from the state's count. Starting from 0, the first two errors
          // give 1 and 2, each a new fetch state, and the third gives 3, which reaches
          // MAX_ATTEMPTS and fails.
          val attempts = currentState.keyCaptureAttempts + 1
          if (attempts < MAX_ATTEMPTS) {
            setState(FetchingEbtEncryptionKey(attempts))
          } else {
            fail(RefundFatalErrorReason.EbtMaxKeyFetchServerErrors)
          }
        }
      }
    }

  fun handleReadCardOutput(output: ReadCardOutput) =
    safeOutputHandler<WaitingForSwipe>("ebtReadCardHandler") {
      when (output) {
        is ReadCardOutput.CardSwiped -> setState(WaitingForPin(output))
        ReadCardOutput.FailedSwipe -> {
          // Counted like the key fetch but separately from it: with a count starting at 0, the
          // third failed swipe ends the refund.
          val attempts = currentState.swipeAttempts + 1
          if (attempts < MAX_ATTEMPTS) {
            setState(WaitingForSwipe(attempts))
          } else {
            fail(RefundFatalErrorReason.EbtMaxSwipeFailures)
          }
        }
        // An illegal entry fails at once without using up an attempt.
        ReadCardOutput.IllegalCardEntry -> fail(RefundFatalErrorReason.IllegalEbtCardEntry)
      }
    }

  // This handler has no state type, so it emits Canceled from whatever state the workflow is in
  // and leaves the state unchanged.
  fun cancelHandler(context: Context): () -> Unit =
    eventHandler(context, "ebtDestinationCancelHandler") {
      setOutput(EbtDestinationWorkflowOutput.Canceled)
    }

  @Suppress("UNCHECKED_CAST")
  fun digitHandler(context: Context): (Int) -> Unit = { digit ->
    (context as BaseRenderContext<InternalRefundParameters, EbtDestinationWorkflowState, EbtDestinationWorkflowOutput>).actionSink.send(
      safeOutputHandler<WaitingForPin>("ebtPinDigitHandler") {
        val entered = currentState
        // A new array with the digit appended is built before the old one is wiped, so the new
        // state never shares the bytes that get zeroed.
        setState(WaitingForPin(entered.cardSwiped, entered.pinDigits + digit.toByte()))
        entered.pinDigits.fill(0)
      }
    )
  }

  fun clearHandler(context: Context): () -> Unit =
    safeEventHandler<WaitingForPin>(context, "ebtPinClearHandler") {
      currentState.pinDigits.fill(0)
      setState(WaitingForPin(currentState.cardSwiped))
    }

  /** Encrypts the PIN block under the Hieroglyph key; without a usable key the refund cannot go on. */
  fun submitHandler(context: Context): () -> Unit =
    safeEventHandler<WaitingForPin>(context, "ebtPinSubmitHandler") {
      val cardSwiped = currentState.cardSwiped
      val pinData = hieroglyphKeyEncryptor.encryptPin(currentState.pinDigits)
      // The digits are wiped right after encryption, whichever branch follows, so the plain PIN
      // does not stay in the state's array.
      currentState.pinDigits.fill(0)
      if (pinData == null) {
        fail(RefundFatalErrorReason.SdkInternalError)
      } else {
        setState(EbtDestinationWorkflowState.Complete)
        // Complete is set before the output. When the props name no EBT program, the account type
        // falls back to EBT_FOOD.
        setOutput(
          EbtDestinationWorkflowOutput.DestinationData(
            cardSwiped,
            props.ebtProgram ?: EbtAccountType.EBT_FOOD,
            pinData
          )
        )
      }
    }

  // Keeps the state and the output in step, so the FatalError rendering shows the same reason the
  // parent receives.
  private fun SafeUpdater<*, EbtDestinationWorkflowState, *, EbtDestinationWorkflowOutput>.fail(
    reason: RefundFatalErrorReason
  ) {
    setState(EbtDestinationWorkflowState.FatalError(reason))
    setOutput(EbtDestinationWorkflowOutput.FatalError(reason))
  }

  companion object {
    const val MAX_ATTEMPTS = 3
  }
}
