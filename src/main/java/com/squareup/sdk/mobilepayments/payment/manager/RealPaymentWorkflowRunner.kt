/*
 * Runs one payment orchestration workflow at a time and turns its screens and outputs into Android
 * activity changes and result callbacks. Each start or complete call launches the workflow in a
 * new coroutine scope and maps its renderings. The call records the workflow in a shared state
 * flow and returns a handle that exposes those renderings. A coroutine collects the screens to
 * install cancel handlers and to start, finish or redirect the payment activity. A result output
 * cancels the scope, clears the shared state and finishes the activity, and only then is the
 * caller's callback invoked.
 */
package com.squareup.sdk.mobilepayments.payment.manager

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.squareup.container.ActionLogger
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.sdk.mobilepayments.firstparty.payment.AdditionalPaymentMethodConverter
import com.squareup.sdk.mobilepayments.payment.AdditionalPaymentMethod
import com.squareup.sdk.mobilepayments.payment.PaymentHandle
import com.squareup.sdk.mobilepayments.payment.PromptMode
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Event.NfcTimeout
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason
import com.squareup.sdk.mobilepayments.payment.manager.PaymentWorkflowRunner.Properties.CompletePaymentProperties
import com.squareup.sdk.mobilepayments.payment.manager.PaymentWorkflowRunner.Properties.StartPaymentProperties
import com.squareup.sdk.mobilepayments.payment.orchestrator.PaymentOrchestratorWorkflow
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.thread.Main
import com.squareup.workflow1.RenderingAndSnapshot
import com.squareup.workflow1.renderWorkflowIn
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import shadow.com.squareup.anvil.annotations.ContributesBinding
import kotlin.coroutines.CoroutineContext

/**
 * Real logic for all payment methods. It manages starting, stopping and invoking callbacks based on
 * [PaymentEngineOutput] events coming out from the [PaymentOrchestratorWorkflow].
 */
@SingleIn(LoggedInScope::class)
@ContributesBinding(LoggedInScope::class)
internal class RealPaymentWorkflowRunner @Inject constructor(
  private val paymentOrchestrator: PaymentOrchestratorWorkflow,
  internal val activityController: PaymentActivityController,
  @Main private val coroutineContext: CoroutineContext
) : PaymentWorkflowRunner {
  /**
   * [PaymentWorkflowContext] wraps the scope, renderings and handle of the running payment
   * workflow.
   * [NoWorkflow] represents that there is not an active workflow.
   */
  private sealed class MaybeWorkflow {
    /**
     * Holds everything tied to one running payment, so cancelling the scope stops both the
     * workflow and every collector launched in it.
     */
    data class PaymentWorkflowContext(
      val scope: CoroutineScope,
      val renderings: Flow<MobilePaymentsSdkScreen>,
      val handle: RealPaymentHandle
    ) : MaybeWorkflow()

    /**
     * Singleton marker compared by identity in isPaymentWorkflowRunning and in the start checks.
     */
    object NoWorkflow : MaybeWorkflow()
  }

  /**
   * Shared single slot: a non-NoWorkflow value blocks any further start or complete call until
   * finishRenderingPaymentWorkflow resets it.
   */
  private val currentContext: MutableStateFlow<MaybeWorkflow> = MutableStateFlow(
    MaybeWorkflow.NoWorkflow
  )

  /**
   * NoWorkflow values are dropped, and flatMapLatest switches to the newest context's screens
   * whenever a new payment is stored.
   */
  override val renderings: Flow<MobilePaymentsSdkScreen> =
    currentContext.filterIsInstance<MaybeWorkflow.PaymentWorkflowContext>()
        .flatMapLatest { it.renderings }

  override fun isPaymentWorkflowRunning(): Boolean {
    return currentContext.value != MaybeWorkflow.NoWorkflow
  }

  @ExperimentalCoroutinesApi
  override fun startPayment(
    context: Context,
    props: StartPaymentProperties,
    onResult: (PaymentEngineOutput.Result) -> Unit
  ): PaymentHandle {
    // A fresh scope per payment lets finishRenderingPaymentWorkflow cancel this payment without
    // touching the injected main context.
    val scope = CoroutineScope(coroutineContext)
    val renderingsAndSnapshots: Flow<RenderingAndSnapshot<MobilePaymentsSdkScreen>> =
        renderWorkflowIn(
            workflow = paymentOrchestrator,
            scope = scope,
            props = MutableStateFlow(props.orchestratorProps),
            onOutput = { onPaymentEngineOutput(it, scope, onResult) },
            interceptors = listOf(ActionLogger("${javaClass.simpleName}.startPayment"))
        )
    // Screens are filtered to the requested methods; for example, with requested [A], a screen
    // whose alternate methods convert to A and B keeps only A.
    val renderings: Flow<MobilePaymentsSdkScreen> = renderingsAndSnapshots.map {
      it.rendering
          .replaceAdditionalPaymentMethods(props.promptParameters.additionalPaymentMethods)
    }

    // The handle exposes the same mapped screens as an Rx Observable on the main context, along
    // with the idempotency key and prompt mode.
    val handle = RealPaymentHandle.StartPaymentHandle(
        paymentRenderings = renderings.asObservable(coroutineContext),
        idempotencyKey = props.orchestratorProps.apiParameters.idempotencyKey,
        promptMode = props.promptParameters.mode
    )
    val currentContext = MaybeWorkflow.PaymentWorkflowContext(scope, renderings, handle)
    // Only one payment may run at a time; calling this while a workflow is active throws
    // IllegalStateException. The check runs after renderWorkflowIn has already started the new
    // workflow in its own scope.
    // The workflow may already have finished with a result while rendering the first screen.
    if (scope.isActive) {
      check(this.currentContext.value == MaybeWorkflow.NoWorkflow)
      this.currentContext.value = currentContext
    }
    // Screen-driven activity control: every screen replaces the cancel handler, and a screen
    // without a cancel action clears it.
    scope.launch {
      renderings.collect { screen ->
        activityController
            .setCancelHandler(screen.cancel?.onCancel)
        if (screen is MobilePaymentsSdkScreen.PaymentPromptScreen) {
          MobilePaymentsSdkCardEntryActivity.clearRunningActivity()
          // In CUSTOM mode the prompt is shown by the caller, so any running payment activity is
          // finished rather than started.
          if (props.promptParameters.mode == PromptMode.CUSTOM) {
            activityController.finishPaymentActivityIfRunning()
          } else {
            // The running check avoids reopening the activity after a result has already reset the
            // shared state.
            if (isPaymentWorkflowRunning()) {
              activityController.startActivityIfNotRunning(context)
            }
          }
        } else if (screen is MobilePaymentsSdkScreen.ManualEntryScreen) {
          // The handler is set before card entry starts, so the manual entry result has a receiver
          // when it comes back.
          activityController
              .setManualEntryResultHandler(screen.onResult)
          activityController
              .startCardEntry(
                  context = context,
                  amount = screen.amount,
                  amountBreakdown = screen.breakdown,
                  currentLocale = screen.locale
              )
        } else if (isPaymentWorkflowRunning()) {
          activityController.startActivityIfNotRunning(context)
        }
      }
    }
    // The handle is returned even when the workflow ended during startup and its context was never
    // stored.
    return currentContext.handle
  }

  @ExperimentalCoroutinesApi
  override fun completePayment(
    context: Context,
    props: CompletePaymentProperties,
    onResult: (PaymentEngineOutput.Result) -> Unit
  ): PaymentHandle {
    val scope = CoroutineScope(coroutineContext)
    val renderingsAndSnapshots: Flow<RenderingAndSnapshot<MobilePaymentsSdkScreen>> =
        renderWorkflowIn(
            workflow = paymentOrchestrator,
            scope = scope,
            props = MutableStateFlow(props.orchestratorProps),
            onOutput = {
              if (it is PaymentEngineOutput.Result) {
                finishRenderingPaymentWorkflow(scope)
                // The cancel handler is cleared because no further screen will arrive to replace
                // it once the scope is cancelled.
                activityController.setCancelHandler(null)
                onResult(it)
              }
            },
            interceptors = listOf(ActionLogger("${javaClass.simpleName}.completePayment"))
        )
    // Completing a payment may only render status screens; any other screen throws
    // IllegalStateException from error() inside the flow and fails its collector.
    val renderings: Flow<MobilePaymentsSdkScreen> = renderingsAndSnapshots.map {
      (rendering, _) ->
      when (rendering) {
        is MobilePaymentsSdkScreen.StatusScreen -> {
          rendering
        }
        else -> error("CompletePayment did not throw error or complete with result.")
      }
    }

    // Unlike the start handle, this handle carries the existing payment id and no idempotency key
    // or prompt mode.
    val handle = RealPaymentHandle.CompletePaymentHandle(
        paymentRenderings = renderings.asObservable(coroutineContext),
        paymentId = props.orchestratorProps.paymentId
    )
    val currentContext = MaybeWorkflow.PaymentWorkflowContext(scope, renderings, handle)
    // The workflow may already have finished with a result while rendering the first screen.
    if (scope.isActive) {
      check(this.currentContext.value == MaybeWorkflow.NoWorkflow)
      this.currentContext.value = currentContext
      // The status screens show in the payment activity, where an error can be dismissed.
      scope.launch {
        renderings.collect { screen ->
          activityController.setCancelHandler(screen.cancel?.onCancel)
          if (isPaymentWorkflowRunning()) activityController.startActivityIfNotRunning(context)
        }
      }
    }
    return currentContext.handle
  }

  /**
   * Order matters: cancelling first stops the collectors, so resetting the state cannot race a
   * collector that would reopen the activity, and the reset lets the next payment pass its check.
   */
  private fun finishRenderingPaymentWorkflow(scope: CoroutineScope) {
    scope.cancel()
    this.currentContext.value = MaybeWorkflow.NoWorkflow
    activityController.finishPaymentActivityIfRunning()
  }

  /**
   * Any output received from a running payment orchestration needs to be passed here.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
  fun onPaymentEngineOutput(
    output: PaymentEngineOutput,
    scope: CoroutineScope,
    onResult: (PaymentEngineOutput.Result) -> Unit
  ) {
    // Cleanup runs before onResult, so a callback that starts a new payment finds NoWorkflow and
    // passes the check.
    if (output is PaymentEngineOutput.Result) {
      finishRenderingPaymentWorkflow(scope)
      onResult(output)
    }

    // An NFC timeout outside the card-not-present flow ends the payment as Canceled with reason
    // NfcTimeout and keeps its offlineMode flag; inside that flow, and for other events, nothing
    // happens here.
    if (output is NfcTimeout && !output.inCardNotPresentFlow) {
      finishRenderingPaymentWorkflow(scope)
      onResult(
          Canceled(
              reason = CanceledReason.NfcTimeout,
              offlineMode = output.offlineMode
          )
      )
    }
  }

  /**
   * A method is kept only when the converter maps it to an API method whose type is in the
   * requested list; a null conversion never matches, so with an empty request list every alternate
   * method is removed.
   */
  internal fun MobilePaymentsSdkScreen.replaceAdditionalPaymentMethods(
    requestedAdditionalPaymentMethods: List<AdditionalPaymentMethod.Type>
  ): MobilePaymentsSdkScreen {
    val newAlternateMethods = alternateMethods.filter { method ->
      val alternateMethodType = with(AdditionalPaymentMethodConverter) {
        method.toApiMethod()
      }
          ?.type
      alternateMethodType in requestedAdditionalPaymentMethods
    }

    // Each listed screen type is rebuilt through its own data-class copy with the filtered list,
    // since a shared supertype offers no common copy.
    return when (this) {
      is MobilePaymentsSdkScreen.SelectionScreen -> {
        copy(
            alternateMethods = newAlternateMethods
        )
      }

      is MobilePaymentsSdkScreen.ManualEntryScreen -> {
        copy(
            alternateMethods = newAlternateMethods
        )
      }

      is MobilePaymentsSdkScreen.ScanQrScreen -> {
        copy(
            alternateMethods = newAlternateMethods
        )
      }

      is MobilePaymentsSdkScreen.PinEntryScreen -> {
        copy(
            alternateMethods = newAlternateMethods
        )
      }

      is MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen -> {
        copy(
            alternateMethods = newAlternateMethods
        )
      }

      is MobilePaymentsSdkScreen.PaymentPromptScreen -> {
        copy(
            alternateMethods = newAlternateMethods
        )
      }

      is MobilePaymentsSdkScreen.TapToPayAnimatingScreen -> {
        copy(
            alternateMethods = newAlternateMethods
        )
      }

      is MobilePaymentsSdkScreen.StatusScreen.EmoneyStatusScreen -> {
        copy(
            alternateMethods = newAlternateMethods
        )
      }
    }
  }
}
