/*
 * Runs the EBT destination collection as a workflow whose state decides what it renders. While it
 * fetches the key or waits for a swipe, it runs one child workflow and logs each child output
 * before forwarding it to EbtDestinationActionFactory. While it waits for the PIN, it runs no
 * child and gives the rendering the factory's digit, clear and submit handlers. Complete and
 * FatalError render without children, and every state except Complete offers the same cancel
 * handler.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.posencryption.HieroglyphKeyProperties
import com.squareup.posencryption.HieroglyphKeyWorkflow
import com.squareup.sdk.mobilepayments.cardreader.RealReadCardWorkflow
import com.squareup.sdk.mobilepayments.refund.engine.EbtDestinationWorkflowRendering.CollectingSwipeRendering
import com.squareup.sdk.mobilepayments.refund.engine.EbtDestinationWorkflowRendering.CompletedCollectingRefundData
import com.squareup.sdk.mobilepayments.refund.engine.EbtDestinationWorkflowRendering.EbtDestinationPinEntryInProgress
import com.squareup.sdk.mobilepayments.refund.engine.EbtDestinationWorkflowRendering.FatalErrorRendering
import com.squareup.sdk.mobilepayments.refund.engine.EbtDestinationWorkflowRendering.FetchingEbtEncryptionKeyRendering
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.Workflow
import javax.inject.Inject

/** Collects the card an EBT refund goes back to: the swiped card and its encrypted PIN. */
internal interface EbtDestinationWorkflow :
  Workflow<InternalRefundParameters, EbtDestinationWorkflowOutput, EbtDestinationWorkflowRendering>

/**
 * Fetches the PIN encryption key, then waits for a swipe, then for the PIN. Each retry of the key
 * fetch or the swipe runs a new child, keyed by its attempt.
 */
@SingleIn(LoggedInScope::class)
internal class RealEbtDestinationWorkflow @Inject constructor(
  private val actionFactory: EbtDestinationActionFactory,
  private val hieroglyphKeyWorkflow: HieroglyphKeyWorkflow,
  private val readCardWorkflow: RealReadCardWorkflow,
  private val analytics: MobilePaymentsSdkAnalytics
) : StatefulWorkflow<InternalRefundParameters, EbtDestinationWorkflowState,
  EbtDestinationWorkflowOutput, EbtDestinationWorkflowRendering>(), EbtDestinationWorkflow {

  /**
   * Props and snapshot are ignored, so every run starts by fetching the encryption key.
   */
  override fun initialState(props: InternalRefundParameters, snapshot: Snapshot?) =
    EbtDestinationWorkflowState.FetchingEbtEncryptionKey()

  override fun render(
    renderProps: InternalRefundParameters,
    renderState: EbtDestinationWorkflowState,
    context: RenderContext
  ): EbtDestinationWorkflowRendering {
    // Logged once per distinct state; toLogString keeps card and PIN data out of the log.
    context.runningSideEffect("log-render-state@${renderState.toLogString()}") {
      analytics.logEvent(RefundEngineActionEvent.DestinationWorkflowRenderEvent(renderState.toLogString()))
    }
    // Built once per render, before the when, and shared by every rendering that offers cancel.
    val cancelHandler = actionFactory.cancelHandler(context)
    return when (renderState) {
      is EbtDestinationWorkflowState.FetchingEbtEncryptionKey -> {
        context.renderChild(
          hieroglyphKeyWorkflow,
          HieroglyphKeyProperties(isVwixKeyEnabled = false),
          key = "key-${renderState.keyCaptureAttempts}"
        ) {
          // Each key result is logged as text before it can change the state.
          analytics.logEvent(RefundEngineActionEvent.HieroglyphKeyOutputEvent(it.toString()))
          actionFactory.handleKeyResult(it)
        }
        FetchingEbtEncryptionKeyRendering(renderState.keyCaptureAttempts, cancelHandler)
      }
      is EbtDestinationWorkflowState.WaitingForSwipe -> {
        context.renderChild(readCardWorkflow, Unit, key = "swipe-${renderState.swipeAttempts}") {
          // Only the output's class name is logged, not the card data it may carry.
          analytics.logEvent(RefundEngineActionEvent.ReadCardOutputEvent(it.javaClass.simpleName))
          actionFactory.handleReadCardOutput(it)
        }
        CollectingSwipeRendering(renderState.swipeAttempts, cancelHandler)
      }
      is EbtDestinationWorkflowState.WaitingForPin -> EbtDestinationPinEntryInProgress(
        cancelHandler = cancelHandler,
        clearHandler = actionFactory.clearHandler(context),
        digitHandler = actionFactory.digitHandler(context),
        submitHandler = actionFactory.submitHandler(context)
      )
      // Collection is finished, and this rendering offers no handlers.
      EbtDestinationWorkflowState.Complete -> CompletedCollectingRefundData
      is EbtDestinationWorkflowState.FatalError -> FatalErrorRendering(renderState.reason, cancelHandler)
    }
  }

  /**
   * Saves nothing, and initialState ignores the snapshot anyway, so state is never carried into a
   * new run.
   */
  override fun snapshotState(state: EbtDestinationWorkflowState): Snapshot? = null
}
