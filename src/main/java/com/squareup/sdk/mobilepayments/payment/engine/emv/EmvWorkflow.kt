/*
 * Drives one EMV card payment as a session workflow. On each render it starts the workers and side
 * effects that the current state needs. Those turn reader readiness changes, EMV interaction
 * events, swipes, server responses and timers into actions from actionFactory, and the actions
 * move the workflow to its next state. Readiness and swipe streams come from cardreaderPayments,
 * EMV events come from the interaction held by every InPayment state, and create, complete and
 * set-EMV-data calls go through serverMessenger. Each state then maps to an EmvRendering, and the
 * handlers from actionFactory carry user input back in. Workers and side effects not requested in
 * a render pass are stopped, so the when-branches in render decide exactly what is running in each
 * state.
 */
package com.squareup.sdk.mobilepayments.payment.engine.emv

import com.squareup.cardreader.EmvApplication
import com.squareup.cardreader.PaymentAccountType
import com.squareup.cardreader.PaymentFeatureOutput.CardAction
import com.squareup.cardreaders.Cardreader
import com.squareup.cardreaders.CardreaderIdentifier.EmbeddedCardreaderIdentifier
import com.squareup.cardreaders.Cardreaders
import com.squareup.cardreaders.Readiness
import com.squareup.cardreaders.Readiness.NotReady
import com.squareup.cdx.payment.CardreaderPayments
import com.squareup.cdx.payment.EmvPaymentInteraction
import com.squareup.cdx.payment.InteractionEvent.FatalError
import com.squareup.cdx.payment.PaymentInteractionEvent
import com.squareup.cdx.payment.PaymentInteractionEvent.EcrKeyValidationFailed
import com.squareup.cdx.payment.PaymentInteractionEvent.EcrPanEncrypted
import com.squareup.cdx.payment.PaymentInteractionEvent.EcrPinEncrypted
import com.squareup.cdx.payment.PaymentInteractionEvent.Request
import com.squareup.cdx.payment.PaymentInteractionEvent.Result
import com.squareup.cdx.payment.PaymentInteractionEvent.Result.PaymentTerminated.TerminatedReason
import com.squareup.cdx.payment.PaymentInteractionEvent.VasResponse
import com.squareup.cdx.payment.SwipeEvent
import com.squareup.sdk.mobilepayments.cardreader.toCardDescription
import com.squareup.sdk.mobilepayments.cardreader.toCardInfo
import com.squareup.sdk.mobilepayments.core.ErrorDetails
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.Payment.OnlinePayment
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ReaderFatalErrorReason.CanceledByReader
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ReaderFatalErrorReason.CardReaderRemoved
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ServerFatalErrorReason.SessionExpired
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason.Authorizing
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason.ReadingCard
import com.squareup.sdk.mobilepayments.payment.engine.RealPaymentEngine
import com.squareup.sdk.mobilepayments.payment.engine.RetryableErrorReason.RetryableNetworkErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.RetryableErrorReason.RetryableReaderErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvRendering.AccountSelectionInProgress
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvRendering.ApplicationSelectionInProgress
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvRendering.PinEntryInProgress
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvRendering.Processing
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvRendering.RetryableError
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvRendering.Starting
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvRendering.TapToPayAnimating
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowActionEvent.EmvMessageReceivedEvent
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowActionEvent.UnexpectedNonFatalEvent
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.ActionRequired
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.InPayment
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.InPayment.WaitingForCard
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.Initializing
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.Reason
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.Reason.NfcTimedOut
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.Reason.ReaderError
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.Reason.Started
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.RetryableNetworkError
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.WaitingForReaderToReconnect
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.WaitingForSwipesOnly
import com.squareup.sdk.mobilepayments.payment.engine.toAccountType
import com.squareup.sdk.mobilepayments.payment.engine.toReaderVasResponse
import com.squareup.sdk.mobilepayments.payment.engine.toRetryableReaderErrorReason
import com.squareup.sdk.mobilepayments.services.payment.CompletePaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.CompletePaymentResult
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.FallbackType
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.FallbackType.NONE
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.FallbackType.SCHEME
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.FallbackType.TECHNICAL
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult
import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger
import com.squareup.sdk.mobilepayments.services.payment.SetEmvDataParameters
import com.squareup.sdk.mobilepayments.services.payment.SetEmvDataResult
import com.squareup.sdk.mobilepayments.services.payment.SetEmvDataResult.Failure
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.workflow1.SessionWorkflow
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.Worker
import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.WorkflowAction.Companion.noAction
import com.squareup.workflow1.asWorker
import com.squareup.workflow1.rx2.asWorker
import com.squareup.workflow1.runningWorker
import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.job
import kotlinx.coroutines.reactive.asFlow
import logcat.LogPriority
import logcat.logcat
import java.util.Locale
import javax.inject.Inject

/**
 * Dependencies are injected. Every state transition is built by actionFactory, so this class only
 * decides which worker or side effect feeds which action.
 */
@Suppress("KDocMissingDocumentation")
internal class EmvWorkflow @Inject constructor(
  private val cardreaderPayments: CardreaderPayments,
  private val cardreaders: Cardreaders,
  private val actionFactory: EmvActionFactory,
  private val analytics: MobilePaymentsSdkAnalytics,
  private val serverMessenger: PaymentServiceMessenger
) : SessionWorkflow<CreatePaymentProperties, EmvWorkflowState, EmvWorkflowOutput, EmvRendering>() {

  override fun initialState(
    props: CreatePaymentProperties,
    snapshot: Snapshot?,
    workflowScope: CoroutineScope
  ): EmvWorkflowState {
    // The first state keeps the Job of the workflow's own scope, and any snapshot passed in is
    // ignored.
    return Initializing(workflowScope.coroutineContext.job)
  }

  /**
   * No snapshot is written, and initialState ignores snapshots, so a restored workflow always
   * starts again from Initializing.
   */
  override fun snapshotState(state: EmvWorkflowState): Nothing? = null

  override fun render(
    renderProps: CreatePaymentProperties,
    renderState: EmvWorkflowState,
    context: RenderContext
  ): EmvRendering {
    // Runs on every render, but its side-effect key contains the state's hashCode, so one
    // analytics event is logged per distinct state rather than per render pass.
    logState(context, renderState)

    // Each branch must request every worker it relies on in this same pass, because a worker left
    // out of a render pass is stopped.
    when (renderState) {
      is Initializing -> initialize(context)
      is WaitingForReaderToReconnect -> {
        // While waiting for a reader to reconnect, three things run together: the no-interaction
        // timeout, swipe listening (which may return early without starting a worker), and a wait
        // for either a reconnection or a tap-ready reader.
        setupTimeoutForNoInteraction(context, renderState, renderProps)
        listenForSwipeEvents(context, renderState, renderProps)
        waitForReaderReconnectionOrCardInsertion(context, renderState, renderProps)
      }
      is WaitingForSwipesOnly -> listenForSwipeEvents(context, renderState, renderProps)
      is InPayment -> {
        // These two run in every InPayment substate, so losing all readers or receiving an EMV
        // event is handled wherever the payment is.
        detectAllReadersDisconnected(context)
        setupEmvReaderMessageListener(context, renderState, renderProps)

        when (renderState) {
          is InPayment.WaitingForCard -> {
            // A card wait combines a tap-readiness watcher, the 90 000 ms no-interaction timer and
            // swipe listening. Whichever fires first decides the next state.
            waitForCardInsertion(context)
            setupTimeoutForNoInteraction(context, renderState, renderProps)
            listenForSwipeEvents(context, renderState, renderProps)
          }
          is InPayment.AuthorizingWithServer -> handleAuthorizationWithServer(
            context, renderState, renderProps
          )
          is InPayment.CompletingWithCard -> handleAuthorizingWithResponseData(
            context, renderState.authDataFromServer, renderState.emvPaymentInteraction
          )
          is ActionRequired -> handleAuthorizingWithResponseData(
            context, renderState.authDataFromServer, renderState.emvPaymentInteraction
          )
          is InPayment.FinishingWithServer -> {
            // With autoComplete the EMV data is sent through complete(). Otherwise it is only
            // stored with setEmvData, and both paths approve on success.
            if (renderState.autoComplete) completePayment(context, renderState)
            else storeEmvTags(context, renderState)
          }
          is RetryableNetworkError -> handleRetryableNetworkError(context, renderState)
          is InPayment.CompletingWithCardOffline -> handleCompletingWithCardOffline(
            context, renderState.emvPaymentInteraction
          )

          // Nothing to handle for these states, they're simply intermediate states that are
          // handled directly with user input from rendering
          is InPayment.AuthorizingWithCard,
          is InPayment.ApplicationSelection,
          is InPayment.AccountSelection,
          is InPayment.PinEntry,
          is InPayment.WaitingForEncryptedEcrPan,
          is InPayment.ScaAwaitingEmvAuthRequestData,
          is InPayment.EcrPinRequired,
          is InPayment.EcrPinEntry,
          is InPayment.PlayingTapToPayAnimation -> noopHandledByRendering()
        }
      }
    }

    // The rendering is computed after the workers are requested and depends only on the state and
    // the handlers from actionFactory.
    return renderState.toRendering(context)
  }

  private fun initialize(context: RenderContext) {
    // flowOf(Unit) emits exactly once, so initialize() is produced a single time. The constant key
    // keeps the worker from restarting while the state stays Initializing.
    context.runningWorker(flowOf(Unit).asWorker(), INITIALIZATION_WORKER_KEY) {
      actionFactory.initialize()
    }
  }

  private fun detectAllReadersDisconnected(context: RenderContext) {
    context.runningWorker(
      cardreaderPayments.readerReadinessStates.filter {
        // Fires only when neither dip nor tap is available. Because isNotAvailable treats
        // NotReady.InPayment as available, a reader that is busy in this payment does not count as
        // disconnected.
        it.emvDipReady.isNotAvailable() && it.emvTapReady.isNotAvailable()
      }.asWorker(),
      DETECT_ALL_READERS_DISCONNECTED_WORKER_KEY
    ) {
      actionFactory.noReadersAvailable()
    }
  }

  private fun setupEmvReaderMessageListener(
    context: RenderContext,
    state: InPayment,
    props: CreatePaymentProperties,
  ) {
    // The reader's event stream is bridged to a Flow through a BUFFER Flowable, so events that
    // arrive faster than actions are applied are queued rather than dropped.
    context.runningWorker(
      state.emvPaymentInteraction.events.toFlowable(BackpressureStrategy.BUFFER).asFlow().asWorker(),
      LISTEN_FOR_EMV_MESSAGES_KEY
    ) { message ->
      logcat("EmvWorkflow", LogPriority.DEBUG) { "EMV message from reader: ${message.asLogString()}" }
      // Every EMV event is sent to analytics before it is dispatched, including those that end in
      // noAction.
      analytics.logEvent(EmvMessageReceivedEvent(message.asLogString()))
      when (message) {
        is PaymentInteractionEvent.CardPresenceChanged -> {
          // Only a card becoming present starts authorization; a card being removed here produces
          // no transition.
          if (message.present) {
            actionFactory.authorizeWithCard(isCardchecked = true)
          } else {
            noAction()
          }
        }
        Result.PaymentCanceled -> {
          // A reader cancel while still waiting for a card is not fatal: the workflow goes back to
          // waiting for a reader, keeping the same reason. In any other InPayment state it ends
          // the payment as CanceledByReader with GenericDecline.
          if (state is WaitingForCard) {
            actionFactory.waitForReaderToBeConnected(state.reason)
          } else {
            actionFactory.outputFatalError(
              CanceledByReader(TerminatedReason.GenericDecline)
            )
          }
        }
        is FatalError.ErrorStartingInteraction -> handleErrorStartingInteractionReason(message.reason)
        is FatalError.ReaderBecameUnavailable -> handleReaderBecameUnavailable(state, message.reason)
        is Request.PinRequest -> {
          // A PIN request is accepted only while authorizing with the card, waiting for a card, or
          // in ActionRequired. The two flags tell the action which of these it came from. Any
          // other state logs the request as unexpected and ignores it.
          when (state) {
            is InPayment.AuthorizingWithCard,
            is InPayment.WaitingForCard,
            is ActionRequired -> {
              actionFactory.askToEnterPin(
                message.cardDescription,
                message.canSkip,
                message.finalPinAttempt,
                isRequestFromWaitForCard = state is WaitingForCard,
                isRequestFromActionRequired = state is ActionRequired
              )
            }
            else -> {
              analytics.logEvent(
                UnexpectedNonFatalEvent("PinRequest", "Unexpected pin request when in $state")
              )
              noAction()
            }
          }
        }
        is Request.EmvAuthRequest -> {
          // The auth request is routed three ways. An embedded reader goes to ECR PAN extraction
          // first. Otherwise an offline payment by dip gets an empty auth response sent back to
          // the reader. Everything else, including offline taps, goes to the server. For example,
          // with processOffline true and a contactless request, the server branch is taken.
          if (state.emvPaymentInteraction.activeReader?.identifier is EmbeddedCardreaderIdentifier) {
            actionFactory.extractEcrPan(message)
          } else if (props.processOffline && message.contactless.not()) {
            // offline DIP payment
            actionFactory.sendEmptyPaymentAuthToCardreader(message)
          } else {
            // online EMV payment
            val useFallBackIdempotencyKey = state is InPayment.ScaAwaitingEmvAuthRequestData
            // The fallback idempotency key is used only when the request arrives in
            // ScaAwaitingEmvAuthRequestData.
            actionFactory.authorizeWithServer(message, useFallBackIdempotencyKey)
          }
        }
        is Request.ApplicationSelectionRequired -> actionFactory.askToSelectApplication(
          message.applications
        )
        is Request.AccountSelectionRequired -> actionFactory.askToSelectAccount(message.accountTypes)
        is PaymentInteractionEvent.Result.PaymentApprovedByCard -> {
          // A card approval is meaningful only after server authorization (CompletingWithCard) or
          // in the offline completion state. In any other state it is logged as unexpected and
          // ignored.
          when (state) {
            is InPayment.CompletingWithCard -> {
              // Contactless approvals are approved at once with both signature flags. Chip
              // approvals go through finishPayment, which receives the autocomplete setting and
              // the reader's completion data.
              if (state.inputMethod == InputMethod.CONTACTLESS) {
                actionFactory.approve(
                  state.payment, state.issuerRequestsSignature, message.signatureRequested
                )
              } else {
                // The autocomplete value passed here is what later becomes
                // FinishingWithServer.autoComplete in the render branch above, if finishPayment
                // carries it through.
                actionFactory.finishPayment(
                  props.apiParameters.autocomplete, message, state.payment
                )
              }
            }
            is InPayment.CompletingWithCardOffline -> {
              // The offline path pairs the original auth request with the data from the card's
              // approval.
              actionFactory.finishOfflineDipPayment(state.emvAuthRequest, message.data)
            }
            else -> {
              analytics.logEvent(
                UnexpectedNonFatalEvent("PaymentApprovedByCard", state::class.java.simpleName)
              )
              noAction()
            }
          }
        }
        is Request.CardActionRequired -> {
          // InsertCard and RequestTap share one action, and ReinsertCard has its own.
          when (message.cardAction) {
            CardAction.InsertCard,
            CardAction.RequestTap -> actionFactory.cardActionRequired(message)
            CardAction.ReinsertCard -> actionFactory.reinsertCardActionRequired()
            else -> {
              // Any other card action is mapped to a retryable reader error, taking into account
              // whether the active reader is the embedded one. Actions with no mapping are
              // ignored.
              val isEcrPayment = state.emvPaymentInteraction.activeReader
                ?.identifier is EmbeddedCardreaderIdentifier
              val error = toRetryableReaderErrorReason(message.cardAction, isEcrPayment)

              if (error != null) {
                actionFactory.showRetryableReaderError(error)
              } else {
                noAction()
              }
            }
          }
        }
        is Result.PaymentTerminated -> {
          logcat("EmvWorkflow", LogPriority.DEBUG) { "Terminated reason: ${message.terminatedReason}" }
          // An NFC timeout is handled separately from every other termination reason, which goes
          // to paymentTerminatedByReader with the card action attached.
          if (message.terminatedReason == TerminatedReason.NfcTimeout) {
            actionFactory.nfcTimeout()
          } else {
            actionFactory.paymentTerminatedByReader(message, message.cardAction)
          }
        }
        is Result.PaymentCompletedBySuccessfulSwipe -> {
          // A swipe completed through the EMV interaction is accepted if swipes are allowed, or if
          // the reader reports a fallback. allowSwipes defaults to true when no first-party
          // properties are present. For example, with allowSwipes false and fallback Technical the
          // swipe is still accepted, while with fallback None it is ignored.
          val fallbackType = message.fallbackType()
          val swipesAllowed = props.firstPartyParameters?.cardreaderProperties?.allowSwipes ?: true

          if (swipesAllowed || fallbackType != FallbackType.NONE) {
            actionFactory.cardSwiped(message.successfulSwipe, fallbackType)
          } else {
            noAction()
          }
        }
        // There is a listener in the swipe flow for handling swipes.
        is Request.SwipePassthrough -> noAction()
        is PaymentInteractionEvent.AccessiblePinTutorialVisibilityChanged -> noAction()
        is Result.VasErrorResponse -> actionFactory.outputFatalError(
          CanceledByReader(TerminatedReason.VasPaymentError)
        )
        is VasResponse -> actionFactory.outputReaderVasResponse(message.toReaderVasResponse())
        is EcrPanEncrypted -> {
          // The three ECR events each map one to one to an actionFactory action. A failed key
          // validation ends the payment through requestSecureSessionAndOutputFatalError, with
          // cardreaders passed in.
          actionFactory.handleEcrPanData(message)
        }
        Request.EcrPinRequest -> {
          actionFactory.ecrPinRequired()
        }
        is EcrPinEncrypted -> {
          actionFactory.handleEcrPinEncrypted(message)
        }
        EcrKeyValidationFailed -> {
          actionFactory.requestSecureSessionAndOutputFatalError(cardreaders)
        }
      }
    }
  }

  /**
   * Decides what a reader disappearing means for the current payment state.
   */
  private fun handleReaderBecameUnavailable(
    state: InPayment,
    reason: Readiness.NotReady?
  ): WorkflowAction<CreatePaymentProperties, EmvWorkflowState, EmvWorkflowOutput> {
    return when {
      // States that cannot be canceled ignore reader loss entirely, so the payment continues with
      // whatever the reader produces next.
      !state.isCancelable -> {
        // if it's not cancelable, we don't expect to handle any errors for the user, or to reset
        // the workflow.
        noAction()
      }
      // Losing a reader before a card is presented is recoverable, so the workflow waits for a
      // reconnection instead of failing.
      state is WaitingForCard -> {
        // we're going to reset and wait for a reader to re-connect
        actionFactory.waitForReaderToBeConnected(state.reason)
      }
      else -> {
        // The error code is the NotReady subclass's simple name in upper case, using the root
        // locale so it does not vary by device language. For example, NotConnected gives code
        // "NOTCONNECTED". A null reason gives "UNKNOWNERROR" with detail "UnknownError".
        val reasonName = reason?.javaClass?.simpleName ?: "UnknownError"
        actionFactory.outputFatalError(
          CardReaderRemoved,
          listOf(
            ErrorDetails(
              category = "CARDREADER",
              code = reasonName.uppercase(Locale.ROOT),
              detail = reasonName
            )
          )
        )
      }
    }
  }

  private fun listenForSwipeEvents(
    context: RenderContext,
    state: EmvWorkflowState,
    props: CreatePaymentProperties
  ) {
    // Only the three waiting states carry a Reason. Calling this from any other state throws, and
    // render calls it only from those three.
    val reason = when (state) {
      is WaitingForReaderToReconnect -> state.reason
      is WaitingForSwipesOnly -> state.reason
      is InPayment.WaitingForCard -> state.reason
      else -> throw IllegalStateException("listenForSwipeEvents cannot be called from ${state.toLogString()} state")
    }

    // A fallback type exists only when the reason is a reader error that asked for a fallback
    // swipe. FailedSwipe keeps its own fallback type, the two RequestFallbackSwipe errors become
    // SCHEME and TECHNICAL, and anything else is NONE.
    val fallbackType = when (reason) {
      is Reason.ReaderError -> when (val error = reason.error) {
        is RetryableReaderErrorReason.FailedSwipe -> error.fallbackType
        is RetryableReaderErrorReason.RequestFallbackSwipeScheme -> SCHEME
        is RetryableReaderErrorReason.RequestFallbackSwipeTechnical -> TECHNICAL
        else -> NONE
      }
      else -> NONE
    }

    // ignoreSwipes is true only when allowSwipes is explicitly false. Returning before
    // runningWorker stops any swipe worker from the previous render. For example, with allowSwipes
    // false and a RequestFallbackSwipeScheme error, fallbackType is SCHEME, so the worker still
    // runs.
    val ignoreSwipes = props.firstPartyParameters?.cardreaderProperties?.allowSwipes?.not() ?: false
    if (ignoreSwipes && fallbackType == NONE) return

    context.runningWorker(
      cardreaderPayments.swipes.toFlowable(BackpressureStrategy.BUFFER).asFlow().asWorker(),
      LISTEN_FOR_SWIPE_EVENTS_KEY
    ) { message ->
      logcat("EmvWorkflow", LogPriority.DEBUG) { "Swipe message from reader: ${message::class.java.simpleName}" }
      when (message) {
        is SwipeEvent.SuccessfulSwipe -> actionFactory.cardSwiped(message, fallbackType)
        SwipeEvent.FailedSwipe -> actionFactory.showRetryableReaderError(RetryableReaderErrorReason.FailedSwipe(fallbackType))
        // A swiped chip card ends the payment outright instead of producing a retryable error.
        SwipeEvent.ChipCardSwiped -> actionFactory.outputFatalError(FatalErrorReason.ReaderFatalErrorReason.ChipCardSwiped)
      }
    }
  }

  /**
   * Maps the reader's fallback enum onto the server parameter enum one to one, with every case
   * listed so that new values fail to compile.
   */
  private fun Result.PaymentCompletedBySuccessfulSwipe.fallbackType(): FallbackType =
    when (fallbackType) {
      PaymentInteractionEvent.Result.PaymentCompletedBySuccessfulSwipe.FallbackType.Scheme -> SCHEME
      PaymentInteractionEvent.Result.PaymentCompletedBySuccessfulSwipe.FallbackType.Technical -> TECHNICAL
      PaymentInteractionEvent.Result.PaymentCompletedBySuccessfulSwipe.FallbackType.None -> NONE
    }

  /**
   * Produces authorizeWithCard(isCardchecked = false) for each readiness emission in which tap is
   * Ready. Unlike a CardPresenceChanged event, no card presence has been confirmed.
   */
  private fun waitForCardInsertion(context: RenderContext) {
    context.runningWorker(
      cardreaderPayments.readerReadinessStates.filter {
        it.emvTapReady is Readiness.Ready
      }.asWorker(),
      WAIT_FOR_CARD_INSERTION_WORKER_KEY
    ) {
      logcat("EmvWorkflow", LogPriority.DEBUG) { "Card inserted, starting payment" }
      actionFactory.authorizeWithCard(isCardchecked = false)
    }
  }

  private fun waitForReaderReconnection(
    context: RenderContext,
    isOfflinePayment: Boolean,
    shouldStartReadersForECR: Boolean
  ) {
    // Starts the payment once any reader reports dip or tap Ready.
    context.runningWorker(
      cardreaderPayments.readerReadinessStates.filter {
        it.emvDipReady is Readiness.Ready || it.emvTapReady is Readiness.Ready
      }.filterNot {
        shouldStartReadersForECR
      }.filter {
        // If we're doing an offline payment, we should *NOT* start the payment until the
        // reader is fully ready (ie EMV is ready).
        if (isOfflinePayment) {
          // For offline payments, dip readiness must also be something other than an unavailable
          // state. For example, tap Ready with dip NotConnected is dropped offline but accepted
          // online.
          !it.emvDipReady.isNotAvailable()
        } else {
          true
        }
      }.asWorker(),
      WAIT_FOR_READER_TO_CONNECT_WORKER_KEY
    ) {
      logcat("EmvWorkflow", LogPriority.DEBUG) { "New reader connected, create interaction and wait for card inputs" }
      actionFactory.startPayment()
    }
  }

  @SuppressWarnings("ComplexCondition")
  private fun waitForReaderReconnectionOrCardInsertion(
    context: RenderContext,
    state: WaitingForReaderToReconnect,
    renderProps: CreatePaymentProperties
  ) {
    // After an NFC timeout the reader is still connected, so the workflow waits for tap readiness
    // rather than a reconnection. Every other reason waits for a reader to become ready.
    when (state.reason) {
      is NfcTimedOut -> waitForCardInsertion(context)
      else -> waitForReaderReconnection(
        context,
        isOfflinePayment = renderProps.processOffline,
        shouldStartReadersForECR = renderProps.firstPartyParameters?.cardreaderProperties?.shouldStartReadersForECR
          ?: false
      )
    }
  }

  private fun setupTimeoutForNoInteraction(
    context: RenderContext,
    state: EmvWorkflowState,
    props: CreatePaymentProperties
  ) {
    // Only the two waiting states may arm this timer, and the check runs before the
    // terminal-checkout exemption.
    if (state !is WaitingForCard && state !is WaitingForReaderToReconnect) {
      throw IllegalStateException("setupTimeoutForNoInteraction cannot be called from ${state.toLogString()} state")
    }

    if (props.attribution.terminalCheckoutId != null) {
      // Terminal checkouts don't time out here.
      return
    }

    // The timer's key is the state's hashCode. An equal state on a later render keeps the same
    // countdown, while a different state starts a fresh 90 000 ms one. When it fires, the payment
    // is canceled as NoReaderInteractionTimeout.
    context.runningWorker(
      Worker.timer(WAITING_FOR_READER_INPUT_TIMEOUT_MS, state.hashCode().toString()),
    ) {
      actionFactory.cancelPayment(
        CanceledReason.NoReaderInteractionTimeout
      )
    }
  }

  /**
   * Chooses how to recover when the reader could not start the EMV interaction, based on the
   * NotReady reason.
   */
  private fun handleErrorStartingInteractionReason(
    notReady: Readiness.NotReady
  ): WorkflowAction<CreatePaymentProperties, EmvWorkflowState, EmvWorkflowOutput> {
    return when (notReady) {
      // Each of these leaves no reader usable right now, so the workflow waits for a reader with
      // the plain Started reason.
      NotReady.NotConnected,
      NotReady.Tampered,
      is NotReady.FirmwareUpdateNotReady,
      NotReady.InPayment,
      is NotReady.SecureSessionNotReady,
      is NotReady.InteractionNotSupported -> {
        // if there isn't a usable reader here, we need to switch to waiting for a reader to
        // connect.
        actionFactory.waitForReaderToBeConnected(Started)
      }
      // A card left in the reader from before is reported through a ReaderError reason.
      // Reason.toRendering then shows a retryable error asking for reinsertion while the workflow
      // waits.
      NotReady.StaleDippedCard ->
        actionFactory.waitForReaderToBeConnected(
          ReaderError(
            RetryableReaderErrorReason.CardLeftInReaderRequestReinsertion
          )
        )
      NotReady.MultipleDippedCards -> TODO()
    }
  }

  /**
   * Used when autoComplete is off: it stores the reader's EMV data on the payment instead of
   * completing it. Success approves with the state's signature flags. Network and server failures
   * are retryable, an authorization failure ends as SessionExpired, and an internal error ends
   * using the first reported error.
   */
  private fun storeEmvTags(
    context: RenderContext,
    state: InPayment.FinishingWithServer,
  ) {
    // The payment must be an OnlinePayment here, because the cast gives its id.
    val parameters = SetEmvDataParameters(
      paymentId = (state.payment as OnlinePayment).id,
      data = state.emvDataFromReader
    )

    context.runningWorker(
      serverMessenger.setEmvData(parameters).asWorker(),
    ) { result ->
      logcat("EmvWorkflow", LogPriority.DEBUG) { "Set EMV data result: $result" }
      when (result) {
        is SetEmvDataResult.Success -> actionFactory.approve(
          result.payment, state.issuerRequestsSignature, state.readerRequestsSignature
        )
        is Failure.NetworkError -> actionFactory.showRetryableNetworkError(
          RetryableNetworkErrorReason.NetworkError
        )
        is Failure.AuthorizationError -> actionFactory.outputFatalError(SessionExpired)
        is Failure.SdkInternalError ->
          actionFactory.outputFatalError(ClientFatalErrorReason.InvalidRequestError(result.errors.first()))
        is Failure.ServerError -> actionFactory.showRetryableNetworkError(
          RetryableNetworkErrorReason.ServerError
        )
      }
    }
  }

  /**
   * Used when autoComplete is on. It sends the reader's EMV data as the completion list, and its
   * results map the same way as in storeEmvTags.
   */
  private fun completePayment(
    context: RenderContext,
    state: InPayment.FinishingWithServer
  ) {
    val payment = state.payment as OnlinePayment

    val parameters = CompletePaymentParameters(
      paymentId = payment.id,
      completionDataList = state.emvDataFromReader.asList()
    )

    context.runningWorker(
      serverMessenger.complete(parameters).asWorker(),
      COMPLETE_EMV_PAYMENT_WORKER_KEY
    ) { result ->
      logcat("EmvWorkflow", LogPriority.DEBUG) { "Capture result: $result" }
      when (result) {
        is CompletePaymentResult.SuccessfulPayment -> actionFactory.approve(
          result.payment, state.issuerRequestsSignature, state.readerRequestsSignature
        )
        is CompletePaymentResult.PaymentFailure.NetworkError -> actionFactory.showRetryableNetworkError(
          RetryableNetworkErrorReason.NetworkError
        )
        is CompletePaymentResult.PaymentFailure.AuthorizationFailure -> actionFactory.outputFatalError(SessionExpired)
        is CompletePaymentResult.PaymentFailure.SdkInternalError ->
          actionFactory.outputFatalError(ClientFatalErrorReason.InvalidRequestError(result.errors.first()))
        is CompletePaymentResult.PaymentFailure.ServerError -> actionFactory.showRetryableNetworkError(
          RetryableNetworkErrorReason.ServerError
        )
      }
    }
  }

  private fun handleAuthorizationWithServer(
    context: RenderContext,
    state: InPayment.AuthorizingWithServer,
    props: CreatePaymentProperties
  ) {
    // The create request is built from the props together with the auth payload and the
    // interaction held by the state. The constant key stops a re-render of the same state from
    // sending a second create.
    context.runningWorker(
      serverMessenger.create(
        props.toCreatePaymentParameters(
          payload = state.payload,
          emvPaymentInteraction = state.emvPaymentInteraction,
          useFallbackIdempotencyKey = state.useFallbackIdempotencyKey
        )
      ).asWorker(),
      CREATE_EMV_PAYMENT_WORKER_KEY
    ) { result ->
      logcat("EmvWorkflow", LogPriority.DEBUG) { "Auth result: $result" }
      // Success returns the server's auth data to the reader. An ActionRequired failure also
      // returns server data to the reader rather than failing. Network and server errors are
      // retryable, and every other failure ends in paymentFailed.
      when (result) {
        is CreatePaymentResult.SuccessfulPayment -> {
          actionFactory.sendSuccessfulPaymentAuthToCardreader(result)
        }
        is CreatePaymentResult.PaymentFailure -> when (result) {
          is CreatePaymentResult.PaymentFailure.NetworkError -> actionFactory.showRetryableNetworkError(
            RetryableNetworkErrorReason.NetworkError
          )
          is CreatePaymentResult.PaymentFailure.ServerError -> actionFactory.showRetryableNetworkError(
            RetryableNetworkErrorReason.ServerError
          )
          is CreatePaymentResult.PaymentFailure.ActionRequired -> actionFactory.sendFailedPaymentAuthToCardreader(
            result.serverResponseData
          )
          else -> actionFactory.paymentFailed(result)
        }
      }
    }
  }

  private fun handleAuthorizingWithResponseData(
    context: RenderContext,
    authDataFromServer: ByteArray,
    emvPaymentInteraction: EmvPaymentInteraction
  ) {
    // CompletingWithCard and ActionRequired use the same side-effect key. A move between those two
    // states therefore keeps the running call instead of sending the auth response to the reader a
    // second time.
    context.runningSideEffect("completingWithCard") {
      emvPaymentInteraction.processAuthResponse(authDataFromServer)
    }
  }

  private fun handleCompletingWithCardOffline(
    context: RenderContext,
    interaction: EmvPaymentInteraction
  ) {
    context.runningSideEffect(
      "completingWithCardOffline"
    ) {
      // Runs once per entry into CompletingWithCardOffline; the reader's answer comes back as a
      // PaymentApprovedByCard event through the EMV listener.
      interaction.completeOfflinePayment()
    }
  }

  private fun handleRetryableNetworkError(
    context: RenderContext,
    state: RetryableNetworkError
  ) {
    // The constant key logs the error once per stay in RetryableNetworkError, not once per render.
    context.runningSideEffect(
      "log-network-error"
    ) {
      analytics.logEvent(EmvWorkflowActionEvent.RetryableNetworkErrorEvent(state.reason.toLogString()))
    }
    // Cancel the payment if nothing happens within 30 seconds of the retryable error.
    context.runningWorker(
      Worker.timer(RealPaymentEngine.NON_FATAL_ERROR_TIMEOUT_MS, state.hashCode().toString()),
      ""
    ) {
      actionFactory.cancelPayment(CanceledReason.NonFatalErrorNoInteractionTimeout)
    }
  }

  /**
   * Makes the when-branch exhaustive for states that wait only on rendering handlers or on EMV
   * events from the listener.
   */
  private fun noopHandledByRendering() = Unit

  /**
   * Maps each state to what the UI shows. Waiting states show their Reason, while reader and
   * server work shows Processing, with Authorizing carrying whatever card details that state
   * holds.
   */
  private fun EmvWorkflowState.toRendering(
    context: RenderContext
  ): EmvRendering = when (this) {
    is Initializing -> Reason.Started.toRendering(context)
    is WaitingForReaderToReconnect -> reason.toRendering(context)
    is WaitingForSwipesOnly -> reason.toRendering(context)
    is WaitingForCard -> reason.toRendering(context)

    is InPayment.AuthorizingWithCard,
    is InPayment.ScaAwaitingEmvAuthRequestData -> Processing(ReadingCard)
    is InPayment.AuthorizingWithServer -> Processing(
      Authorizing(
        card = payload.card,
        inputMethod = payload.inputMethod,
        cardPresenceRequired = payload.cardPresenceRequired
      )
    )
    is InPayment.CompletingWithCard -> Processing(
      Authorizing(
        card = (payment as OnlinePayment).cardDetails!!.card.toCardDescription(),
        inputMethod = inputMethod,
        cardPresenceRequired = cardPresenceRequired
      )
    )
    is InPayment.CompletingWithCardOffline -> Processing(
      Authorizing(
        card = emvAuthRequest.cardDescription,
        inputMethod = InputMethod.CHIP,
        cardPresenceRequired = emvAuthRequest.cardPresenceRequired
      )
    )
    is InPayment.FinishingWithServer -> Processing(
      Authorizing(
        card = (payment as OnlinePayment).cardDetails!!.card.toCardDescription(),
        inputMethod = InputMethod.CHIP,
        cardPresenceRequired = false
      )
    )
    is InPayment.ApplicationSelection ->
      ApplicationSelectionInProgress(
        applications.map(EmvApplication::label),
        actionFactory.applicationSelectedHandler(context)
      )
    is InPayment.AccountSelection ->
      AccountSelectionInProgress(
        accounts.map(PaymentAccountType::toAccountType),
        actionFactory.accountSelectedHandler(context)
      )
    is InPayment.PinEntry -> PinEntryInProgress(
      cardDescription?.toCardInfo(),
      actionFactory.pinClearedHandler(context),
      actionFactory.pinDigitSelectedHandler(context),
      actionFactory.emvPinSubmittedHandler(context),
      finalPinAttempt
    )
    is InPayment.WaitingForEncryptedEcrPan,
    is InPayment.EcrPinRequired -> Processing(
      Authorizing(
        card = null,
        inputMethod = InputMethod.CONTACTLESS,
        cardPresenceRequired = false
      )
    )
    is InPayment.PlayingTapToPayAnimation -> TapToPayAnimating(
      onAnimationComplete = actionFactory.handleTapToPayAnimationComplete(context)
    )
    is RetryableNetworkError -> RetryableError(
      reason = this.reason,
      canceledReason = CanceledReason.UserCanceledAfterRetryableNetworkError,
      retryHandler = actionFactory.retryHandler(context)
    )
    is InPayment.EcrPinEntry -> PinEntryInProgress(
      cardInfo = null,
      clearHandler = actionFactory.ecrPinClearedHandler(context),
      digitHandler = actionFactory.ecrPinDigitSelectedHandler(context),
      submitHandler = actionFactory.ecrPinSubmittedHandler(context),
      finalPinAttempt = false
    )
    is ActionRequired -> Processing(
      Authorizing(
        card = null,
        inputMethod = inputMethod,
        cardPresenceRequired = cardPresenceRequired
      )
    )
  }

  /**
   * Canceling from the Started screen counts as DeveloperCanceled. From an NFC-timeout or
   * reader-error screen it counts as UserCanceled.
   */
  private fun Reason.toRendering(context: RenderContext): EmvRendering {
    // Canceling from the initial start screen is attributed to the developer.
    val canceledReason = if (this == Started) {
      CanceledReason.DeveloperCanceled
    } else {
      CanceledReason.UserCanceled
    }
    // Started and NfcTimedOut both show Starting with a handler to restart NFC. A reader error
    // shows the retryable error with the cancel reason picked above.
    return when (this) {
      is Started,
      NfcTimedOut -> Starting(
        canceledReason = canceledReason,
        restartNfcHandler = actionFactory.restartNfcHandler(context)
      )
      is ReaderError -> RetryableError(this.error, canceledReason = canceledReason)
    }
  }

  private fun logState(context: RenderContext, state: EmvWorkflowState) {
    // The hash in the key gives one analytics event per distinct state, while repeated renders of
    // the same state reuse the running side effect.
    context.runningSideEffect("$RENDER_STATE_ANALYTICS@${state.hashCode()}") {
      analytics.logEvent(EmvWorkflowActionEvent.EmvWorkflowRenderEvent(state.toLogString()))
    }
  }

  /**
   * This reader is "Not Available" if we cannot start any flavor of EMV payment flow.
   */
  internal fun Readiness.isNotAvailable(): Boolean {
    // NotReady.InPayment counts as available, because a reader already in this payment can still
    // take part in it.
    return this !is Readiness.Ready &&
      this != NotReady.InPayment
  }

  /**
   * Whether the reader is ready to take a payment by dip or by tap.
   */
  internal fun Cardreader.Connected.isDipOrTapReady(): Boolean =
    with(interactionReadiness) {
      // True as soon as either dip or tap reports Ready.
      emvDipReady is Readiness.Ready || emvTapReady is Readiness.Ready
    }

  /**
   * Keys are needed so that workers of the same type in one render pass can be told apart, and so
   * that each is kept across renders instead of restarted.
   */
  companion object {
    /**
     * How long we wait for the user to attempt an interaction with the reader before canceling.
     */
    const val WAITING_FOR_READER_INPUT_TIMEOUT_MS = 90_000L

    const val DETECT_ALL_READERS_DISCONNECTED_WORKER_KEY =
      "detect-all-readers-disconnected"
    const val CREATE_EMV_PAYMENT_WORKER_KEY = "create-emv-payment"
    const val COMPLETE_EMV_PAYMENT_WORKER_KEY = "complete-emv-payment"
    const val LISTEN_FOR_EMV_MESSAGES_KEY = "listen-for-emv-messages-key"
    const val LISTEN_FOR_SWIPE_EVENTS_KEY = "listen-for-swipe-events-key"
    const val RENDER_STATE_ANALYTICS = "log-render-state-emv-workflow"
    const val WAIT_FOR_CARD_INSERTION_WORKER_KEY = "wait-for-card-insertion"
    const val WAIT_FOR_READER_TO_CONNECT_WORKER_KEY = "wait-for-reader-to-connect"
    const val INITIALIZATION_WORKER_KEY = "initialization-key"
  }
}
