/*
 * Picks the payment's mode once, in initialState, and then moves through three states. Paying runs
 * the payment UI child, Storing hands a finished payload to the store workflow, and Ineligible
 * shows a failure screen whose only action is cancel. An e-money approval swaps the Paying props
 * for its completion props, which restarts the UI child, and every other engine output except a
 * payload goes straight to the parent. The offline decision is written into the props so the
 * engine below follows it.
 */
package com.squareup.sdk.mobilepayments.payment.orchestrator

import com.squareup.connectivity.RealConnectivityMonitor
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CompletePaymentProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.ProcessingMode
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason.OfflineReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason
import com.squareup.sdk.mobilepayments.payment.offline.OfflinePaymentEligibilityChecker.PaymentEligibility
import com.squareup.sdk.mobilepayments.payment.offline.OfflineUiHelper
import com.squareup.sdk.mobilepayments.payment.offline.RealNetworkAndSystemHealthMonitor
import com.squareup.sdk.mobilepayments.payment.offline.RealOfflinePaymentEligibilityChecker
import com.squareup.sdk.mobilepayments.payment.offline.RealStorePaymentOfflineWorkflow
import com.squareup.sdk.mobilepayments.payment.ui.RealPaymentUiWorkflow
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.Workflow
import com.squareup.workflow1.action
import javax.inject.Inject

/** Runs one payment from its properties to its result, with the screens the buyer sees. */
internal interface PaymentOrchestratorWorkflow :
  Workflow<PaymentEngineProperties, PaymentEngineOutput, MobilePaymentsSdkScreen>

/**
 * Decides at the start whether the payment is taken offline (asked for, or the network or the
 * payments service is down while the seller takes offline payments and the host allows it), checks
 * that an offline amount may be stored, runs the payment screens over the engine, stores a payment
 * taken offline before its result goes on, and completes an e-money payment the card paid.
 */
internal class RealPaymentOrchestratorWorkflow @Inject constructor(
  private val paymentUiWorkflow: RealPaymentUiWorkflow,
  private val storePaymentOfflineWorkflow: RealStorePaymentOfflineWorkflow,
  private val healthMonitor: RealNetworkAndSystemHealthMonitor,
  private val eligibilityChecker: RealOfflinePaymentEligibilityChecker,
  private val offlineUiHelper: OfflineUiHelper,
  private val features: Features,
  private val connectivityMonitor: RealConnectivityMonitor
) : StatefulWorkflow<PaymentEngineProperties, RealPaymentOrchestratorWorkflow.State, PaymentEngineOutput,
  MobilePaymentsSdkScreen>(), PaymentOrchestratorWorkflow {

  sealed class State {
    data class Paying(val props: PaymentEngineProperties) : State()
    data class Storing(val payload: PaymentEngineOutput.Result.PaymentPayload) : State()
    /**
     * Keeps amountMoney, not the total used for the eligibility check, for the failure screen.
     */
    data class Ineligible(val reason: OfflineReason, val amount: Money) : State()
  }

  override fun initialState(props: PaymentEngineProperties, snapshot: Snapshot?): State {
    // Offline comes from the props asking for it, or from the health monitor's current value being
    // false when the feature flag is on and the payment is not an ONLINE_ONLY create. Example:
    // flag on, processOffline false, a create that is not ONLINE_ONLY and an unhealthy monitor
    // give offline true. Completion props skip the mode check.
    val canGoOffline = features.isEnabled(Feature.ENABLE_OFFLINE_PAYMENTS_RSDK2) &&
      (props !is CreatePaymentProperties || props.apiParameters.processingMode != ProcessingMode.ONLINE_ONLY)
    val offline = props.processOffline || (canGoOffline && !healthMonitor.isHealthy.value)
    // Only create payments are checked, against their total amount; a completion going offline
    // goes straight to Paying.
    if (offline && props is CreatePaymentProperties) {
      val amount = props.apiParameters.amountMoney
      val eligibility = eligibilityChecker.isEligible(props.apiParameters.totalAmount())
      if (eligibility is PaymentEligibility.Ineligible) return State.Ineligible(eligibility.reason, amount)
    }
    // copy keeps every other field. The computed flag can turn an online request offline but never
    // the reverse, because a true processOffline always stays true.
    return State.Paying(
      when (props) {
        is CreatePaymentProperties -> props.copy(processOffline = offline)
        is CompletePaymentProperties -> props.copy(processOffline = offline)
      }
    )
  }

  override fun render(
    renderProps: PaymentEngineProperties,
    renderState: State,
    context: RenderContext
  ): MobilePaymentsSdkScreen = when (renderState) {
    // Keyed by the kind of props, so a completion starts a new engine.
    is State.Paying -> context.renderChild(paymentUiWorkflow, renderState.props, renderState.props.javaClass.simpleName) { output ->
      action("engineOutput") {
        // A payload is not passed up yet: Storing stores it and emits the store workflow's result
        // in its place.
        when (output) {
          is PaymentEngineOutput.Result.PaymentPayload -> state = State.Storing(output)
          is PaymentEngineOutput.Event.TmnPaymentApproved -> state = State.Paying(output.completion)
          else -> setOutput(output)
        }
      }
    }

    is State.Storing -> context.renderChild(storePaymentOfflineWorkflow, renderState.payload) { result ->
      action("stored") { setOutput(result) }
    }

    is State.Ineligible -> offlineUiHelper.failedScreen(
      renderState.reason, renderState.amount,
      context.eventHandler("cancel") {
        // The fatal reason that made the payment ineligible is carried into the cancel output.
        setOutput(PaymentEngineOutput.Result.Canceled(CanceledReason.UserCanceledAfterFatalError(renderState.reason), true))
      }
    )
  }

  /**
   * Nothing is saved, so a restored workflow runs initialState again and decides the offline mode
   * afresh from the current health value.
   */
  override fun snapshotState(state: State): Snapshot? = null
}
