/*
 * Runs the manual card-entry step of a payment as a two-state workflow. It starts on an entry
 * screen. That screen's result callback either moves the workflow to authorizing or ends it with a
 * canceled or timed-out output. When card data arrives, it is converted to bytes and wrapped into
 * create-payment parameters built from the current props. Those parameters go to a keyed child
 * workflow that makes the payment call, and the child's result becomes this workflow's output.
 * State is never snapshotted, so a restored workflow starts again at the entry screen.
 */
package com.squareup.sdk.mobilepayments.payment.engine.processing

import com.squareup.cdx.payment.CardreaderPayments
import com.squareup.payment.CardConverter
import com.squareup.payment.extractBytes
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.engine.CreatePaymentCallWorkflow
import com.squareup.sdk.mobilepayments.payment.engine.CreatePaymentParameterFactory
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.ManualEntryInProgress
import com.squareup.sdk.mobilepayments.payment.engine.processing.ManualEntryProcess.ManualEntryProcessResult.ManualEntryCanceled
import com.squareup.sdk.mobilepayments.payment.engine.processing.ManualEntryProcess.ManualEntryProcessResult.ManualEntryTimedOut
import com.squareup.sdk.mobilepayments.payment.engine.processing.ManualEntryProcess.ManualEntryProcessResult.OnlineManualEntryResult
import com.squareup.sdk.mobilepayments.payment.engine.processing.ManualEntryProcess.ManualEntryProcessState.AuthorizingManualEntry
import com.squareup.sdk.mobilepayments.payment.engine.processing.ManualEntryProcess.ManualEntryProcessState.AwaitingManualEntry
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.action
import javax.inject.Inject
import logcat.LogPriority
import logcat.LogcatLogger
import shadow.com.squareup.Card

/**
 * Responsible for giving the buyer a way to enter their card data manually.
 */
internal class ManualEntryProcess @Inject constructor(
  private val createPaymentCallWorkflow: CreatePaymentCallWorkflow,
  private val cardreaderPayments: CardreaderPayments,
  private val cardConverter: CardConverter
) : StatefulWorkflow<
  PaymentEngineProperties.CreatePaymentProperties,
  ManualEntryProcess.ManualEntryProcessState,
  ManualEntryProcess.ManualEntryProcessResult,
  PaymentEngineRendering
>() {

  // Authorizing holds the parameters the child payment call is rendered with; they are built once,
  // when the card data arrives.
  internal sealed class ManualEntryProcessState {
    data object AwaitingManualEntry : ManualEntryProcessState()
    data class AuthorizingManualEntry(
      val createPaymentParameters: CreatePaymentParameters
    ) : ManualEntryProcessState()
  }

  // The online result passes on whatever the payment call child reports. The canceled and
  // timed-out outputs carry no data.
  internal sealed class ManualEntryProcessResult {
    data class OnlineManualEntryResult(val paymentResult: CreatePaymentResult) : ManualEntryProcessResult()
    data object ManualEntryCanceled : ManualEntryProcessResult()
    data object ManualEntryTimedOut : ManualEntryProcessResult()
  }

  companion object {
    const val ONLINE_MANUAL_ENTRY_KEY = "online-manual-entry-key"
  }

  override fun initialState(
    props: PaymentEngineProperties.CreatePaymentProperties,
    snapshot: Snapshot?
  ): ManualEntryProcessState {
    // The snapshot is ignored, which matches snapshotState returning null.
    return AwaitingManualEntry
  }

  override fun render(
    renderProps: PaymentEngineProperties.CreatePaymentProperties,
    renderState: ManualEntryProcessState,
    context: RenderContext
  ): PaymentEngineRendering {
    return when (renderState) {
      is AwaitingManualEntry -> ManualEntryInProgress(
        cancelHandler(context),
        resultHandler(context),
        emptyList()
      )

      is AuthorizingManualEntry -> {
        // Rendering the same child workflow under a fixed key keeps one child instance alive
        // across re-renders while the state stays Authorizing, so the payment call is not
        // restarted on each render.
        context.renderChild(
          createPaymentCallWorkflow,
          renderState.createPaymentParameters,
          key = ONLINE_MANUAL_ENTRY_KEY
        ) { result ->
          action {
            setOutput(OnlineManualEntryResult(result))
          }
        }

        // While the child call runs, the parent gets a generic processing rendering instead of the
        // entry form.
        PaymentEngineRendering.Processing(PaymentEngineRendering.Processing.ProcessingReason.ProcessingPayment)
      }
    }
  }

  override fun snapshotState(state: ManualEntryProcessState): Snapshot? {
    return null
  }

  private fun cancelHandler(context: RenderContext): () -> Unit {
    // The eventHandler wraps the lambda as a workflow action, so cancelling emits its output
    // through the render context's action sink.
    return context.eventHandler {
      setOutput(ManualEntryCanceled)
    }
  }

  private fun resultHandler(context: RenderContext): ((Card?, Boolean) -> Unit) {
    // A card takes precedence over the timeout flag: a non-null card is authorized even if the
    // flag is true. Only a null card checks the flag, and a null card with a false flag counts as
    // a cancel.
    return context.eventHandler { card: Card?, isManualEntryTimedOut: Boolean ->
      if (card != null) {
        log { "Manual entry finished, authorizing the data now" }
        val cardBytes = extractBytes(card, cardConverter)
        // Inside the action, props are the workflow's props at the moment the action runs.
        val createPaymentParameters = CreatePaymentParameterFactory.toCreatePaymentParameters(
          props,
          cardreaderPayments,
          CreatePaymentParameters.SourceDataParameters.forManualEntry(cardBytes),
        )
        // The new state causes a re-render into the Authorizing branch, which starts the payment
        // call child.
        state = AuthorizingManualEntry(createPaymentParameters)
      } else if (isManualEntryTimedOut) {
        log { "Canceling manual entry payment due to timeout" }
        setOutput(ManualEntryTimedOut)
      } else {
        log { "Manual entry canceled, but payment continues" }
        // This emits the same output as cancelHandler, so the parent cannot tell a cancel button
        // from a finish without a card.
        setOutput(ManualEntryCanceled)
      }
    }
  }

  // Because the function is inline and takes a lambda, the message is only built when DEBUG
  // logging is enabled.
  private inline fun log(message: () -> String) {
    val logger = LogcatLogger.logger
    if (logger.isLoggable(LogPriority.DEBUG)) {
      logger.log(LogPriority.DEBUG, "ManualEntryOnlineProcess", message())
    }
  }
}
