/*
 * Starts in WaitingForTap with no balance and moves forward on reader events: an auth request
 * leads to Authorizing, an online-processing display to OnlineProcessing, a card-write start to
 * WritingCard, a miryo result to Miryo, and reader loss to a fatal error. Terminal results and
 * network errors end the workflow with an output instead of a new state. In Miryo the screen is
 * handed to the miryo child with the same interaction and the last balance, and that child's
 * output decides whether the dangling record is cleared. The balance passes from state to state
 * and is replaced by any display request that carries one.
 */
package com.squareup.sdk.mobilepayments.payment.emoney.paymentprocessing

import com.squareup.cardreader.TmnMessage
import com.squareup.cardreader.TmnTransactionResult
import com.squareup.cdx.payment.InteractionEvent
import com.squareup.cdx.payment.TmnPaymentInteractionEvent
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.emoney.miryo.DanglingMiryoV2
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.emoney.EmoneyWorkflowOutput
import com.squareup.sdk.mobilepayments.payment.emoney.miryo.EmoneyMiryoInput
import com.squareup.sdk.mobilepayments.payment.emoney.miryo.EmoneyMiryoOutput
import com.squareup.sdk.mobilepayments.payment.emoney.miryo.EmoneyMiryoWorkflow
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.EmoneyFatalError.EmoneyFatalErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason.ProcessingEmoney
import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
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

/**
 * Follows an e-money payment the reader runs with the card: the reader authorizes it with the
 * server itself, so this workflow only shows its steps and reports how it ended. A card write whose
 * result was lost (miryo) is remembered in [danglingMiryo] until a retap resolves it.
 */
@SingleIn(LoggedInScope::class)
@ContributesBinding(
  scope = LoggedInScope::class,
  boundType = EmoneyPaymentProcessingWorkflow::class
)
internal class RealEmoneyPaymentProcessingWorkflow @Inject constructor(
  private val miryoWorkflow: EmoneyMiryoWorkflow,
  analytics: MobilePaymentsSdkAnalytics,
  serverMessenger: PaymentServiceMessenger,
  private val danglingMiryo: DanglingMiryoV2
) : StatefulWorkflow<EmoneyPaymentProcessingInput, EmoneyPaymentProcessingState, EmoneyWorkflowOutput, PaymentEngineRendering>(),
  EmoneyPaymentProcessingWorkflow {

  /**
   * The first display request that carries a balance fills this in.
   */
  override fun initialState(
    props: EmoneyPaymentProcessingInput,
    snapshot: Snapshot?
  ): EmoneyPaymentProcessingState = EmoneyPaymentProcessingState.WaitingForTap(balance = null)

  /**
   * No snapshot, so a restore starts again at WaitingForTap.
   */
  override fun snapshotState(state: EmoneyPaymentProcessingState): Snapshot? = null

  override fun render(
    renderProps: EmoneyPaymentProcessingInput,
    renderState: EmoneyPaymentProcessingState,
    context: RenderContext
  ): PaymentEngineRendering {
    // Registered on every render, whatever the state; handleEvent itself ignores events once the
    // state is Miryo or a fatal error.
    handleTmnEvents(context, renderProps)
    return when (renderState) {
      is EmoneyPaymentProcessingState.WaitingForTap ->
        PaymentEngineRendering.Emoney.PaymentReadyForTap(
          brand = renderProps.brand,
          cancelHandler = context.eventHandler {
            // Only the waiting screen gives the buyer a cancel handler; the three processing
            // screens offer none.
            setOutput(EmoneyWorkflowOutput.Canceled(CanceledReason.UserCanceled))
          }
        )

      is EmoneyPaymentProcessingState.Authorizing ->
        PaymentEngineRendering.Processing(ProcessingEmoney.AuthorizingEmoneyProcessing)

      is EmoneyPaymentProcessingState.OnlineProcessing ->
        PaymentEngineRendering.Processing(ProcessingEmoney.OnlineEmoneyProcessing)

      is EmoneyPaymentProcessingState.WritingCard ->
        PaymentEngineRendering.Processing(ProcessingEmoney.GenericEmoneyProcessing(renderProps.brand))

      is EmoneyPaymentProcessingState.Miryo ->
        context.renderChild(
          miryoWorkflow,
          EmoneyMiryoInput(renderProps.brand, renderState.balance, renderProps.tmnPaymentInteraction),
          MIRYO_CHILD_KEY
        ) { output ->
          when (output) {
            is EmoneyMiryoOutput.Resolved -> action {
              // The retap resolved the payment, so the record kept since the miryo result is
              // dropped before success is reported.
              danglingMiryo.clear()
              // The remaining balance and payment id come from the miryo child, not from this
              // workflow's state.
              setOutput(EmoneyWorkflowOutput.Success(output.remainingBalance, output.paymentId))
            }
            // Still unresolved: it stays dangling.
            is EmoneyMiryoOutput.Canceled -> action {
              // Wrapping the child's reason tells the parent that the cancel followed a fatal
              // error.
              setOutput(EmoneyWorkflowOutput.Canceled(CanceledReason.EmoneyUserCanceledAfterFatalError(output.reason)))
            }
          }
        }

      is EmoneyPaymentProcessingState.PaymentFatalError ->
        PaymentEngineRendering.EmoneyFatalError(
          reason = renderState.errorReason,
          cancelHandler = context.eventHandler {
            // Uses the same wrapping as a miryo cancel, so both fatal screens end in the same kind
            // of cancel reason.
            setOutput(EmoneyWorkflowOutput.Canceled(CanceledReason.EmoneyUserCanceledAfterFatalError(renderState.errorReason)))
          }
        )
    }
  }

  private fun handleTmnEvents(
    context: RenderContext,
    input: EmoneyPaymentProcessingInput
  ) {
    // Keeps running while the miryo child follows the same interaction, so the reader's interaction
    // is not restarted under it.
    val worker = input.tmnPaymentInteraction.events
      .toFlowable(BackpressureStrategy.BUFFER)
      .asFlow()
      .asWorker()

    // The handler only builds an action; the state checks run later, inside that action, against
    // the state at that time.
    context.runningWorker(worker, PAYMENT_INTERACTION_WORKER_KEY) { event -> handleEvent(input, event) }
  }

  /**
   * Only the completion result, the reader cancel and the network error emit output. Every other
   * event either replaces the state or, for a start error, does nothing, because the parent
   * reports that failure.
   */
  private fun handleEvent(
    input: EmoneyPaymentProcessingInput,
    event: TmnPaymentInteractionEvent
  ): WorkflowAction<EmoneyPaymentProcessingInput, EmoneyPaymentProcessingState, EmoneyWorkflowOutput> = action {
    // Read once, so every branch builds from the state as it was before this event.
    val current = state
    // Once a miryo or a fatal error is shown, the reader's events are no longer this workflow's.
    if (current is EmoneyPaymentProcessingState.Miryo || current is EmoneyPaymentProcessingState.PaymentFatalError) {
      return@action
    }
    when (event) {
      is TmnPaymentInteractionEvent.Request.DisplayRequest -> {
        // A display without a balance keeps the previous one: balance B followed by a null balance
        // leaves B.
        val balance = event.balance ?: current.balance
        // Only the online-processing message changes the step; any other message keeps the current
        // step and updates the balance.
        state = when (event.message) {
          TmnMessage.TMN_MSG_ONLINE_PROCESSING -> EmoneyPaymentProcessingState.OnlineProcessing(balance)
          else -> current.withBalance(balance)
        }
      }

      is TmnPaymentInteractionEvent.Request.AuthRequest ->
        state = EmoneyPaymentProcessingState.Authorizing(current.balance)

      TmnPaymentInteractionEvent.CardWriteStarted ->
        state = EmoneyPaymentProcessingState.WritingCard(current.balance)

      TmnPaymentInteractionEvent.Result.MiryoResult -> {
        // Marks the payment as dangling, with the location id (empty when null) as the connection
        // id and the idempotency key as the transaction id.
        danglingMiryo.markDangling(
          connectionId = input.props.apiParameters.locationId.orEmpty(),
          transactionId = input.props.apiParameters.idempotencyKey
        )
        // From here the miryo child follows the interaction, and this workflow ignores further
        // events.
        state = EmoneyPaymentProcessingState.Miryo(current.balance)
      }

      is TmnPaymentInteractionEvent.Result.TerminalResult.TmnPaymentComplete ->
        setOutput(
          when (event.transactionResult) {
            // Reports the last balance held in state, which is null if the reader never displayed
            // one.
            TmnTransactionResult.SUCCESS -> EmoneyWorkflowOutput.Success(current.balance, event.paymentId)
            TmnTransactionResult.INSUFFICIENT_BALANCE ->
              EmoneyWorkflowOutput.NotEnoughFunds(buyerMsg = null, remainingBalance = current.balance)
            TmnTransactionResult.CANCELED -> EmoneyWorkflowOutput.Canceled(CanceledReason.UserCanceled)
            // Not retryable; the transaction result's name, FAILURE, becomes the error code.
            TmnTransactionResult.FAILURE -> EmoneyWorkflowOutput.Failed(
              retryable = false,
              reason = "E-money payment failed on the card",
              errorCode = event.transactionResult.name,
              wxpErrorCode = null,
              buyerMsg = null
            )
          }
        )

      // A cancel that comes from the reader is reported the same way as a user cancel.
      TmnPaymentInteractionEvent.Result.TerminalResult.TmnPaymentCanceled ->
        setOutput(EmoneyWorkflowOutput.Canceled(CanceledReason.UserCanceled))

      // Nothing was written to the card, so the payment may be tried again.
      is TmnPaymentInteractionEvent.Result.TerminalResult.NetworkError ->
        setOutput(
          EmoneyWorkflowOutput.Failed(
            retryable = true,
            reason = "E-money payment could not reach the server",
            errorCode = event.message?.name ?: NETWORK_ERROR_CODE,
            wxpErrorCode = null,
            buyerMsg = null
          )
        )

      is InteractionEvent.FatalError.ReaderBecameUnavailable ->
        state = EmoneyPaymentProcessingState.PaymentFatalError(EmoneyFatalErrorReason.CardReaderRemoved, current.balance)

      is InteractionEvent.FatalError.ErrorStartingInteraction -> Unit
    }
  }

  /**
   * Keeps the current step and swaps only the balance. The when lists every state, so a new state
   * must add a branch here before the code compiles.
   */
  private fun EmoneyPaymentProcessingState.withBalance(balance: Money?): EmoneyPaymentProcessingState =
    when (this) {
      is EmoneyPaymentProcessingState.WaitingForTap -> copy(balance = balance)
      is EmoneyPaymentProcessingState.Authorizing -> copy(balance = balance)
      is EmoneyPaymentProcessingState.OnlineProcessing -> copy(balance = balance)
      is EmoneyPaymentProcessingState.WritingCard -> copy(balance = balance)
      is EmoneyPaymentProcessingState.Miryo -> copy(balance = balance)
      is EmoneyPaymentProcessingState.PaymentFatalError -> copy(balance = balance)
    }

  companion object {
    /**
     * A fixed worker key keeps one subscription alive through every step change.
     */
    const val PAYMENT_INTERACTION_WORKER_KEY = "payment-processing-events"
    /**
     * Key under which at most one miryo child is rendered.
     */
    const val MIRYO_CHILD_KEY = "miryo"
    /**
     * Error code used when a network error carries no message.
     */
    const val NETWORK_ERROR_CODE = "NETWORK_ERROR"
  }
}
