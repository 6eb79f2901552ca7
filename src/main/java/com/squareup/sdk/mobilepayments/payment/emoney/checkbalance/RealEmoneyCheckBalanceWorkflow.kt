/*
 * Runs an e-money balance check as a workflow that starts by waiting for a tap, renders one screen
 * per state and changes state only in response to events from the payment interaction passed in
 * the props. Each render declares the interaction's event stream as a worker, and that worker's
 * events pick the next state. The handlers attached to each rendering turn user choices into a
 * Canceled, Complete or RestartRequested output for the parent. No state is saved in snapshots, so
 * a restored workflow begins again at waiting for a tap.
 */
package com.squareup.sdk.mobilepayments.payment.emoney.checkbalance

import com.squareup.cdx.payment.InteractionEvent
import com.squareup.cdx.payment.TmnPaymentInteractionEvent
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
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
  boundType = EmoneyCheckBalanceWorkflow::class
)
internal class RealEmoneyCheckBalanceWorkflow @Inject constructor() :
  StatefulWorkflow<EmoneyCheckBalanceInput, EmoneyCheckBalanceState, EmoneyCheckBalanceOutput, PaymentEngineRendering>(),
  EmoneyCheckBalanceWorkflow {

  override fun initialState(
    props: EmoneyCheckBalanceInput,
    snapshot: Snapshot?
  ): EmoneyCheckBalanceState = EmoneyCheckBalanceState.WaitingForTapBalance

  /**
   * Returning null means initialState never sees a snapshot, so a restore always lands on
   * WaitingForTapBalance.
   */
  override fun snapshotState(state: EmoneyCheckBalanceState): Snapshot? = null

  override fun render(
    renderProps: EmoneyCheckBalanceInput,
    renderState: EmoneyCheckBalanceState,
    context: RenderContext
  ): PaymentEngineRendering {
    // The worker is declared before the state switch so that it keeps running in every state; a
    // worker left out of a render pass would be stopped by the runtime.
    handleTmnEvents(context, renderProps)
    return when (renderState) {
      is EmoneyCheckBalanceState.WaitingForTapBalance ->
        when (renderProps.brand) {
          // Only SUICA gets the tap screen; any other brand is shown an unsupported-brand fatal
          // error that can only be canceled.
          Card.Brand.SUICA ->
            PaymentEngineRendering.Emoney.CheckBalanceReadyForTap(
              brand = renderProps.brand,
              cancelHandler = context.setOutputCanceled()
            )
          else ->
            PaymentEngineRendering.EmoneyFatalError(
              reason = PaymentEngineRendering.EmoneyFatalError.EmoneyFatalErrorReason.UnsupportedCheckBalanceCardBrand,
              cancelHandler = context.setOutputCanceled()
            )
        }

      is EmoneyCheckBalanceState.CheckingBalance.NoAuthOrReaderResponse ->
        PaymentEngineRendering.Processing(
          PaymentEngineRendering.Processing.ProcessingReason.ProcessingEmoney.CheckingBalanceEmoneyProcessing
        )

      is EmoneyCheckBalanceState.CheckBalanceComplete ->
        PaymentEngineRendering.Success.EmoneyCheckBalanceSuccess(
          balance = renderState.balance,
          completeHandler = context.setOutputComplete()
        )

      is EmoneyCheckBalanceState.CheckBalanceRetryableError ->
        PaymentEngineRendering.EmoneyRetryableError(
          reason = renderState.errorReason,
          cancelHandler = context.setOutputCanceled(),
          retryHandler = context.setOutputRestartRequested(),
          alternateMethods = emptyList(),
        )

      is EmoneyCheckBalanceState.CheckBalanceFatalError ->
        PaymentEngineRendering.EmoneyFatalError(
          reason = renderState.errorReason,
          cancelHandler = context.setOutputCanceled(),
        )

      is EmoneyCheckBalanceState.WaitingForRetap ->
        PaymentEngineRendering.Emoney.CheckBalanceRetap(
          brand = renderProps.brand,
          errorReason = renderState.errorReason,
          cancelHandler = context.setOutputCanceled()
        )

      is EmoneyCheckBalanceState.ReaderDisconnected ->
        PaymentEngineRendering.FatalError(
          reason = FatalErrorReason.ReaderFatalErrorReason.CardReaderRemoved,
          cancelHandler = context.eventHandler { setOutput(EmoneyCheckBalanceOutput.Canceled) }
        )
    }
  }

  /**
   * These handlers emit an output without touching state, leaving the parent to decide what
   * follows cancel, completion or retry.
   */
  private fun RenderContext.setOutputCanceled() =
    eventHandler { setOutput(EmoneyCheckBalanceOutput.Canceled) }
  private fun RenderContext.setOutputComplete() =
    eventHandler { setOutput(EmoneyCheckBalanceOutput.Complete) }
  private fun RenderContext.setOutputRestartRequested() =
    eventHandler { setOutput(EmoneyCheckBalanceOutput.RestartRequested) }

  private fun handleTmnEvents(
    context: RenderContext,
    input: EmoneyCheckBalanceInput
  ) {
    // BUFFER queues every event instead of dropping any while the workflow is busy, so no
    // transition is lost between renders.
    val worker = input.tmnPaymentInteraction.events
      .toFlowable(BackpressureStrategy.BUFFER)
      .asFlow()
      .asWorker()

    // The fixed key lets the runtime match this declaration with the one from the previous render,
    // so it keeps the running subscription instead of starting a second one.
    context.runningWorker(worker, CHECK_BALANCE_INTERACTION_WORKER_KEY) { event ->
      when (event) {
        is TmnPaymentInteractionEvent.Request.DisplayRequest ->
          handleDisplayRequest(input, event)

        is TmnPaymentInteractionEvent.Request.AuthRequest -> {
          // Auth requests and terminal results leave the state unchanged; completion comes from
          // the balance carried by a DisplayRequest instead.
          WorkflowAction.noAction()
        }

        TmnPaymentInteractionEvent.Result.TerminalResult.TmnPaymentCanceled,
        is TmnPaymentInteractionEvent.Result.TerminalResult.TmnPaymentComplete ->
          WorkflowAction.noAction()

        is TmnPaymentInteractionEvent.Result.TerminalResult.NetworkError ->
          action {
            // Rendered with a retry handler, so a network failure lets the user ask the parent for
            // a restart via RestartRequested.
            state = EmoneyCheckBalanceState.CheckBalanceRetryableError(
              PaymentEngineRendering.EmoneyRetryableError.EmoneyRetryableErrorReason.EmoneyNetworkError(input.brand, isCheckBalance = true)
            )
          }

        is InteractionEvent.FatalError.ErrorStartingInteraction -> WorkflowAction.noAction()

        is InteractionEvent.FatalError.ReaderBecameUnavailable ->
          action {
            // A lost reader is rendered as a reader-removed fatal error whose only exit is
            // Canceled.
            state = EmoneyCheckBalanceState.ReaderDisconnected
          }

        is TmnPaymentInteractionEvent.Result.MiryoResult ->
          action {
            // A Miryo result ends the check in a fatal error that offers cancel but no retry.
            state = EmoneyCheckBalanceState.CheckBalanceFatalError(
              PaymentEngineRendering.EmoneyFatalError.EmoneyFatalErrorReason.Miryo
            )
          }
        is TmnPaymentInteractionEvent.CardWriteStarted ->
          action {
            // Once the card write starts, the processing screen stays up until a balance arrives
            // or an error event replaces the state.
            state = EmoneyCheckBalanceState.CheckingBalance.NoAuthOrReaderResponse
          }
      }
    }
  }

  private fun handleDisplayRequest(
    input: EmoneyCheckBalanceInput,
    displayRequestEvent: TmnPaymentInteractionEvent.Request.DisplayRequest
  ): WorkflowAction<EmoneyCheckBalanceInput, EmoneyCheckBalanceState, EmoneyCheckBalanceOutput> = action {
    // The balance in the display request is the check's result (one without a balance changes
    // nothing). A later DisplayRequest overwrites the balance shown.
    displayRequestEvent.balance?.let { state = EmoneyCheckBalanceState.CheckBalanceComplete(it) }
  }

  companion object {
    const val CHECK_BALANCE_INTERACTION_WORKER_KEY = "check-balance-events"
  }
}
