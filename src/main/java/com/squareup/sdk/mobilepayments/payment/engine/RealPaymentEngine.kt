/*
 * Drives one payment as a workflow state machine. initialState picks a starting PaymentEngineState
 * from the props. Each render pass logs the state, starts the workers, side effects and child
 * workflows that state needs, and turns the state into a PaymentEngineRendering. Outputs from
 * server calls, the EMV, e-money, QR, manual-entry and EBT-key children, timers and the
 * app-background observer are mapped to PaymentEngineAction values from actionFactory, which the
 * workflow runtime applies to reach the next state. Create-payment states expect
 * CreatePaymentProperties and capture states expect CompletePaymentProperties, and fixed worker
 * keys keep each job running across render passes instead of restarting it.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.cardreader.lcr.EcrFeatureNativeInterface
import com.squareup.cardreaders.Cardreaders
import com.squareup.cardreaders.Readiness.NotReady
import com.squareup.cdx.payment.CardreaderPayments
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.payment.CardConverter
import com.squareup.posencryption.HieroglyphKeyEncryptor
import com.squareup.posencryption.HieroglyphKeyProperties
import com.squareup.posencryption.HieroglyphKeyProviderRequirementChecker
import com.squareup.posencryption.HieroglyphKeyResult.HieroglyphKeyFetchError
import com.squareup.posencryption.HieroglyphKeyResult.HieroglyphKeyFetchError.ServerDenied
import com.squareup.posencryption.HieroglyphKeyResult.HieroglyphKeyReady
import com.squareup.posencryption.HieroglyphKeyResult.HieroglyphKeyRefreshing
import com.squareup.posencryption.HieroglyphKeyWorkflow
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper
import com.squareup.qrpushpayments.service.PushPaymentServiceHelper
import com.squareup.qrpushpayments.state.PushPaymentBuyerLinkHelper
import com.squareup.sdk.mobilepayments.cardreader.CardEntryMethod
import com.squareup.sdk.mobilepayments.cardreader.toCardDescription
import com.squareup.sdk.mobilepayments.core.ErrorDetails
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.ManualEntryMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CompletePaymentProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CompletePaymentProperties.TmnPaymentData.HasTmnPayment
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.PaymentContinuation.EmoneyContinuation
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.PaymentContinuation.EmoneyContinuation.CheckBalanceContinuation
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.PaymentContinuation.EmoneyContinuation.PaymentProcessingContinuation
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.PaymentContinuation.NoContinuation
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.PaymentContinuation.SwipeContinuation
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.emoney.EmoneyRequestType
import com.squareup.sdk.mobilepayments.payment.emoney.EmoneyWorkflow
import com.squareup.sdk.mobilepayments.payment.emoney.EmoneyWorkflowOutput
import com.squareup.sdk.mobilepayments.payment.emoney.EmoneyWorkflowProps.EmoneyCheckBalanceProps
import com.squareup.sdk.mobilepayments.payment.emoney.EmoneyWorkflowProps.EmoneyPaymentProcessingProps
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason.NoNetwork
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason.AccountSelectionCanceled
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason.ApplicationSelectionCanceled
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason.PinEntryCanceled
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason.UserCanceledAfterFatalError
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason.UserCanceledAfterRetryableNetworkError
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason.UserCanceledInsteadOfOffline
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.AccountSelectionInProgress
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.ApplicationSelectionInProgress
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.PaymentMethod
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.PinEntryInProgress
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason.ProcessingPayment
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason.ProcessingQrCodePayment
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.RetryableError
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Success.CardOnFileSuccess
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Success.CardSuccess
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Success.CashSuccess
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Success.EmoneyPaymentProcessingSuccess
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Success.ExternalSuccess
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Success.HouseAccountSuccess
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Success.WalletSuccess
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.Approved
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.FatalError
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload.CardPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AwaitingEbtAccountTypeEntry
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AwaitingPinEntry
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.CapturingWithoutCardPresent
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.FetchingEbtKey
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingCardOnFile
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingCash
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingEmoneyRequest
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingEmv
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingExternal
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingHouseAccount
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingManualEntry
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingQrPayment
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingSwipe
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.RetryableNetworkError
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.WaitingForMethodSelection
import com.squareup.sdk.mobilepayments.payment.engine.di.DaggerPaymentEngineComponent
import com.squareup.sdk.mobilepayments.payment.engine.di.PaymentEngineChildWorkflows
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvRendering
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowOutput
import com.squareup.sdk.mobilepayments.payment.engine.processing.ManualEntryProcess
import com.squareup.sdk.mobilepayments.payment.engine.processing.QrScanProcess
import com.squareup.sdk.mobilepayments.payment.engine.processing.QrScanProcess.QrScanProcessProps
import com.squareup.sdk.mobilepayments.payment.engine.processing.QrScanProcess.QrScanProcessResult
import com.squareup.sdk.mobilepayments.payment.engine.processing.toQrPaymentDetails
import com.squareup.sdk.mobilepayments.services.payment.Base64Encoder
import com.squareup.sdk.mobilepayments.services.payment.CompletePaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.CompletePaymentResult
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentProposalResult.PaymentProposalFailure
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentRequestFactory
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure.ActionRequired.VerificationRequired
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure.AuthenticationError
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure.BadRequestError
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure.InsertionRequired
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure.InsufficientFundsError
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure.InsufficientPermissionsError
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure.InvalidLocation
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure.MissingAccountTypeError
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure.NetworkError
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure.PaymentAccountAuthorizationFailure
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure.SdkInternalError
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure.ServerError
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.SuccessfulPayment
import com.squareup.sdk.mobilepayments.services.payment.PaymentError
import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger
import com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature
import com.squareup.thread.Main
import com.squareup.util.bitmap.BitmapConverter
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.Worker
import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.asWorker
import com.squareup.workflow1.runningWorker
import com.squareup.workflow1.rx2.asWorker
import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * One engine exists per logged-in scope, bound as the PaymentEngine implementation. Constructor
 * parameters declared without val can only be reached during construction; they go to the
 * component that builds childWorkflows. The val and private val parameters are the ones render and
 * its helpers use directly.
 */
@SingleIn(LoggedInScope::class)
@ContributesBinding(LoggedInScope::class, PaymentEngine::class)
internal class RealPaymentEngine @Inject constructor(
  @BasedOnEnvironment internal val cardreaderPayments: CardreaderPayments,
  private val serverMessenger: PaymentServiceMessenger,
  private val backgroundObserver: ApplicationStateObserver,
  @Main private val mainScheduler: Scheduler,
  private val analytics: MobilePaymentsSdkAnalytics,
  @BasedOnEnvironment private val cardreaders: Cardreaders,
  private val features: Features,
  internal val actionFactory: PaymentEngineActionFactory,
  private val requestFactory: CreatePaymentRequestFactory,
  private val emoneyWorkflow: EmoneyWorkflow,
  private val hieroglyphKeyWorkflow: HieroglyphKeyWorkflow,
  private val hieroglyphRequirementChecker: HieroglyphKeyProviderRequirementChecker,
  pushPaymentServiceHelper: PushPaymentServiceHelper,
  qrCodeHelper: QrCodeHelper,
  bitmapConverter: BitmapConverter,
  pushPaymentBuyerLinkHelper: PushPaymentBuyerLinkHelper,
  cardConverter: CardConverter,
  ecrFeatureNativeInterface: EcrFeatureNativeInterface,
  hieroglyphKeyEncryptor: HieroglyphKeyEncryptor,
  base64Encoder: Base64Encoder
) : StatefulWorkflow<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput, PaymentEngineRendering>(),
  PaymentEngine {

  /**
   * Timeouts and the keys that identify workers and side effects across render passes. A worker or
   * side effect that keeps the same key in consecutive passes keeps running rather than being
   * started again.
   */
  companion object {
    /**
     * This is how long the Approved screen stays up: delayWorker waits 2000 ms, two seconds, on
     * the main scheduler before finishSuccessfulPayment is applied.
     */
    const val SUCCESS_SCREEN_TIMEOUT_MS = 2000L
    /**
     * Key for the create-payment worker in AuthorizingWithServer, so re-rendering that state does
     * not send a second request.
     */
    const val CREATE_PAYMENT_WORKER_KEY = "create-payment"
    /**
     * Key for the instant worker that completes a card-not-present capture offline.
     */
    const val COMPLETE_PAYMENT_OFFLINE_WORKER_KEY = "complete-payment-offline"
    /**
     * Key for the worker that completes a card-not-present capture through
     * serverMessenger.complete.
     */
    const val COMPLETE_PAYMENT_ONLINE_WORKER_KEY = "complete-payment-online"
    /**
     * Prefix for the per-state logging side effect; logState appends "@" and the state's hashCode,
     * so a state hashing to 42 logs under "log-render-state@42".
     */
    const val RENDER_STATE_ANALYTICS = "log-render-state"
    /**
     * 1000 * 30 = 30,000 ms, thirty seconds: how long a FatalError may sit untouched before the
     * payment is canceled with FatalErrorNoInteractionTimeout.
     */
    const val FATAL_ERROR_TIMEOUT_MS = 1000 * 30L
    /**
     * The same 30,000 ms limit, applied to RetryableNetworkError before canceling with
     * NonFatalErrorNoInteractionTimeout.
     */
    const val NON_FATAL_ERROR_TIMEOUT_MS = 1000 * 30L
    /**
     * 1000 * 60 * 10 = 600,000 ms, ten minutes.
     */
    const val DANGLING_CAPTURE_DELAY = 1000 * 60 * 10L
    /**
     * Key for the analytics side effect that records a FatalError's reason once while consecutive
     * passes stay in FatalError.
     */
    const val FATAL_ERROR_ANALYTICS = "log-fatal-error"
    /**
     * Key for the analytics side effect that records a RetryableNetworkError's reason.
     */
    const val NETWORK_ERROR_ANALYTICS = "log-network-error"
    /**
     * Key for delayWorker in Approved, so re-renders of Approved do not restart the two-second
     * wait.
     */
    const val DELAYED_APPROVE_WORKER_KEY = "delayed-approve"
    /**
     * Shared by the FatalError and RetryableNetworkError timers. Only one of those states renders
     * at a time, and each timer's own hash-based key tells one error state's timer from the next.
     */
    const val ERROR_TIMEOUT_WORKER_KEY = "error-timeout"
    /**
     * One key is used in every InPayment sub-state, so a single background subscription spans the
     * whole payment instead of resubscribing on each transition.
     */
    const val BACKGROUND_OBSERVER_WORKER_KEY = "background-observer"
  }

  /**
   * The child workflows are built once, when the engine is constructed, so every render pass hands
   * the same instances to renderChild. Their dependencies come from this constructor, including
   * the ones not kept as properties.
   */
  private val childWorkflows: PaymentEngineChildWorkflows = DaggerPaymentEngineComponent.factory()
    .create(
      serverMessenger = serverMessenger,
      pushPaymentServiceHelper = pushPaymentServiceHelper,
      qrCodeHelper = qrCodeHelper,
      bitmapConverter = bitmapConverter,
      cardreaderPayments = cardreaderPayments,
      requestFactory = requestFactory,
      pushPaymentBuyerLinkHelper = pushPaymentBuyerLinkHelper,
      analytics = analytics,
      cardConverter = cardConverter,
      ecrFeatureNativeInterface = ecrFeatureNativeInterface,
      hieroglyphKeyEncryptor = hieroglyphKeyEncryptor,
      base64Encoder = base64Encoder,
      cardreaders = cardreaders,
      features = features,
    )
    .childWorkflows

  /**
   * The snapshot is not read; snapshotState returns null, so there is nothing to restore.
   */
  override fun initialState(
    props: PaymentEngineProperties,
    snapshot: Snapshot?
  ): PaymentEngineState {
    // A create request may resume part-way through a payment by way of a first-party continuation;
    // a complete request always starts by capturing an existing payment.
    return when (props) {
      is CreatePaymentProperties -> {
        // firstPartyParameters is nullable, and a null value is handled like NoContinuation below.
        val firstPartyParams = props.firstPartyParameters
        val firstPartyParamsContinuation = firstPartyParams?.paymentContinuation
        // This when covers every continuation kind, so adding a new one fails to compile here
        // until it is given a start state.
        when (firstPartyParamsContinuation) {
          // With no continuation the payment starts from scratch, waiting for the buyer to choose
          // a method.
          NoContinuation,
          null -> WaitingForMethodSelection()

          is SwipeContinuation -> {
            // A swipe captured earlier resumes straight into ProcessingSwipe with no fallback,
            // reusing the card, raw card bytes and reader type from the continuation.
            Processing.ProcessingSwipe(
              fallbackType = CreatePaymentParameters.FallbackType.NONE,
              card = firstPartyParamsContinuation.card.toCardDescription(),
              cardBytes = firstPartyParamsContinuation.cardBytes,
              readerType = firstPartyParamsContinuation.readerType,
            )
          }

          is EmoneyContinuation -> {
            // The two e-money continuation subtypes map one to one onto the request type that
            // ProcessingEmoneyRequest hands to the e-money child.
            val emoneyRequestType = when (firstPartyParamsContinuation) {
              is CheckBalanceContinuation -> EmoneyRequestType.CHECK_BALANCE
              is PaymentProcessingContinuation -> EmoneyRequestType.PAYMENT_PROCESSING
            }
            // The brand from the continuation is kept so the e-money props built in
            // renderOnlineProcessingChild can pass it on.
            ProcessingEmoneyRequest(
              requestType = emoneyRequestType,
              brand = firstPartyParamsContinuation.brand
            )
          }
        }
      }

      is CompletePaymentProperties -> CapturingWithoutCardPresent(props.paymentId)
    }
  }

  /**
   * Every pass logs the state first, then runs state-specific work, and then either returns a
   * child's rendering early or falls through to toRendering for the state's own rendering.
   */
  override fun render(
    renderProps: PaymentEngineProperties,
    renderState: PaymentEngineState,
    context: RenderContext
  ): PaymentEngineRendering {
    // Logging runs for every state, including Approved and FatalError.
    logState(context, renderState)

    when (renderState) {
      is InPayment -> {
        // The background listener is declared only for InPayment states. Once the engine reaches
        // Approved or FatalError it is no longer declared, so the runtime stops it and
        // backgrounding the app then has no effect.
        setupApplicationBackgroundedStateListener(context, renderState)
        when (renderState) {
          is AuthorizingWithServer -> {
            // Starts the create-payment request; the rendering still comes from toRendering, as
            // Authorizing with the payload's card if it has one.
            handleAuthorizationWithServer(
              context,
              renderState,
              (renderProps as CreatePaymentProperties)
            )
          }

          is CapturingWithoutCardPresent -> {
            // A capture runs only under complete-payment props, which initialState pairs with
            // CapturingWithoutCardPresent.
            completePayment(
              context,
              renderState,
              (renderProps as CompletePaymentProperties)
            )
          }

          is RetryableNetworkError -> handleRetryableNetworkError(context, renderState)

          is WaitingForMethodSelection -> {
            // The EMV child owns the reader during method selection, so its rendering is returned
            // directly instead of toRendering's.
            return renderEmvChild(
              context, renderState, renderProps as CreatePaymentProperties
            )
          }
          is AwaitingPinEntry -> {
            // The PIN pad handlers come from toRendering; this state needs no worker.
            noopHandledByRendering()
          }

          is FetchingEbtKey -> {
            // The key-fetch child is run here, but its rendering is dropped and toRendering shows
            // Processing with the FetchingEbtKey reason.
            handleFetchingEbtKey(context)
          }

          is AwaitingEbtAccountTypeEntry -> {
            noopHandledByRendering()
          }

          is Processing -> {
            // Processing states render through their own children or workers and return early, so
            // toRendering's Processing branches are not reached from this path.
            return renderProcessingChild(
              context,
              renderState,
              (renderProps as CreatePaymentProperties)
            )
          }
        }
      }

      is Approved -> {
        // Schedules the delayed finish; the success screen itself comes from toRendering.
        handleApproved(context)
      }

      is FatalError -> {
        // Logs the error and arms the no-interaction timeout; the error screen comes from
        // toRendering.
        handleFatalError(context, renderState)
      }
    }
    // This point is reached by every state except WaitingForMethodSelection and Processing, which
    // returned above.
    return toRendering(renderState, context, renderProps)
  }

  /**
   * Cancels the payment if the app goes to the background while a payment is in progress. The
   * observable is turned into a Flow and then a Worker. distinctUntilChanged drops repeated equal
   * states, and BUFFER keeps every change while the workflow is busy.
   */
  private fun setupApplicationBackgroundedStateListener(
    context: RenderContext,
    inPaymentState: InPayment
  ) {
    context.runningWorker(
      backgroundObserver.backgroundedState
        .distinctUntilChanged()
        .toFlowable(BackpressureStrategy.BUFFER)
        .asFlow()
        .asWorker(),
      BACKGROUND_OBSERVER_WORKER_KEY
    ) {
      // Only a move to BACKGROUND cancels. Any other state, such as a return to the foreground,
      // leaves the payment untouched.
      if (it == ApplicationStateObserver.State.BACKGROUND) {
        actionFactory.backgroundPaymentCanceled(inPaymentState)
      } else {
        WorkflowAction.noAction()
      }
    }
  }

  /**
   * Maps why the reader could not start an interaction to the next action. Most reasons send the
   * buyer back to method selection, while a card left in the reader asks for reinsertion.
   */
  private fun handleErrorStartingInteractionReason(
    reason: NotReady
  ): PaymentEngineAction = when (reason) {
    // These reasons leave nothing for the buyer to do at the reader, so the flow just returns to
    // method selection.
    NotReady.NotConnected, NotReady.Tampered, is NotReady.FirmwareUpdateNotReady,
    NotReady.InPayment, is NotReady.SecureSessionNotReady, is NotReady.InteractionNotSupported ->
      actionFactory.returnToMethodSelection()

    // A stale dipped card becomes a retryable reader error whose reason asks the buyer to reinsert
    // the card.
    NotReady.StaleDippedCard ->
      actionFactory
        .showRetryableReaderError(RetryableErrorReason.RetryableReaderErrorReason.CardLeftInReaderRequestReinsertion)

    NotReady.MultipleDippedCards -> TODO()
  }

  /**
   * Runs the EMV child with the create props and maps each of its outputs to an engine action. The
   * child is keyed by its class name, so a state change between WaitingForMethodSelection,
   * ProcessingEmv and ProcessingManualEntry keeps the same child running instead of starting a new
   * reader session.
   */
  private fun renderEmvChild(
    context: RenderContext,
    renderState: InPayment,
    props: CreatePaymentProperties
  ): PaymentEngineRendering {
    val emvRendering =
      context.renderChild(
        childWorkflows.emvWorkflow,
        props,
        childWorkflows.emvWorkflow::class.java.simpleName
      ) {
        // Event outputs report progress and keep the payment going, while Result outputs end it:
        // success, failure, cancel, swipe, offline payload or VAS.
        when (it) {
          is EmvWorkflowOutput.Event.AuthorizingWithServer,
          is EmvWorkflowOutput.Event.PaymentNoLongerCancelable ->
            actionFactory.processingEmvStateNotCancelable()

          is EmvWorkflowOutput.Event.NfcTimeout -> actionFactory.nfcTimeout()

          is EmvWorkflowOutput.Event.Processing ->
            actionFactory.beginEmvProcessing(
              it.inputMethod,
              it.isCancelable
            )

          is EmvWorkflowOutput.Event.CollectingPin ->
            actionFactory.beginEmvProcessing(
              it.inputMethod,
              it.isCancelable
            )

          is EmvWorkflowOutput.Event.RetryableError -> {
            // Reader and network reasons go to different actions, so each kind of retryable error
            // gets its own state and screen.
            when (val retryableErrorReason = it.reason) {
              is RetryableErrorReason.RetryableReaderErrorReason ->
                actionFactory.showRetryableReaderError(retryableErrorReason)

              is RetryableErrorReason.RetryableNetworkErrorReason ->
                actionFactory.showRetryableNetworkError(retryableErrorReason)
            }
          }

          is EmvWorkflowOutput.Result.Canceled ->
            actionFactory.cancelPayment(it.reason)

          is EmvWorkflowOutput.Result.CardSwiped ->
            actionFactory.beginSwipeProcessing(it.successfulSwipe, it.fallbackType)

          is EmvWorkflowOutput.Result.FatalError -> actionFactory.showFatalError(
            it.reason,
            it.errors
          )

          is EmvWorkflowOutput.Event.NoReadersAvailable -> actionFactory.noReadersAvailable()
          is EmvWorkflowOutput.Result.EmvPaymentFailure -> handleCreatePaymentFailure(it.failure)
          is EmvWorkflowOutput.Result.EmvPaymentSuccess -> {
            // EMV success passes both signature flags through: the reader's request and the
            // issuer's request.
            actionFactory.approveAuthorizedPaymentAfterSuccess(
              it.payment,
              it.readerRequestsSignature,
              it.issuerRequestsSignature
            )
          }

          is EmvWorkflowOutput.Result.OfflineEmvResult ->
            actionFactory.forwardPaymentPayloadToParent(
              it.payload as PaymentEngineOutput.Result.PaymentPayload
            )

          // CollectingEcrPin is matched by value, with no "is", because it carries no data.
          EmvWorkflowOutput.Event.CollectingEcrPin ->
            actionFactory.collectingEcrPin()

          is EmvWorkflowOutput.Result.VasResponseOutput -> {
            // A VAS response from the reader is passed on through its own action, apart from any
            // payment result.
            actionFactory.outputReaderVasPayment(it.readerVasResponse)
          }
        }
      }
    // In WaitingForMethodSelection with InsertionRequired, the EMV rendering is dropped and
    // toRendering shows a RetryableError with that reason, retry and cancel handlers and the other
    // methods. In any other state, including ProcessingEmv and ProcessingManualEntry where the
    // safe cast gives null, the EMV rendering is translated by toPaymentEngineRendering.
    return when ((renderState as? WaitingForMethodSelection)?.retryableErrorReason) {
      RetryableErrorReason.RetryableReaderErrorReason.InsertionRequired -> {
        toRendering(renderState, context, props)
      }

      else -> toPaymentEngineRendering(emvRendering, context, props)
    }
  }

  /**
   * processOffline in the create props chooses between the offline path, where only card methods
   * can proceed, and the online path, which talks to the server.
   */
  private fun renderProcessingChild(
    context: RenderContext,
    state: Processing,
    props: CreatePaymentProperties
  ): PaymentEngineRendering {
    return if (props.processOffline) {
      renderOfflineProcessingChild(context, state, props)
    } else {
      renderOnlineProcessingChild(context, state, props)
    }
  }

  /**
   * Offline, EMV keeps the reader flow and a swipe is stored as an offline payload. Every other
   * method renders a NoNetwork FatalError whose cancel reports UserCanceledInsteadOfOffline. This
   * only changes the rendering, so the state stays as it is until the buyer cancels.
   */
  private fun renderOfflineProcessingChild(
    context: RenderContext,
    state: Processing,
    props: CreatePaymentProperties
  ): PaymentEngineRendering {
    return when (state) {
      is ProcessingEmv -> renderEmvChild(context, state, props)

      is ProcessingSwipe -> renderProcessingSwipeOffline(context, state)

      is ProcessingCardOnFile,
      is ProcessingCash,
      is ProcessingEmoneyRequest,
      is ProcessingExternal,
      is ProcessingHouseAccount,
      is ProcessingManualEntry,
      is ProcessingQrPayment ->
        PaymentEngineRendering.FatalError(
          reason = NoNetwork,
          cancelHandler = actionFactory.cancelHandler(
            context = context,
            reason = UserCanceledInsteadOfOffline
          )
        )
    }
  }

  /**
   * Stores a swipe offline without contacting the server. instantWorker fires once, right away,
   * and the key is the input method's name, so re-renders of the same state do not submit the
   * payload again.
   */
  private fun renderProcessingSwipeOffline(
    context: RenderContext,
    state: ProcessingSwipe
  ): PaymentEngineRendering {
    context.runningWorker(
      instantWorker,
      state.inputMethod.name
    ) {
      actionFactory.processSwipePayloadOffline(state.toPayload())
    }

    // The screen shows Authorizing with the swiped card and without requiring it to stay present,
    // since the payload is already captured.
    return PaymentEngineRendering.Processing(
      reason = ProcessingReason.Authorizing(
        card = state.card,
        inputMethod = state.inputMethod,
        cardPresenceRequired = false
      )
    )
  }

  /**
   * Online processing. EMV stays with the EMV child. Swipe, card on file, house account, cash and
   * external go to the server through AuthorizingWithServer. E-money, manual entry and QR each
   * render their own child workflow, and this method returns that child's rendering.
   */
  private fun renderOnlineProcessingChild(
    context: RenderContext,
    state: Processing,
    props: CreatePaymentProperties
  ): PaymentEngineRendering {
    // amountMoney is passed to the e-money props as is and lends its currency code to totalAmount.
    val amount = props.apiParameters.amountMoney
    // totalAmount is built from apiParameters.totalAmount() in amountMoney's currency and is used
    // only for the QR child.
    val totalAmount =
      Money(props.apiParameters.totalAmount(), amount.currencyCode)

    return when (state) {
      is ProcessingEmv -> renderEmvChild(context, state, props)

      is ProcessingSwipe,
      is ProcessingCardOnFile,
      is ProcessingHouseAccount,
      is ProcessingCash,
      is ProcessingExternal -> {
        // instantWorker fires once, right away, so the state immediately turns into an authorize
        // action carrying the payload from toPayload. Keying by input method name keeps a
        // re-render from firing it twice.
        context.runningWorker(instantWorker, state.inputMethod.name) {
          actionFactory.authorizeWithServer(state.toPayload())
        }
        // Only a swipe has card details to show while authorizing; the other four methods show a
        // null card.
        PaymentEngineRendering.Processing(
          reason = ProcessingReason.Authorizing(
            card = if (state is ProcessingSwipe) state.card else null,
            inputMethod = state.inputMethod,
            cardPresenceRequired = false
          )
        )
      }

      is ProcessingEmoneyRequest -> {
        // A balance check needs only the currency and brand, while a payment also needs the amount
        // and the full create props.
        val emoneyProps = when (state.requestType) {
          EmoneyRequestType.CHECK_BALANCE -> EmoneyCheckBalanceProps(
            amount.currencyCode,
            state.brand
          )

          EmoneyRequestType.PAYMENT_PROCESSING -> {
            EmoneyPaymentProcessingProps(
              amount,
              state.brand,
              props
            )
          }
        }
        // The e-money child is keyed by its class name and its rendering is returned as the
        // engine's rendering.
        context.renderChild(
          emoneyWorkflow,
          emoneyProps,
          emoneyWorkflow::class.java.simpleName
        ) {
          handleEmoneyOutput(it, amount, props)
        }
      }

      is ProcessingManualEntry -> {
        // The EMV child is rendered first so it keeps running under manual entry. Its rendering is
        // not shown and is kept only to restart NFC if manual entry is canceled.
        val emvRendering = renderEmvChild(context, state, props)

        // The manual-entry child's rendering is returned. It reports either an online result from
        // the server or a cancel or timeout.
        return context.renderChild(
          childWorkflows.manualEntry,
          props,
          ManualEntryProcess::class.java.simpleName
        ) {
          when (it) {
            is ManualEntryProcess.ManualEntryProcessResult.OnlineManualEntryResult -> {
              when (it.paymentResult) {
                is SuccessfulPayment ->
                  actionFactory.approveAuthorizedPaymentAfterSuccess(
                    it.paymentResult.payment,
                    readerRequestsSignature = false,
                    it.paymentResult.issuerRequestsSignature
                  )

                is PaymentFailure -> handleCreatePaymentFailure(it.paymentResult)
              }
            }

            is ManualEntryProcess.ManualEntryProcessResult.ManualEntryCanceled -> {
              // NFC is restarted only when the EMV child is in its Starting rendering, which is
              // the only one that carries restartNfcHandler.
              if (emvRendering is PaymentEngineRendering.Starting) {
                emvRendering.restartNfcHandler()
              }
              // Canceling manual entry is not a payment cancel; it goes back to method selection,
              // where the EMV child is still running.
              actionFactory.returnToMethodSelection()
            }

            is ManualEntryProcess.ManualEntryProcessResult.ManualEntryTimedOut ->
              actionFactory.cancelPayment(CanceledReason.ManualCardEntryTimeout)
          }
        }
      }

      is ProcessingQrPayment ->
        context.renderChild(
          childWorkflows.qrScan,
          QrScanProcessProps(
            totalAmount,
            state.type,
            { handleQrScanOutput(it, props) },
            state.transactionId,
            state.buyer
          ),
          QrScanProcess::class.java.simpleName
        ) {
          // A QR success needs no signature from the reader or the issuer. Payment failures go
          // through the same failure mapping used for server and EMV results.
          when (it) {
            is QrScanProcessResult.Success -> actionFactory.approveAuthorizedPaymentAfterSuccess(
              it.payment,
              readerRequestsSignature = false,
              issuerRequestsSignature = false
            )

            is QrScanProcessResult.FatalError -> actionFactory.showFatalError(it.reason)
            is QrScanProcessResult.PaymentFailure -> handleCreatePaymentFailure(it.failure)
            is QrScanProcessResult.QrCodeLoaded,
            is QrScanProcessResult.BuyerScannedQrCode,
            QrScanProcessResult.QrCodeExpired -> WorkflowAction.noAction() // handled by rendering

            is QrScanProcessResult.Canceled -> actionFactory.cancelPayment(
              CanceledReason.UserCanceled
            )
          }
        }
    }
  }

  /**
   * A payload (or any other output) from the QR flow is ignored here. A cancel goes through the
   * same handler as e-money cancels.
   */
  private fun handleQrScanOutput(
    output: PaymentEngineOutput,
    props: CreatePaymentProperties
  ): PaymentEngineAction = when (output) {
    is PaymentEngineOutput.Result.PaymentPayload -> WorkflowAction.noAction()
    is PaymentEngineOutput.Result.Canceled -> actionFactory.emoneyCancelHandler(
      output.reason,
      props
    )
    else -> WorkflowAction.noAction()
  }

  /**
   * Turns each e-money output into an engine action. Success and balance checks finish the flow,
   * cancels go through emoneyCancelHandler with the props, and a shortfall or failure becomes a
   * fatal or retryable error that carries the amount.
   */
  private fun handleEmoneyOutput(
    event: EmoneyWorkflowOutput,
    amount: Money,
    props: CreatePaymentProperties
  ): PaymentEngineAction = when (event) {
    is EmoneyWorkflowOutput.Success -> actionFactory.finishSuccessfulTmnPayment(
      paymentId = event.paymentId,
      remainingBalance = event.remainingBalance,
      amount = amount,
      props = props
    )

    is EmoneyWorkflowOutput.Canceled -> actionFactory.emoneyCancelHandler(
      reason = event.reason,
      props = props
    )
    is EmoneyWorkflowOutput.RetryCanceled -> actionFactory.emoneyCancelHandler(
      reason = event.reason,
      props = props
    )
    is EmoneyWorkflowOutput.NotEnoughFunds -> actionFactory.showFatalError(
      FatalErrorReason.ServerFatalErrorReason.DeclinedByTmn(
        buyerMessage = event.buyerMsg,
        remainingBalance = event.remainingBalance,
        amount = amount
      ),
      null
    )
    is EmoneyWorkflowOutput.Failed ->
      when (event.retryable) {
        // A retryable failure keeps the payment open and offers a retry, carrying the reason text
        // and the error code.
        true -> actionFactory.showRetryableTmnError(
          reason = event.reason,
          errorCode = event.errorCode
        )

        // A non-retryable failure becomes fatal and keeps both error codes, the developer message
        // and the buyer message for the error screen.
        false -> actionFactory.showFatalError(
          FatalErrorReason.ServerFatalErrorReason.TmnFailed(
            tmnErrorCode = event.errorCode,
            wxpErrorCode = event.wxpErrorCode,
            developerErrorMessage = event.reason,
            buyerMessage = event.buyerMsg,
            amount = amount
          ),
          null
        )
      }

    is EmoneyWorkflowOutput.BalanceChecked -> actionFactory.completeCheckBalance()
  }

  /**
   * A single worker instance emits one Unit SUCCESS_SCREEN_TIMEOUT_MS (2000 ms) after it starts,
   * on the main scheduler. handleApproved runs it under a fixed key, so repeated Approved renders
   * share one countdown.
   */
  private val delayWorker: Worker<Unit> =
    Single
      .just(Unit)
      .delay(
        SUCCESS_SCREEN_TIMEOUT_MS,
        TimeUnit.MILLISECONDS,
        mainScheduler
      )
      .asWorker()

  /**
   * Emits one Unit as soon as it starts. It is used to turn a state into an action on the next
   * tick, without blocking render.
   */
  private val instantWorker: Worker<Unit> = Single.just(Unit).asWorker()

  /**
   * Logs the fatal reason once and arms a 30-second timer that cancels the payment with the
   * error's details if nobody reacts. Worker.timer compares its own key, here the state's
   * hashCode, so a different FatalError state restarts the countdown while re-renders of the same
   * state keep it going.
   */
  private fun handleFatalError(
    context: RenderContext,
    state: FatalError
  ) {
    context.runningSideEffect(FATAL_ERROR_ANALYTICS) {
      analytics.logEvent(
        PaymentEngineActionEvent.ErrorEvent(state.reason.toLogString())
      )
    }
    context.runningWorker(
      Worker.timer(FATAL_ERROR_TIMEOUT_MS, state.hashCode().toString()),
      ERROR_TIMEOUT_WORKER_KEY
    ) {
      actionFactory.cancelPayment(
        CanceledReason.FatalErrorNoInteractionTimeout,
        state.details
      )
    }
  }

  /**
   * Same pattern as handleFatalError for network errors: log the reason, then cancel with
   * NonFatalErrorNoInteractionTimeout after 30,000 ms. This cancel passes no error details.
   */
  private fun handleRetryableNetworkError(
    context: RenderContext,
    state: RetryableNetworkError
  ) {
    context.runningSideEffect(NETWORK_ERROR_ANALYTICS) {
      analytics.logEvent(
        PaymentEngineActionEvent.RetryableNetworkErrorEvent(state.reason.toLogString())
      )
    }

    context.runningWorker(
      Worker.timer(NON_FATAL_ERROR_TIMEOUT_MS, state.hashCode().toString()),
      ERROR_TIMEOUT_WORKER_KEY
    ) {
      actionFactory.cancelPayment(
        CanceledReason.NonFatalErrorNoInteractionTimeout
      )
    }
  }

  /**
   * After the two-second delayWorker, the approved payment is finished. If firstPartyParameters
   * asks to skip the approved rendering, the previous screen stays up during that wait.
   */
  private fun handleApproved(context: RenderContext) {
    context.runningWorker(
      delayWorker,
      DELAYED_APPROVE_WORKER_KEY
    ) {
      actionFactory.finishSuccessfulPayment()
    }
  }

  private fun noopHandledByRendering() {
    // no-op, this state will handled by rendering.
  }

  /**
   * Captures an existing payment by id with no authorization code. Offline, the capture is handed
   * off at once through instantWorker. Online, serverMessenger.complete runs as a worker and each
   * result becomes approval, a fatal error or a retryable network error.
   */
  private fun completePayment(
    context: RenderContext,
    renderState: CapturingWithoutCardPresent,
    renderProps: CompletePaymentProperties
  ) {
    val completePaymentParameters = CompletePaymentParameters(
      paymentId = renderState.paymentId,
      authorizationCode = null
    )
    // processOffline comes from the complete props, not from any state, so the same
    // CapturingWithoutCardPresent state can take either path.
    if (renderProps.processOffline) {
      context.runningWorker(
        instantWorker,
        COMPLETE_PAYMENT_OFFLINE_WORKER_KEY
      ) {
        actionFactory.completeCardNotPresentPaymentOffline(completePaymentParameters)
      }
    } else {
      // The Rx result of complete is turned into a worker; the fixed key keeps a single request in
      // flight while this state renders.
      val worker = serverMessenger.complete(completePaymentParameters).asWorker()
      context.runningWorker(
        worker,
        COMPLETE_PAYMENT_ONLINE_WORKER_KEY
      ) {
        // Every result is logged before it is mapped.
        log { "Complete payment result: $it" }
        when (it) {
          is CompletePaymentResult.SuccessfulPayment ->
            actionFactory.approveCardNotPresentPayment(it.payment)

          is CompletePaymentResult.PaymentFailure.AuthorizationFailure -> {
            // An authorization failure during capture is shown as an expired session, with no
            // error details attached.
            actionFactory.showFatalError(FatalErrorReason.ServerFatalErrorReason.SessionExpired)
          }

          is CompletePaymentResult.PaymentFailure.SdkInternalError ->
            actionFactory.showFatalError(
              FatalErrorReason.ClientFatalErrorReason.InvalidRequestError(
                it.errors.first()
              )
            )

          is CompletePaymentResult.PaymentFailure.NetworkError ->
            actionFactory.showRetryableNetworkError(
              RetryableErrorReason.RetryableNetworkErrorReason.NetworkError
            )

          is CompletePaymentResult.PaymentFailure.ServerError ->
            actionFactory.showRetryableNetworkError(
              RetryableErrorReason.RetryableNetworkErrorReason.ServerError
            )
        }
      }
    }
  }

  /**
   * Builds create-payment parameters from the props, the payload held in the state and the reader
   * payments service, then sends them as a keyed worker. Success finishes the payment with the
   * issuer's signature flag, and any failure goes through handleCreatePaymentFailure.
   */
  private fun handleAuthorizationWithServer(
    context: RenderContext,
    state: AuthorizingWithServer,
    props: CreatePaymentProperties
  ) {
    val payload = state.payload
    val parameters = CreatePaymentParameterFactory.toCreatePaymentParameters(
      properties = props,
      authorizingWithServerPayload = payload,
      cardreaderPayments = cardreaderPayments
    )
    val worker = serverMessenger.create(parameters).asWorker()
    context.runningWorker(
      worker,
      CREATE_PAYMENT_WORKER_KEY
    ) {
      // Each create result is logged before it is mapped.
      log { "Create payment result: $it" }
      when (it) {
        is SuccessfulPayment ->
          actionFactory.finishPaymentAfterSuccess(
            it.payment,
            it.issuerRequestsSignature
          )

        is CreatePaymentResult.PaymentFailure -> handleCreatePaymentFailure(it)
      }
    }
  }

  /**
   * Maps a failed payment proposal to an action: authentication problems become SessionExpired,
   * bad or internal requests become InvalidRequestError, and network or server problems become
   * retryable.
   */
  private fun handleCreatePaymentProposalFailure(
    result: PaymentProposalFailure
  ): PaymentEngineAction = when (result) {
    is PaymentProposalFailure.AuthenticationError -> {
      // The server's errors are converted to ErrorDetails so they travel with the fatal error.
      actionFactory.showFatalError(
        FatalErrorReason.ServerFatalErrorReason.SessionExpired,
        result.errors.toApiErrors()
      )
    }

    is PaymentProposalFailure.SdkInternalError,
    is PaymentProposalFailure.BadRequestError ->
      if (result.errors.isEmpty()) {
        // With an empty error list, InvalidRequestError is built from a PaymentError with four
        // empty fields, and no ErrorDetails list is passed.
        actionFactory.showFatalError(
          reason = FatalErrorReason.ClientFatalErrorReason.InvalidRequestError(
            PaymentError("", "", "", "")
          )
        )
      } else {
        // Otherwise the first error names the fault and the whole list goes along as ErrorDetails.
        actionFactory.showFatalError(
          FatalErrorReason.ClientFatalErrorReason.InvalidRequestError(
            result.errors.first()
          ),
          result.errors.toApiErrors()
        )
      }

    is PaymentProposalFailure.NetworkError ->
      actionFactory.showRetryableNetworkError(
        RetryableErrorReason.RetryableNetworkErrorReason.NetworkError
      )

    is PaymentProposalFailure.ServerError ->
      actionFactory.showRetryableNetworkError(
        RetryableErrorReason.RetryableNetworkErrorReason.ServerError
      )
  }

  /**
   * Shared failure mapping for create results from the server, the EMV child, manual entry and QR.
   * Most cases become a fatal error named after the first server error, with all errors attached
   * as ErrorDetails. Network and server errors become retryable, and missing EBT data may start a
   * key fetch.
   */
  private fun handleCreatePaymentFailure(result: PaymentFailure): PaymentEngineAction = when (result) {
    is AuthenticationError -> {
      // An authentication failure means the session is no longer valid, so it shows as
      // SessionExpired.
      actionFactory.showFatalError(
        FatalErrorReason.ServerFatalErrorReason.SessionExpired,
        result.errors.toApiErrors()
      )
    }

    is PaymentAccountAuthorizationFailure -> {
      // The first server error goes into the fatal reason, and the full list goes into the
      // details.
      actionFactory.showFatalError(
        FatalErrorReason.ServerFatalErrorReason.PaymentAccountAuthorizationError(
          result.errors.first()
        ),
        result.errors.toApiErrors()
      )
    }

    is InsertionRequired -> {
      // The server asked for the card to be inserted; this is shown as a fatal error, not as a
      // retry.
      actionFactory.showFatalError(
        FatalErrorReason.ServerFatalErrorReason.InsertionRequiredError(
          result.errors.first()
        ),
        result.errors.toApiErrors()
      )
    }

    is PaymentFailure.Declined,
    is VerificationRequired ->
      actionFactory.showFatalError(
        FatalErrorReason.ServerFatalErrorReason.DeclinedByServer(
          result.errors.first()
        ),
        result.errors.toApiErrors()
      )

    is SdkInternalError, is BadRequestError ->
      actionFactory.showFatalError(
        FatalErrorReason.ClientFatalErrorReason.InvalidRequestError(
          result.errors.first()
        ),
        result.errors.toApiErrors()
      )

    is NetworkError ->
      actionFactory.showRetryableNetworkError(
        RetryableErrorReason.RetryableNetworkErrorReason.NetworkError
      )

    is ServerError ->
      actionFactory.showRetryableNetworkError(
        RetryableErrorReason.RetryableNetworkErrorReason.ServerError
      )

    is InsufficientPermissionsError ->
      actionFactory.showFatalError(
        FatalErrorReason.ClientFatalErrorReason.FeatureIsNotActivated(
          result.errors.first()
        ),
        result.errors.toApiErrors()
      )

    is MissingAccountTypeError, is PaymentFailure.ActionRequired.MissingPinError -> if (isEbtPaymentEnabled()) {
      // Missing account type or PIN is recoverable only if EBT is enabled by feature flag and the
      // device meets the key provider's requirement; then the engine starts fetching the EBT key.
      // If the flag is on but the requirement is not met, the payment fails with
      // EbtPaymentIsNotSupportedOnTheDevice. If the flag is off, it fails with
      // FeatureIsNotActivated.
      if (hieroglyphRequirementChecker.meetsRequirement) {
        actionFactory.startFetchingEbtKey()
      } else {
        actionFactory.showFatalError(
          FatalErrorReason.EbtFatalErrorReason.EbtPaymentIsNotSupportedOnTheDevice
        )
      }
    } else {
      actionFactory.showFatalError(
        FatalErrorReason.ClientFatalErrorReason.FeatureIsNotActivated(
          result.errors.first()
        ),
        result.errors.toApiErrors()
      )
    }

    is InsufficientFundsError ->
      actionFactory.showFatalError(
        FatalErrorReason.ServerFatalErrorReason.InsufficientFunds(
          result.errors.first()
        ),
        result.errors.toApiErrors()
      )

    is InvalidLocation -> actionFactory.showFatalError(
      FatalErrorReason.ServerFatalErrorReason.InvalidLocationError(
        result.errors.first()
      ),
      result.errors.toApiErrors()
    )
  }

  /**
   * Whether the EBT payment feature flag is enabled.
   */
  private fun isEbtPaymentEnabled() = features.isEnabled(Feature.ACCEPT_EBT_PAYMENTS_RSDK2)

  /**
   * Runs the key workflow without the Vwix key. Its rendering is dropped, and toRendering shows
   * Processing with the FetchingEbtKey reason while the key loads.
   */
  private fun handleFetchingEbtKey(context: RenderContext) {
    context.renderChild(
      hieroglyphKeyWorkflow,
      HieroglyphKeyProperties(isVwixKeyEnabled = false),
      hieroglyphKeyWorkflow::class.java.simpleName
    ) {
      when (it) {
        // A refresh in progress is not an outcome, so the engine waits for the next output.
        HieroglyphKeyRefreshing -> WorkflowAction.noAction()
        is HieroglyphKeyReady -> actionFactory.ebtAccountTypeSelectedHandler()
        is ServerDenied -> actionFactory.showFatalError(
          FatalErrorReason.EbtFatalErrorReason.EbtKeyDenied
        )

        // A server error while fetching is treated as a retryable network error, so the buyer can
        // try again.
        HieroglyphKeyFetchError.ServerError ->
          actionFactory.showRetryableNetworkError(
            RetryableErrorReason.RetryableNetworkErrorReason.ServerError
          )
      }
    }
  }

  /**
   * Logs each state once. The side-effect key holds the state's hashCode, so re-renders of an
   * equal state reuse the key and do not log again, while a new state gets a new key and a new log
   * entry.
   */
  private fun logState(
    context: RenderContext,
    state: PaymentEngineState
  ) {
    context.runningSideEffect("$RENDER_STATE_ANALYTICS@${state.hashCode()}") {
      analytics.logEvent(
        PaymentEngineActionEvent.PaymentEngineRenderEvent(state.toLogString())
      )
    }
  }

  /**
   * Builds the rendering for states that have no child rendering of their own. Each screen gets
   * cancel handlers with a reason that fits the state, and retry screens also get the alternate
   * methods.
   */
  private fun toRendering(
    state: PaymentEngineState,
    context: RenderContext,
    props: PaymentEngineProperties
  ): PaymentEngineRendering = when (state) {
    is WaitingForMethodSelection -> {
      // A pending retryable reason turns method selection into a retry screen. Only a failed swipe
      // cancels as UserCanceledAfterSwipeFailure; every other reason cancels as UserCanceled.
      state.retryableErrorReason?.let {
        val canceledReason = when (it) {
          is RetryableErrorReason.RetryableReaderErrorReason.FailedSwipe -> CanceledReason.UserCanceledAfterSwipeFailure
          else -> CanceledReason.UserCanceled
        }
        // A retry screen keeps the alternate methods, so the buyer can switch methods instead of
        // retrying.
        RetryableError(
          reason = it,
          cancelHandler = actionFactory.cancelHandler(context, canceledReason),
          retryHandler = actionFactory.retryHandler(context),
          alternateMethods = getOtherPaymentMethods(context, props)
        )
      } ?: PaymentEngineRendering.Starting(
        cancelHandler = actionFactory.cancelHandler(
          context,
          CanceledReason.UserCanceled
        ),
        restartNfcHandler = actionFactory.restartNfcHandler(context),
        cardEntryMethods = getCardEntryMethods(),
        alternateMethods = getOtherPaymentMethods(context, props)
      )
    }

    is AuthorizingWithServer -> {
      // The payload decides what is shown while the server authorizes: a card payload shows its
      // card, while cash, external, card-on-file and house-account payloads show none.
      val payload = state.payload
      PaymentEngineRendering.Processing(
        reason = ProcessingReason.Authorizing(
          card =
            if (payload is CardPayload) payload.card else null,
          inputMethod = payload.inputMethod,
          cardPresenceRequired = false
        )
      )
    }

    is CapturingWithoutCardPresent -> {
      // Under complete props with a TMN payment, the e-money success is shown right away with its
      // brand and remaining balance; any other capture shows ProcessingPayment.
      when (val tmnPaymentData = (props as? CompletePaymentProperties)?.tmnPaymentData) {
        is HasTmnPayment -> EmoneyPaymentProcessingSuccess(
          tmnPaymentData.brand,
          tmnPaymentData.remainingBalance
        )

        else -> PaymentEngineRendering.Processing(
          reason = ProcessingReason.ProcessingPayment
        )
      }
    }

    is Approved -> {
      // First-party callers can skip the success screen. The engine then renders the state from
      // before approval, through a recursive call, for the two-second wait before finishing.
      if (props is CreatePaymentProperties &&
        props.firstPartyParameters != null &&
        props.firstPartyParameters?.skipApprovedRendering == true
      ) {
        return toRendering(
          state.previousState,
          context,
          props
        )
      }
      // TMN payments use the e-money success screen; everything else picks a success screen from
      // the payment's source type.
      when (val tmnPaymentData = (props as? CompletePaymentProperties)?.tmnPaymentData) {
        is HasTmnPayment -> EmoneyPaymentProcessingSuccess(
          tmnPaymentData.brand,
          tmnPaymentData.remainingBalance
        )

        else -> {
          // Online and offline payments are handled separately because offline payments support
          // fewer source types.
          when (state.payment) {
            is Payment.OnlinePayment -> {
              when (state.payment.sourceType) {
                // A card payment reads its card from cardDetails, which this branch expects to be
                // set for CARD payments.
                Payment.SourceType.CARD ->
                  CardSuccess(
                    card
                      = state.payment.cardDetails!!.card
                  )

                // Cash success shows what the buyer handed over and the change due, both read from
                // cashDetails.
                Payment.SourceType.CASH -> CashSuccess(
                  buyerSuppliedMoney = state.payment.cashDetails!!.buyerSuppliedMoney,
                  changeBackMoney = state.payment.cashDetails!!.changeBackMoney
                )

                Payment.SourceType.EXTERNAL -> ExternalSuccess
                Payment.SourceType.CARD_ON_FILE -> CardOnFileSuccess
                // Wallet payments show QR payment details converted from the digital wallet
                // details.
                Payment.SourceType.WALLET -> WalletSuccess(state.payment.digitalWalletDetails.toQrPaymentDetails())
                Payment.SourceType.BANK_ACCOUNT -> TODO("Reader SDK doesn't do bank acct payments yet")
                Payment.SourceType.SQUARE_ACCOUNT -> HouseAccountSuccess
              }
            }

            is Payment.OfflinePayment -> {
              // Offline payments can only be card, cash or external; any other source type throws
              // IllegalStateException when rendered.
              when (state.payment.sourceType) {
                Payment.SourceType.CARD ->
                  CardSuccess(
                    card
                      = state.payment.cardDetails!!.card
                  )

                Payment.SourceType.CASH -> CashSuccess(
                  buyerSuppliedMoney = state.payment.cashDetails!!.buyerSuppliedMoney,
                  changeBackMoney = state.payment.cashDetails!!.changeBackMoney
                )

                Payment.SourceType.EXTERNAL -> ExternalSuccess

                else -> {
                  error("${state.payment.sourceType} is not supported offline.")
                }
              }
            }
          }
        }
      }
    }

    is FatalError -> PaymentEngineRendering.FatalError(
      reason = state.reason,
      cancelHandler = actionFactory.cancelHandler(
        context,
        when (state.reason) {
          is FatalErrorReason.ClientFatalErrorReason.InvalidRequestError ->
            CanceledReason.UserCanceledAfterInvalidParamsError(
              (state.reason as FatalErrorReason.ClientFatalErrorReason.InvalidRequestError).error?.details
                ?: ""
            )

          else -> UserCanceledAfterFatalError(state.reason)
        }
      )
    )

    is AwaitingPinEntry -> PinEntryInProgress(
      cardInfo = null,
      cancelHandler = actionFactory.cancelHandler(
        context,
        PinEntryCanceled
      ),
      clearHandler = actionFactory.pinClearedHandler(context),
      digitHandler = actionFactory.pinDigitSelectedHandler(context),
      submitHandler = actionFactory.ebtPinSubmittedHandler(context),
      finalPinAttempt = state.finalPinAttempt
    )

    is RetryableNetworkError ->
      RetryableError(
        reason = state.reason,
        cancelHandler =
          actionFactory.cancelHandler(
            context,
            UserCanceledAfterRetryableNetworkError
          ),
        retryHandler = actionFactory.retryHandler(context),
        alternateMethods = getOtherPaymentMethods(context, props)
      )

    is FetchingEbtKey -> {
      // Key fetching has no screen of its own, so it shows a generic Processing with the
      // FetchingEbtKey reason.
      PaymentEngineRendering.Processing(
        reason = ProcessingReason.FetchingEbtKey,
      )
    }

    is AwaitingEbtAccountTypeEntry -> TODO("EBT account-type entry was removed; it is needed again when TANF or WIC are supported")

    is ProcessingQrPayment -> {
      // This branch must stay above the general Processing branch, because when takes the first
      // match. Once a buyer is known, the QR payment details are shown; before that it is plain
      // ProcessingPayment.
      val reason = state.buyer?.let {
        ProcessingQrCodePayment(qrPaymentDetails = it.toQrPaymentDetails())
      } ?: ProcessingPayment
      PaymentEngineRendering.Processing(reason = reason)
    }

    is Processing -> PaymentEngineRendering.Processing(reason = ProcessingPayment)
  }

  /**
   * Hands the UI a Flow rather than a snapshot, so the card entry methods on the Starting screen
   * follow reader readiness changes without another render pass.
   */
  private fun getCardEntryMethods(): Flow<Set<CardEntryMethod>> {
    return cardreaderPayments.readerReadinessStates.map {
      it.toCardEntryMethods()
    }
  }

  /**
   * Converts the EMV child's rendering into the engine's. PIN, selection, retry and NFC handlers
   * stay the child's own. Cancel handlers are rebuilt through actionFactory, with a reason chosen
   * per screen or taken from the child, so cancels go through the engine.
   */
  private fun toPaymentEngineRendering(
    rendering: EmvRendering,
    context: RenderContext,
    props: PaymentEngineProperties
  ): PaymentEngineRendering = when (rendering) {
    is EmvRendering.PinEntryInProgress -> PinEntryInProgress(
      cardInfo = rendering.cardInfo,
      cancelHandler = actionFactory.cancelHandler(
        context,
        PinEntryCanceled
      ),
      clearHandler = rendering.clearHandler,
      digitHandler = rendering.digitHandler,
      submitHandler = rendering.submitHandler,
      finalPinAttempt = rendering.finalPinAttempt
    )

    is EmvRendering.AccountSelectionInProgress -> AccountSelectionInProgress(
      options = rendering.options,
      cancelHandler = actionFactory.cancelHandler(
        context,
        AccountSelectionCanceled
      ),
      selectionHandler = rendering.selectionHandler
    )

    is EmvRendering.ApplicationSelectionInProgress -> ApplicationSelectionInProgress(
      options = rendering.options,
      cancelHandler = actionFactory.cancelHandler(
        context,
        ApplicationSelectionCanceled
      ),
      selectionHandler = rendering.selectionHandler
    )

    is EmvRendering.Processing -> PaymentEngineRendering.Processing(
      reason = rendering.reason
    )

    is EmvRendering.RetryableError -> RetryableError(
      reason = rendering.reason,
      cancelHandler = actionFactory.cancelHandler(context, rendering.canceledReason),
      retryHandler = rendering.retryHandler,
      alternateMethods = getOtherPaymentMethods(context, props)
    )

    is EmvRendering.Starting ->
      PaymentEngineRendering.Starting(
        cancelHandler = actionFactory.cancelHandler(context, rendering.canceledReason),
        restartNfcHandler = rendering.restartNfcHandler,
        cardEntryMethods = getCardEntryMethods(),
        alternateMethods = getOtherPaymentMethods(context, props)
      )

    is EmvRendering.TapToPayAnimating ->
      PaymentEngineRendering.TapToPayAnimating(
        animationCompleteHandler = rendering.onAnimationComplete,
        cancelHandler = actionFactory.cancelHandler(
          context,
          CanceledReason.UserCanceled
        )
      )
  }

  /**
   * Builds the alternate payment methods shown next to card entry. All nine candidates are made,
   * then filtered: offline mode keeps only methods marked availableOffline, and PayPay and Cash
   * App QR need the QR flag while house account needs its own flag. For example, online with the
   * QR flag off and the house flag on leaves 7 methods.
   */
  private fun getOtherPaymentMethods(
    context: RenderContext,
    props: PaymentEngineProperties
  ): List<PaymentMethod> {
    // PayPay and Cash App share the same QR scan trigger. QrCodeAuthorization is not gated by the
    // QR flag.
    val availableMethods = listOf(
      PaymentMethod.ManualEntry(
        tag = ManualEntryMethodTag.ManualCreditCardTag,
        trigger = actionFactory.manualEntryFlowHandler(context)
      ),
      PaymentMethod.ManualEntryAuthorization(
        tag = InternalPaymentMethodTag.ManualEntryAuthorizationMethodTag,
        trigger = actionFactory.manualEntryAuthorizationFlowHandler(context)
      ),
      PaymentMethod.PayPayQrScan(
        trigger = actionFactory.qrScanFlowHandler(context)
      ),
      PaymentMethod.CashAppQrScan(
        trigger = actionFactory.qrScanFlowHandler(context)
      ),
      PaymentMethod.QrCodeAuthorization(
        trigger = actionFactory.qrScanAuthorizationFlowHandler(context)
      ),
      PaymentMethod.RecordCashPayment(
        trigger = actionFactory.cashEntryFlowHandler(context)
      ),
      PaymentMethod.RecordExternalTender(
        trigger = actionFactory.externalEntryFlowHandler(context)
      ),
      PaymentMethod.RecordCardOnFilePayment(
        trigger = actionFactory.cardOnFileFlowHandler(context)
      ),
      PaymentMethod.RecordHouseAccountPayment(
        trigger = actionFactory.houseAccountFlowHandler(context)
      ),
    )
      .filter { method ->
        method.availableOffline || !props.processOffline
      }
      .filter { method ->
        when (method) {
          is PaymentMethod.PayPayQrScan,
          is PaymentMethod.CashAppQrScan -> features.isEnabled(Feature.ACCEPT_QR_PAYMENTS_RSDK2)
          is PaymentMethod.RecordHouseAccountPayment -> features.isEnabled(Feature.ACCEPT_HOUSE_ACCOUNT_PAYMENTS_RSDK2)
          else -> true
        }
      }

    // The list keeps the order above, minus whatever the filters removed.
    return availableMethods
  }

  /**
   * Converts a Processing state into the payload sent to the server. Only the five server-bound
   * methods are handled; both callers pass only those, and any other state throws
   * IllegalStateException.
   */
  private fun Processing.toPayload(): AuthorizingWithServerPayload {
    return when (this) {
      is ProcessingSwipe -> AuthorizingWithServerPayload.CardPayload.SwipePayload(
        card = this.card,
        cardBytes = this.cardBytes,
        fallbackType = this.fallbackType,
        readerType = this.readerType
      )

      is ProcessingCardOnFile -> AuthorizingWithServerPayload.CardOnFilePayload(
        cardId = this.cardId,
        customerId = this.customerId
      )

      is ProcessingHouseAccount -> AuthorizingWithServerPayload.HouseAccountPayload(
        paymentSourceToken = this.paymentSourceToken,
        customerId = this.customerId
      )

      is ProcessingExternal -> AuthorizingWithServerPayload.ExternalPayload(
        externalPaymentDetails = this.externalPaymentDetails
      )

      is ProcessingCash -> AuthorizingWithServerPayload.CashPayload(
        buyerSuppliedMoney = this.buyerSuppliedMoney
      )

      else -> error("This method should not be used for other processing states")
    }
  }

  /**
   * Returning null means the engine restarts from the props through initialState instead of
   * restoring a saved state.
   */
  override fun snapshotState(state: PaymentEngineState): Snapshot? {
    // no snapshots
    return null
  }

  /**
   * Copies each PaymentError into the public ErrorDetails type field by field, renaming details to
   * detail; an empty list gives an empty list.
   */
  private fun List<PaymentError>.toApiErrors() = this.map {
    ErrorDetails(
      category = it.category,
      code = it.code,
      detail = it.details,
      field = it.field
    )
  }
}
