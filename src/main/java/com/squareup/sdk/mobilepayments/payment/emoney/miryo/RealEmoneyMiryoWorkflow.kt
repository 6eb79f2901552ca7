/*
 * Drives the miryo retap. It starts waiting for the card with the balance the parent passed in,
 * follows the reader's events through one worker, and ends either by reporting the payment
 * resolved or by showing a fatal error. A successful completion emits Resolved with the stored
 * balance and the reader's payment id. A reader cancel, a network error, a non-success completion
 * or another miryo result each turn into the unresolved error, and losing the reader turns into a
 * reader error. Only the error screen offers a way out, and it emits Canceled with the error's
 * reason.
 */
package com.squareup.sdk.mobilepayments.payment.emoney.miryo

import com.squareup.cardreader.TmnTransactionResult
import com.squareup.cdx.payment.InteractionEvent
import com.squareup.cdx.payment.TmnPaymentInteractionEvent
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.EmoneyFatalError.EmoneyFatalErrorReason
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.action
import com.squareup.workflow1.asWorker
import com.squareup.workflow1.runningWorker
import io.reactivex.BackpressureStrategy
import javax.inject.Inject
import kotlinx.coroutines.reactive.asFlow
import shadow.com.squareup.anvil.annotations.ContributesBinding

@SingleIn(LoggedInScope::class)
@ContributesBinding(
  scope = LoggedInScope::class,
  boundType = EmoneyMiryoWorkflow::class
)
internal class RealEmoneyMiryoWorkflow @Inject constructor() :
  StatefulWorkflow<EmoneyMiryoInput, EmoneyMiryoState, EmoneyMiryoOutput, PaymentEngineRendering>(),
  EmoneyMiryoWorkflow {

  /**
   * Starts from the parent's last known balance, which is null when the reader never displayed
   * one.
   */
  override fun initialState(
    props: EmoneyMiryoInput,
    snapshot: Snapshot?
  ): EmoneyMiryoState = EmoneyMiryoState.WaitingForRetap(props.previousBalance)

  /**
   * No snapshot, so a restore starts again from initialState.
   */
  override fun snapshotState(state: EmoneyMiryoState): Snapshot? = null

  override fun render(
    renderProps: EmoneyMiryoInput,
    renderState: EmoneyMiryoState,
    context: RenderContext
  ): PaymentEngineRendering {
    // Runs on every render under a fixed key, so the runtime keeps the same event subscription
    // rather than restarting it.
    handleTmnEvents(context, renderProps)
    return when (renderState) {
      // The buyer can't leave while the payment's outcome is unknown: only a retap moves on.
      is EmoneyMiryoState.WaitingForRetap -> PaymentEngineRendering.Emoney.MiryoReadyForTap(renderProps.brand)

      is EmoneyMiryoState.MiryoFatalError ->
        PaymentEngineRendering.EmoneyFatalError(
          reason = renderState.errorReason,
          cancelHandler = context.eventHandler {
            // The reason shown is passed up, and the parent wraps it in its own cancel reason.
            setOutput(EmoneyMiryoOutput.Canceled(renderState.errorReason))
          }
        )
    }
  }

  private fun handleTmnEvents(
    context: RenderContext,
    input: EmoneyMiryoInput
  ) {
    val worker = input.tmnPaymentInteraction.events
      .toFlowable(BackpressureStrategy.BUFFER)
      .asFlow()
      .asWorker()

    // Each event maps to one action, and every action checks the state at the time it runs, not
    // when the event arrived.
    context.runningWorker(worker, MIRYO_INTERACTION_WORKER_KEY) { event ->
      when (event) {
        is TmnPaymentInteractionEvent.Request.DisplayRequest ->
          event.balance?.let { balance ->
            action {
              (state as? EmoneyMiryoState.WaitingForRetap)?.let {
                // Only a waiting state takes the new balance; once the error screen is shown, its
                // reason keeps the balance it was built with.
                state = EmoneyMiryoState.WaitingForRetap(balance)
              }
            }
          } ?: WorkflowAction.noAction()

        is TmnPaymentInteractionEvent.Request.AuthRequest,
        TmnPaymentInteractionEvent.CardWriteStarted,
        is InteractionEvent.FatalError.ErrorStartingInteraction -> WorkflowAction.noAction()

        is TmnPaymentInteractionEvent.Result.TerminalResult.TmnPaymentComplete ->
          when (event.transactionResult) {
            TmnTransactionResult.SUCCESS -> action {
              (state as? EmoneyMiryoState.WaitingForRetap)?.let {
                // Nothing is emitted if the error screen is already up, so a success that arrives
                // after an unresolved result is dropped.
                setOutput(EmoneyMiryoOutput.Resolved(it.balance, event.paymentId))
              }
            }
            else -> unresolved()
          }

        // The retap did not settle the payment: its outcome stays unknown.
        TmnPaymentInteractionEvent.Result.TerminalResult.TmnPaymentCanceled,
        is TmnPaymentInteractionEvent.Result.TerminalResult.NetworkError,
        TmnPaymentInteractionEvent.Result.MiryoResult -> unresolved()

        is InteractionEvent.FatalError.ReaderBecameUnavailable ->
          action {
            // Uses the waiting state's balance, or else the parent's previous balance. For
            // example, a waiting balance of null with a previous balance B gives
            // NoValidReaderConnectedInMiryo(B). With neither balance it falls back to
            // CardReaderRemoved, and this also replaces an error screen already shown.
            state = EmoneyMiryoState.MiryoFatalError(
              ((state as? EmoneyMiryoState.WaitingForRetap)?.balance ?: input.previousBalance)
                ?.let { EmoneyFatalErrorReason.NoValidReaderConnectedInMiryo(it) }
                ?: EmoneyFatalErrorReason.CardReaderRemoved
            )
          }
      }
    }
  }

  /** Shows the last balance the card reported, or the bare miryo error when it reported none. */
  private fun unresolved() =
    action<EmoneyMiryoInput, EmoneyMiryoState, EmoneyMiryoOutput> {
      (state as? EmoneyMiryoState.WaitingForRetap)?.let { waiting ->
        state = EmoneyMiryoState.MiryoFatalError(
          waiting.balance?.let { EmoneyFatalErrorReason.MiryoCurrentBalanceMessage(it) }
            ?: EmoneyFatalErrorReason.Miryo
        )
      }
    }

  companion object {
    /**
     * A constant key keeps the miryo event worker alive across renders.
     */
    const val MIRYO_INTERACTION_WORKER_KEY = "miryo-events"
  }
}
