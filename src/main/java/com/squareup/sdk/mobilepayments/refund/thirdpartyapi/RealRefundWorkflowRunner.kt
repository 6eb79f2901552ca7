/*
 * Runs at most one refund UI workflow at a time and exposes its screens as one flow that outlives
 * any single activity. startRefund renders the workflow in a fresh coroutine scope and stores that
 * scope with its renderings in currentContext. It then subscribes to the renderings to open or
 * finish the refund activity through RefundActivityController. When the workflow emits a Result,
 * the scope is cancelled, the state returns to NoWorkflow, the activity is finished and the
 * caller's callback runs.
 */
package com.squareup.sdk.mobilepayments.refund.thirdpartyapi

import android.content.Context
import android.widget.Toast
import com.squareup.container.ActionLogger
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.sdk.mobilepayments.payment.PromptMode
import com.squareup.sdk.mobilepayments.refund.engine.InternalRefundParameters
import com.squareup.sdk.mobilepayments.refund.ui.RefundUiOutput
import com.squareup.sdk.mobilepayments.refund.ui.RefundUiWorkflow
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.thread.Main
import com.squareup.workflow1.renderWorkflowIn
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.job
import kotlinx.coroutines.rx2.asObservable
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * There's only ever one [RefundUiWorkflow] running, so there's only one screen in progress
 * at a time. This class allows workflow state to persist between activities.
 */
@SingleIn(LoggedInScope::class)
@ContributesBinding(
  scope = LoggedInScope::class
)
internal class RealRefundWorkflowRunner @Inject constructor(
  private val refundUiWorkflow: RefundUiWorkflow,
  @Main
  private val coroutineContext: CoroutineContext,
  private val activityController: RefundActivityController
) : RefundWorkflowRunner {

  /**
   * Carries the context for the current (possibly absent) refund workflow.
   */
  private sealed class MaybeWorkflow {
    data class RefundWorkflowContext(
      val scope: CoroutineScope,
      val renderings: Flow<MobilePaymentsSdkScreen>
    ) : MaybeWorkflow()

    data object NoWorkflow : MaybeWorkflow()
  }

  /**
   * Holds NoWorkflow between refunds; startRefund requires this state and a Result output restores
   * it.
   */
  private val currentContext = MutableStateFlow<MaybeWorkflow>(MaybeWorkflow.NoWorkflow)

  /**
   * Renderings of whichever refund workflow is currently running.
   */
  @OptIn(ExperimentalCoroutinesApi::class)
  override val renderings: Flow<MobilePaymentsSdkScreen> =
    currentContext.filterIsInstance<MaybeWorkflow.RefundWorkflowContext>()
      .flatMapLatest { it.renderings }

  override val isRefundWorkflowRunning get() = currentContext.value != MaybeWorkflow.NoWorkflow

  @ExperimentalCoroutinesApi
  override fun startRefund(
    context: Context,
    props: InternalRefundParameters,
    onOutput: (RefundUiOutput) -> Unit
  ) {
    Toast.makeText(context, "Refunding payment ${props.apiParams.paymentId} for ${props.apiParams.amountMoney}", Toast.LENGTH_SHORT).show()
    // Throws IllegalStateException while a refund is already in progress, so two workflows never
    // share currentContext.
    check(currentContext.value == MaybeWorkflow.NoWorkflow)
    // Each refund gets a new scope, so cancelling it stops only this workflow.
    val scope = CoroutineScope(coroutineContext)

    val renderingsAndSnapshots = renderWorkflowIn(
      workflow = refundUiWorkflow,
      scope = scope,
      props = MutableStateFlow(props),
      interceptors = listOf(ActionLogger(javaClass.simpleName + ".startRefund")),
      onOutput = {
        // Clean up the workflow context when we get a result.
        if (it is RefundUiOutput.Result) {
          // Cancelling first stops the workflow, and through invokeOnCompletion it disposes the
          // renderings subscription before the state resets.
          scope.cancel()
          currentContext.value = MaybeWorkflow.NoWorkflow
          activityController.finishActivityIfRunning()
          onOutput(it)
        }
        Toast.makeText(context, "refund output: $it", Toast.LENGTH_LONG).show()
      }
    )
    val renderings = renderingsAndSnapshots.map { it.rendering }
    val refundContext = MaybeWorkflow.RefundWorkflowContext(scope, renderings)

    currentContext.value = refundContext
    val disposable = renderings.asObservable().subscribe {
      // The controller invokes this handler when its activity finishes while no
      // finishActivityIfRunning call is pending; it is null when the screen carries no cancel.
      activityController.cancelHandler = it.cancel?.onCancel
      Toast.makeText(context, "render screen: $it", Toast.LENGTH_SHORT).show()
      // In CUSTOM prompt mode the SDK activity is finished for the payment prompt instead of
      // shown; for any other screen of a live workflow it is opened if not already open.
      if (it is MobilePaymentsSdkScreen.PaymentPromptScreen && props.promptMode == PromptMode.CUSTOM) {
        activityController.finishActivityIfRunning()
      } else if (isRefundWorkflowRunning) {
        activityController.startActivityIfNotRunning(context)
      }
    }
    // Ties the Rx subscription's lifetime to the workflow scope, so it stops reacting to screens
    // once the refund ends.
    scope.coroutineContext.job.invokeOnCompletion { disposable.dispose() }
  }
}
