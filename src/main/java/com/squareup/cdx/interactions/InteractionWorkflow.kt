/*
 * Runs one card-reader interaction as a stateless workflow. render() chooses a child payment
 * workflow by the kind of props and turns each child output into this workflow's output. For as
 * long as the workflow is rendered, a side effect keeps the app's payment state at InPayment and
 * sets it back to Idle once rendering stops.
 */
package com.squareup.cdx.interactions

import com.squareup.cardreaders.CardreaderIdentifier
import com.squareup.cardreaders.RealCardreaders
import com.squareup.cardreaders.StateLoggerFactory
import com.squareup.cdx.payment.CardreaderEmvPaymentWorkflowFactory
import com.squareup.cdx.payment.EmvCardreaderPaymentOutput
import com.squareup.cdx.payment.EmvPaymentInteractionAction
import com.squareup.cdx.payment.EmvPaymentInteractionRequest
import com.squareup.cdx.payment.InteractionEventApi
import com.squareup.cdx.payment.V2InPaymentState
import com.squareup.cdx.payment.V2InPaymentState.V2PaymentState
import com.squareup.cdx.record.CardreaderRecordWorkflowFactory
import com.squareup.cdx.tmn.CardreaderTmnPaymentWorkflowFactory
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.workflow1.StatelessWorkflow
import com.squareup.workflow1.action
import io.reactivex.Observable
import kotlinx.coroutines.awaitCancellation
import javax.inject.Inject

/**
 * Runs one interaction with a reader and outputs its events; while it runs, the app is marked in
 * payment ([V2InPaymentState]).
 */
class InteractionWorkflow @Inject constructor(
  private val emvPaymentWorkflowFactory: CardreaderEmvPaymentWorkflowFactory,
  private val recordWorkflowFactory: CardreaderRecordWorkflowFactory,
  private val tmnPaymentWorkflowFactory: CardreaderTmnPaymentWorkflowFactory,
  private val cardreaders: RealCardreaders,
  private val v2InPaymentState: V2InPaymentState,
  private val loggerFactory: StateLoggerFactory,
) : StatelessWorkflow<InteractionWorkflow.Props, InteractionEventApi, Unit>() {

  /**
   * The identifier names the reader the interaction runs on, and render() also uses its string
   * form as the child's key.
   */
  sealed class Props {
    abstract val identifier: CardreaderIdentifier

    data class EmvPayment(
      override val identifier: CardreaderIdentifier,
      val request: EmvPaymentInteractionRequest,
      val actions: Observable<EmvPaymentInteractionAction>,
    ) : Props()

    /** An e-money (TMN) balance check ([amount] null) or payment with a [brand] card. */
    data class TmnPayment(
      override val identifier: CardreaderIdentifier,
      val brand: Card.Brand,
      val amount: Money?,
    ) : Props()
  }

  override fun render(renderProps: Props, context: RenderContext) {
    // The fixed "in-payment" key keeps one side effect across re-renders, so InPayment is posted
    // once. awaitCancellation suspends until the workflow stops rendering. The finally block then
    // posts Idle even though the coroutine ends by cancellation.
    context.runningSideEffect("in-payment") {
      v2InPaymentState.postV2InPaymentState(V2PaymentState.InPayment)
      try {
        awaitCancellation()
      } finally {
        v2InPaymentState.postV2InPaymentState(V2PaymentState.Idle)
      }
    }
    // Keying each child by the reader's identifier string keeps a running child when props change
    // for the same reader, and starts a new one when the reader or the kind of props changes. The
    // EMV output is cast to Event, the only subclass of EmvCardreaderPaymentOutput, and unwrapped
    // before it is emitted.
    when (renderProps) {
      is Props.EmvPayment -> context.renderChild(
        emvPaymentWorkflowFactory.create(renderProps.identifier, renderProps.request, renderProps.actions),
        Unit,
        renderProps.identifier.toString(),
      ) { output ->
        action { setOutput((output as EmvCardreaderPaymentOutput.Event).event) }
      }
      is Props.TmnPayment -> context.renderChild(
        tmnPaymentWorkflowFactory.create(renderProps.identifier, renderProps.brand, renderProps.amount),
        Unit,
        renderProps.identifier.toString(),
      ) { event -> action { setOutput(event) } }
    }
  }
}
