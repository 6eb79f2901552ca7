package com.squareup.sdk.mobilepayments.payment.emoney

import com.squareup.cdx.payment.CardreaderPayments
import com.squareup.cdx.payment.InteractionEvent
import com.squareup.cdx.payment.TmnPaymentInteraction
import com.squareup.cdx.payment.TmnPaymentInteractionEvent
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.sdk.mobilepayments.payment.emoney.EmoneyWorkflowProps.EmoneyCheckBalanceProps
import com.squareup.sdk.mobilepayments.payment.emoney.EmoneyWorkflowProps.EmoneyPaymentProcessingProps
import com.squareup.sdk.mobilepayments.payment.emoney.checkbalance.EmoneyCheckBalanceInput
import com.squareup.sdk.mobilepayments.payment.emoney.checkbalance.EmoneyCheckBalanceOutput
import com.squareup.sdk.mobilepayments.payment.emoney.checkbalance.EmoneyCheckBalanceWorkflow
import com.squareup.sdk.mobilepayments.payment.emoney.paymentprocessing.EmoneyPaymentProcessingInput
import com.squareup.sdk.mobilepayments.payment.emoney.paymentprocessing.EmoneyPaymentProcessingWorkflow
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger
import com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.action
import com.squareup.workflow1.asWorker
import com.squareup.workflow1.runningWorker
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.reactive.asFlow
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * Starts the reader's e-money (TMN) interaction and hands it to the balance check or the payment.
 * A balance check the buyer restarts runs on a new interaction.
 */
@SingleIn(LoggedInScope::class)
@ContributesBinding(
  scope = LoggedInScope::class,
  boundType = EmoneyWorkflow::class
)
internal class RealEmoneyWorkflow @Inject constructor(
  private val emoneyCheckBalanceWorkflow: EmoneyCheckBalanceWorkflow,
  private val emoneyPaymentProcessingWorkflow: EmoneyPaymentProcessingWorkflow,
  @BasedOnEnvironment private val readerMessenger: CardreaderPayments,
  serverMessenger: PaymentServiceMessenger
) : StatefulWorkflow<EmoneyWorkflowProps, RealEmoneyWorkflow.EmoneyState, EmoneyWorkflowOutput, PaymentEngineRendering>(),
  EmoneyWorkflow {

  /** [attempt] counts the interactions started for the same props. */
  data class EmoneyState(val attempt: Int, val interaction: TmnPaymentInteraction)

  override fun initialState(
    props: EmoneyWorkflowProps,
    snapshot: Snapshot?
  ): EmoneyState = EmoneyState(attempt = 0, interaction = startInteraction(props))

  override fun onPropsChanged(
    old: EmoneyWorkflowProps,
    new: EmoneyWorkflowProps,
    state: EmoneyState
  ): EmoneyState = if (old == new) state else EmoneyState(state.attempt + 1, startInteraction(new))

  override fun snapshotState(state: EmoneyState): Snapshot? = null

  override fun render(
    renderProps: EmoneyWorkflowProps,
    renderState: EmoneyState,
    context: RenderContext
  ): PaymentEngineRendering {
    val rendering = when (renderProps) {
      is EmoneyCheckBalanceProps ->
        // A new attempt is a new child, so its interaction's events are followed from its start.
        context.renderChild(
          emoneyCheckBalanceWorkflow,
          EmoneyCheckBalanceInput(renderProps.brand, renderState.interaction),
          "check-balance-${renderState.attempt}"
        ) { output ->
          when (output) {
            EmoneyCheckBalanceOutput.Canceled -> action {
              setOutput(EmoneyWorkflowOutput.Canceled(CanceledReason.UserCanceled))
            }
            EmoneyCheckBalanceOutput.Complete -> action { setOutput(EmoneyWorkflowOutput.BalanceChecked) }
            EmoneyCheckBalanceOutput.RestartRequested -> action {
              state = EmoneyState(state.attempt + 1, startInteraction(props))
            }
          }
        }

      is EmoneyPaymentProcessingProps ->
        context.renderChild(
          emoneyPaymentProcessingWorkflow,
          EmoneyPaymentProcessingInput(
            renderProps.amount,
            renderProps.brand,
            renderProps.props,
            renderState.interaction
          ),
          "payment-${renderState.attempt}"
        ) { output -> action { setOutput(output) } }
    }
    // The children wait for the card and leave an interaction that never started (no reader ready for
    // e-money taps) to this workflow: the request fails with the reader's reason. Declared after the
    // child, so the child's subscription is the one that starts the shared interaction.
    val notStarted = renderState.interaction.events.ofType(InteractionEvent.FatalError.ErrorStartingInteraction::class.java)
    context.runningWorker(notStarted.toFlowable(BackpressureStrategy.LATEST).asFlow().asWorker(), "start-${renderState.attempt}") {
      action {
        setOutput(EmoneyWorkflowOutput.Failed(false, "E-money interaction could not start: ${it.reason.javaClass.simpleName}", ERROR_STARTING_INTERACTION, null, null))
      }
    }
    return rendering
  }

  /**
   * The events are shared, so the payment and the miryo retap that follows it see one interaction
   * on the reader.
   */
  private fun startInteraction(props: EmoneyWorkflowProps): TmnPaymentInteraction {
    val events = when (props) {
      is EmoneyCheckBalanceProps -> readerMessenger.startTmnInteraction(props.brand, amount = null)
      is EmoneyPaymentProcessingProps -> readerMessenger.startTmnInteraction(props.brand, props.amount)
    }.share()
    return object : TmnPaymentInteraction {
      override val events: Observable<TmnPaymentInteractionEvent> = events
    }
  }

  private companion object {
    const val ERROR_STARTING_INTERACTION = "ERROR_STARTING_INTERACTION"
  }
}
