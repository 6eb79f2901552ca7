/*
 * Drives a single refund as a workflow. It starts card-not-present refunds in Processing with no
 * destination and EBT refunds in Collecting, and rejects any other kind. While collecting, it
 * renders the EBT destination child and returns that child's rendering. While processing, it
 * renders the refund-call child with a request built from the props and any collected destination.
 * Each child output becomes an action from RefundEngineActionFactory. The terminal and retryable
 * states have no child, so their renderings are built from the state alone.
 */
package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.protos.connect.v2.RefundPaymentRequest
import com.squareup.sdk.mobilepayments.services.payment.Base64Encoder
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.PaymentSource
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding
import androidx.annotation.VisibleForTesting

/**
 * Runs the refund state machine: collects the EBT refund destination, creates the refund and
 * maps the remaining states (failed, approved, retryable error) directly to renderings.
 */
@ContributesBinding(
  scope = LoggedInScope::class,
  boundType = RefundEngine::class
)
/**
 * This is bound as the RefundEngine and kept as one instance per LoggedInScope; every constructor
 * field is an injected read-only dependency, so per-refund data lives only in the props and in
 * RefundEngineState.
 */
@SingleIn(LoggedInScope::class)
internal class RealRefundEngine @Inject constructor(
  private val createRefundCallWorkflow: CreateRefundCallWorkflow,
  private val ebtDestinationWorkflow: EbtDestinationWorkflow,
  private val base64Encoder: Base64Encoder,
  private val analytics: MobilePaymentsSdkAnalytics,
  private val actionFactory: RefundEngineActionFactory
) : StatefulWorkflow<InternalRefundParameters, RefundEngineState, RefundEngineOutput, RefundEngineRendering>(),
    RefundEngine {

  override fun initialState(
    props: InternalRefundParameters,
    snapshot: Snapshot?
  ): RefundEngineState {
    // CNP is tested first, so props that mark both CNP and EBT start in Processing; props marking
    // neither throw IllegalStateException. Processing(null) means the request carries no
    // destination_id.
    val initState = when {
      props.isCNPRefund -> RefundEngineState.Processing(null)
      props.isEbtRefund -> RefundEngineState.Collecting
      else -> error("Unsupported refund type. Only CNP and EBT are supported")
    }

    // Only the state's simple class name is logged, for example "Collecting" or "Processing".
    analytics.logEvent(
        RefundEngineActionEvent.RefundEngineInitialStateEvent(
            initState.javaClass.simpleName
        )
    )
    return initState
  }

  override fun render(
    renderProps: InternalRefundParameters,
    renderState: RefundEngineState,
    context: RenderContext
  ): RefundEngineRendering {
    // This runs before the branching so that every state, including Collecting, which returns
    // early, is logged.
    context.logState(currentState = renderState)

    when (renderState) {
      is RefundEngineState.Collecting -> {
        // This guards against reaching Collecting with non-EBT props; initialState only produces
        // Collecting for EBT props.
        if (renderProps.isEbtRefund) {
          // The EBT child's rendering is returned directly, so Collecting never reaches
          // toRefundEngineRendering. A cancel becomes UserCanceled, and a fatal error keeps the
          // child's own reason.
          return context.renderChild(
              ebtDestinationWorkflow, renderProps, key = callKey
          ) { collectDestinationDataOutput ->
            when (collectDestinationDataOutput) {
              is EbtDestinationWorkflowOutput.DestinationData ->
                actionFactory.handleCollectedDestinationData(collectDestinationDataOutput)
              is EbtDestinationWorkflowOutput.Canceled ->
                actionFactory.handleCanceledRefund(
                    idempotenceKey = renderProps.idempotencyKey,
                    reason = RefundEngineOutput.Result.Canceled.CanceledReason.UserCanceled
                )
              is EbtDestinationWorkflowOutput.FatalError -> {
                // The error list is empty because no refund request was sent, so there is no
                // server error response to pass on.
                actionFactory.handleRefundFailed(
                    idempotenceKey = renderProps.idempotencyKey,
                    reason = collectDestinationDataOutput.reason,
                    errorResponse = listOf()
                )
              }
            }
          }.toRendering()
        } else {
          // This throws IllegalStateException instead of rendering anything.
          error("Tried to collect destination data with incorrect refund type")
        }
      }
      is RefundEngineState.Processing -> {
        // The child's rendering is discarded; the Processing rendering comes from
        // toRefundEngineRendering below. The request is rebuilt on each render from the current
        // props and the state's destinationId. The child uses the same callKey as the EBT child.
        context.renderChild(
            workflow = createRefundCallWorkflow,
            props = createRefundPaymentRequest(
                renderProps,
                renderState.destinationId
            ),
            key = callKey
        ) { createRefundOutput: CreateRefundResult ->
          when (createRefundOutput) {
            is CreateRefundResult.SuccessfulRefund -> actionFactory.handleSuccessfulRefund(
                renderProps.idempotencyKey,
                createRefundOutput.paymentRefund.toSdkPaymentRefund(),
                renderProps.refundType()
            )
            is CreateRefundResult.RefundFailure -> {
              // Server and network failures become retryable states. BadRequestError and
              // SdkInternalError keep distinct reasons, and every other failure collapses into
              // Declined. All fatal branches pass the server's errors through. This when produces
              // the action, so adding a RefundFailure subtype needs a branch here.
              when (createRefundOutput) {
                is CreateRefundResult.RefundFailure.ServerError -> actionFactory.handleRetryableError(
                    RefundEngineState.RetryableError.Reason.ServerError
                )
                is CreateRefundResult.RefundFailure.NetworkError -> actionFactory.handleRetryableError(
                    RefundEngineState.RetryableError.Reason.NetworkError
                )
                is CreateRefundResult.RefundFailure.BadRequestError -> actionFactory.handleRefundFailed(
                    idempotenceKey = renderProps.idempotencyKey,
                    reason = RefundFatalErrorReason.InvalidRequestError,
                    errorResponse = createRefundOutput.errors
                )
                is CreateRefundResult.RefundFailure.SdkInternalError -> actionFactory.handleRefundFailed(
                    idempotenceKey = renderProps.idempotencyKey,
                    reason = RefundFatalErrorReason.SdkInternalError,
                    errorResponse = createRefundOutput.errors
                )
                is CreateRefundResult.RefundFailure.AuthenticationError,
                is CreateRefundResult.RefundFailure.Declined,
                is CreateRefundResult.RefundFailure.CardPresenceRequired,
                is CreateRefundResult.RefundFailure.RefundAmountInvalidError,
                is CreateRefundResult.RefundFailure.RefundAlreadyPendingError,
                is CreateRefundResult.RefundFailure.PaymentNotRefundableError,
                is CreateRefundResult.RefundFailure.InsufficientPermissionsForRefundError,
                is CreateRefundResult.RefundFailure.ReservationDeclinedError -> actionFactory.handleRefundFailed(
                    idempotenceKey = renderProps.idempotencyKey,
                    reason = RefundFatalErrorReason.Declined,
                    errorResponse = createRefundOutput.errors
                )
              }
            }
          }
        }
      }
      is RefundEngineState.RefundFailed -> {
        // Handled downstream in [toRefundEngineRendering] by
        // [RefundEngineState.RefundFailed]
        noopHandledByRendering()
      }
      is RefundEngineState.RefundApproved -> {
        // Handled downstream in [toRefundEngineRendering] by
        // [RefundEngineState.RefundApproved].
        noopHandledByRendering()
      }
      is RefundEngineState.RetryableError -> {
        // Handled downstream in [toRefundEngineRendering] by
        // [RefundEngineState.RetryableError].
        noopHandledByRendering()
      }
    }

    // The Collecting branch has already returned; every other state
    // is mapped to its rendering here.
    return toRefundEngineRendering(
        currentState = renderState,
        context = context
    )
  }

  /**
   * For CNP refunds destinationId is null, so destination_id is given null. appFeeMoney is
   * optional and converted only when present. The idempotency key is the same one the action
   * factory receives in render.
   */
  private fun createRefundPaymentRequest(
    renderProps: InternalRefundParameters,
    destinationId: CreatePaymentParameters.SourceDataParameters?
  ): RefundPaymentRequest = RefundPaymentRequest.Builder()
      .idempotency_key(renderProps.idempotencyKey)
      .amount_money(renderProps.apiParams.amountMoney.toProtoMoney())
      .app_fee_money(renderProps.apiParams.appFeeMoney?.toProtoMoney())
      .payment_id(renderProps.apiParams.paymentId)
      .order_id(renderProps.apiParams.orderId)
      .reason(renderProps.apiParams.reason)
      .payment_version_token(renderProps.paymentVersionToken)
      .team_member_id(renderProps.apiParams.teamMemberId)
      .destination_id(destinationId?.toRefundSource())
      .build()

  /**
   * The collected EBT data is encoded with the payment-side swiped-card encoder. readerType and
   * data are required, and a missing one throws IllegalStateException while the request is being
   * built during render. pin and ebtAccountType are passed as they are.
   */
  private fun CreatePaymentParameters.SourceDataParameters.toRefundSource(): String {
    val source = PaymentSource.SwipedCardSource(
        base64Encoder = base64Encoder,
        readerType = readerType
            ?: throw IllegalStateException("Refund source readerType cannot be null")
    )

    return source.toBase64String(
        readerData = data
            ?: throw IllegalStateException("Refund source readerData cannot be null"),
        pin = pin,
        swipedCardType = ebtAccountType
    )
  }

  // These states have no child; their rendering is built from the state alone.
  private fun noopHandledByRendering() {
  }

  /**
   * No state is persisted, so a restored workflow starts again from initialState using its props.
   */
  override fun snapshotState(state: RefundEngineState): Snapshot? {
    return null
  }

  /**
   * Only the states without a child reach this function. Both retryable reasons produce the same
   * rendering shape with a cancel handler and a retry handler, differing only in the mapped
   * reason.
   */
  private fun toRefundEngineRendering(
    currentState: RefundEngineState,
    context: RenderContext
  ): RefundEngineRendering {
    return when (currentState) {
      is RefundEngineState.Collecting -> {
        // We shouldn't ever reach here.
        error("Collecting should have already rendered")
      }
      is RefundEngineState.Processing -> RefundEngineRendering.Processing
      is RefundEngineState.RefundFailed -> RefundEngineRendering.RefundFailed(
          reason = currentState.reason,
          cancelHandler = actionFactory.cancelHandler(
              context
          )
      )
      is RefundEngineState.RefundApproved -> RefundEngineRendering.SuccessfulRefund(
          refund = currentState.refund
      )
      is RefundEngineState.RetryableError -> when (val reason = currentState.reason) {
        is RefundEngineState.RetryableError.Reason.NetworkError -> RefundEngineRendering.RetryableError(
            reason = RefundEngineRendering.RetryableError.RetryableErrorReason.NetworkError,
            cancelHandler = actionFactory.cancelHandler(context),
            retryHandler = actionFactory.retryHandler(context)
        )
        is RefundEngineState.RetryableError.Reason.ServerError -> RefundEngineRendering.RetryableError(
            reason = RefundEngineRendering.RetryableError.RetryableErrorReason.ServerError,
            cancelHandler = actionFactory.cancelHandler(context),
            retryHandler = actionFactory.retryHandler(context)
        )
      }
    }
  }

  /**
   * The side-effect key includes the state's hashCode. A state that keeps the same hash across
   * renders is therefore logged once, for example repeated renders of Processing. A new state with
   * a different hash, such as RetryableError, starts a fresh side effect and logs again.
   */
  private fun RenderContext.logState(currentState: RefundEngineState) {
    runningSideEffect("$RENDER_STATE_ANALYTICS@${currentState.hashCode()}") {
      analytics.logEvent(
          RefundEngineActionEvent.RefundEngineRenderEvent(
              currentState.javaClass.simpleName
          )
      )
    }
  }

  companion object {
    /**
     * Both child workflows are rendered under this one key, and only one of them runs in any given
     * state.
     */
    private const val callKey = "RefundEngine"

    /**
     * This is the prefix of the logging side-effect key; the state's hashCode is appended after
     * "@".
     */
    const val RENDER_STATE_ANALYTICS = "log-render-state"
  }
}

/**
 * Each EBT child rendering is mapped one to one onto an engine rendering, with its handlers passed
 * through unchanged. finalPinAttempt becomes lastPinAttempt, and CompletedCollectingRefundData
 * becomes RefundDataCollected, which carries no handlers.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
internal fun EbtDestinationWorkflowRendering.toRendering(): RefundEngineRendering {
  return when (this) {
    is EbtDestinationWorkflowRendering.EbtDestinationPinEntryInProgress -> RefundEngineRendering.RefundPinEntryInProgress(
        cancelHandler = cancelHandler,
        clearHandler = clearHandler,
        digitHandler = digitHandler,
        submitHandler = submitHandler,
        lastPinAttempt = finalPinAttempt
    )
    is EbtDestinationWorkflowRendering.CompletedCollectingRefundData -> RefundEngineRendering.RefundDataCollected
    is EbtDestinationWorkflowRendering.FetchingEbtEncryptionKeyRendering -> RefundEngineRendering.FetchingEncryptionKey(
        attempts = attempts,
        cancelHandler = cancelHandler
    )
    is EbtDestinationWorkflowRendering.FatalErrorRendering -> RefundEngineRendering.RefundFailed(
        reason = reason,
        cancelHandler = cancelHandler
    )
    is EbtDestinationWorkflowRendering.CollectingSwipeRendering -> RefundEngineRendering.ReadyForSwipe(
        attempts = attempts,
        cancelHandler = cancelHandler
    )
  }
}
