/*
 * Drives one EMV card payment on a single smart card reader as a three-state workflow:
 * WaitingToStart, then Started, then Cancelling. While waiting, it tracks the cardreaders state
 * until the reader is present and ready, then sends the start message built from the request.
 * While started, it turns reader outputs into payment events or a cancel, and turns UI actions
 * into reader messages. A cancel sends CancelPayment and waits for the reader to confirm it. In
 * every state, the reader is looked up again by identifier on each cardreaders update, and a
 * missing reader becomes a fatal ReaderBecameUnavailable event.
 */
package com.squareup.cdx.payment

import com.squareup.cardreader.EcrFeatureMessage
import com.squareup.cardreader.EcrFeatureOutput
import com.squareup.cardreader.PaymentFeatureMessage
import com.squareup.cardreader.PaymentFeatureOutput
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnAccountSelectionRequired
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnApplicationSelectionRequired
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnAudioVisualRequest
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnCardActionRequired
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnCardPresenceChanged
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnCardholderNameReceived
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnContactlessEmvAuthRequest
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnEmvAuthRequest
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnPaymentComplete
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnPaymentCompleteResult
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnSwipePassthrough
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.OnVasResponse
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.VasLoyaltyResult
import com.squareup.cardreader.PaymentFeatureOutput.EmvPaymentFeatureOutput.VasProtocol
import com.squareup.cardreader.SecureSessionFeatureMessage
import com.squareup.cardreader.SecureSessionFeatureOutput
import com.squareup.cardreader.SecureTouchFeatureOutput
import com.squareup.cardreaders.Cardreader.Connected.ConnectedSmart
import com.squareup.cardreaders.CardreaderIdentifier
import com.squareup.cardreaders.Cardreaders
import com.squareup.cardreaders.Readiness
import com.squareup.cardreaders.StateLogger
import com.squareup.cdx.analytics.CardreaderAnalyticsLogger
import com.squareup.cdx.interactions.state
import com.squareup.cdx.payment.CardreaderEmvPaymentState.Cancelling
import com.squareup.cdx.payment.CardreaderEmvPaymentState.Started
import com.squareup.cdx.payment.CardreaderEmvPaymentState.WaitingToStart
import com.squareup.util.ComparableByteArray
import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.WorkflowAction.Companion.noAction
import com.squareup.workflow1.action
import com.squareup.workflow1.runningWorker
import com.squareup.workflow1.rx2.asWorker
import io.reactivex.Observable
import logcat.LogPriority
import logcat.logcat

/**
 * The workflow has Unit props and Unit rendering, so all inputs come from the constructor: the
 * request, a stream of UI actions that is read only in Started, and the cardreaders source. All
 * results leave through publishEvent as outputs.
 */
class CardreaderEmvPaymentWorkflow(
  val identifier: CardreaderIdentifier,
  private val request: EmvPaymentInteractionRequest,
  private val actions: Observable<EmvPaymentInteractionAction>,
  private val cardreaders: Cardreaders,
  private val stateLogger: StateLogger,
  private val analyticsLogger: CardreaderAnalyticsLogger
) : StatefulWorkflow<Unit, CardreaderEmvPaymentState, EmvCardreaderPaymentOutput, Unit>() {

  /**
   * The reader is looked up once, synchronously; if it is missing or not a ConnectedSmart the cast
   * yields null, and WaitingToStart holds that null until the reader worker delivers a fresh
   * lookup.
   */
  override fun initialState(
    props: Unit,
    snapshot: Snapshot?
  ): CardreaderEmvPaymentState {
    val readers = cardreaders.state()
    val reader = readers.findReader(identifier) as? ConnectedSmart
    return WaitingToStart(reader)
  }

  override fun render(
    renderProps: Unit,
    renderState: CardreaderEmvPaymentState,
    context: RenderContext
  ) {

    // Every render reports its state to the state logger, including renders where the state has
    // not changed.
    stateLogger.onRendered(renderState)

    val emvPaymentReadiness = renderState.reader.emvReadiness()

    when (renderState) {
      is WaitingToStart -> {
        // Starting is deferred until the cardreaders state stream emits, so the start decision is
        // made against a live lookup rather than the value captured in initialState.
        readerWorker(context) { reader ->
          // Judged on the reader just delivered, not the one captured at start.
          val emvPaymentReadiness = reader.emvReadiness()
          when {
            reader == null -> publishEvent(
              InteractionEvent.FatalError.ReaderBecameUnavailable(Readiness.NotReady.NotConnected)
            )
            // A reader that is present but NotReady ends the interaction with
            // ErrorStartingInteraction, which carries the specific NotReady reason.
            emvPaymentReadiness is Readiness.NotReady -> {

              logcat(LogPriority.INFO) { "no reader " }

              // Confirm this behavior.
              publishEvent(InteractionEvent.FatalError.ErrorStartingInteraction(emvPaymentReadiness))
            }
            else -> {
              // The request is converted into the reader message here, before the feature check,
              // because the check depends on which message type results.
              val message = request.toEmvPaymentInteraction()
              when {
                // For example, a StartStoreAndForwardEmvPaymentInteraction on a reader whose
                // supportsEmvStoreAndForward is false yields
                // ErrorStartingInteraction(InteractionNotSupported), and nothing is sent to the
                // reader.
                message is PaymentFeatureMessage.StartStoreAndForwardEmvPaymentInteraction &&
                  !reader.cardreaderFeatures.supportsEmvStoreAndForward ->
                  publishEvent(
                    InteractionEvent.FatalError.ErrorStartingInteraction(
                      Readiness.NotReady.InteractionNotSupported
                    )
                  )
                else -> action {
                  // The send happens inside the action together with the move to Started. Started
                  // does not run this start logic, so later cardreaders updates cannot send the
                  // start message a second time.
                  reader.sendMessage(message)
                  state = Started(reader)
                }
              }
            }
          }
        }
      }
      is Started -> {
        // In Started, each cardreaders update replaces the stored reader, so the workers and
        // handlers below use the newest ConnectedSmart instance on the next render.
        readerWorker(context) { reader ->
          when (reader) {
            null -> publishEvent(
              InteractionEvent.FatalError.ReaderBecameUnavailable(Readiness.NotReady.NotConnected)
            )
            else -> action { state = (state as Started).copy(reader = reader) }
          }
        }
        // For payment feature results, Success is ignored and any other result cancels the
        // payment. EMV outputs go to handlePaymentMessage. Any other PaymentFeatureOutput subtype
        // throws IllegalStateException through error().
        context.runningWorker(
          renderState.reader.messages.ofType(PaymentFeatureOutput::class.java).asWorker()
        ) { readerOutput ->
          when (readerOutput) {
            is PaymentFeatureOutput.PaymentFeatureResult -> {
              when (readerOutput.paymentResult) {
                PaymentFeatureOutput.PaymentResult.Success -> noAction()
                else -> cancelPayment(renderState.reader)
              }
            }
            is EmvPaymentFeatureOutput -> handlePaymentMessage(readerOutput, renderState.reader)
            else -> error(
              "Unsupported reader output $readerOutput in current workflow state: $renderState"
            )
          }
        }
        // Secure session outputs are mapped by handleSecureSessionMessage, either to a PIN request
        // event or to a cancel.
        context.runningWorker(
          renderState.reader.messages.ofType(SecureSessionFeatureOutput::class.java).asWorker()
        ) { readerOutput -> handleSecureSessionMessage(readerOutput, renderState.reader) }
        // Secure touch outputs are mapped by handleSecureTouchMessage, either to tutorial
        // visibility events or to a cancel.
        context.runningWorker(
          renderState.reader.messages.ofType(SecureTouchFeatureOutput::class.java).asWorker()
        ) { readerOutput ->
          handleSecureTouchMessage(readerOutput, renderState.reader)
        }
        // ECR outputs are mapped by handleEcrMessage, either to encrypted PIN or PAN events or to
        // a cancel.
        context.runningWorker(
          renderState.reader.messages.ofType(EcrFeatureOutput::class.java).asWorker()
        ) { readerOutput -> handleEcrMessage(readerOutput, renderState.reader) }
        // UI actions are handled only while the state is Started; actions that arrive in
        // WaitingToStart or Cancelling have no subscriber here.
        context.runningWorker(actions.asWorker(), handler = {
          logcat(LogPriority.INFO) { "action: ${it::class.java.simpleName} " }
          val maybeAction = with(renderState.reader) {
            // Because its value is used, this when must cover every action subtype; adding an
            // action type requires a branch here. Each branch except Cancel only sends a reader
            // message.
            when (it) {
              is EmvPaymentInteractionAction.ChooseApplication -> sendMessage(
                PaymentFeatureMessage.SelectApplication(
                  it.application
                )
              )
              is EmvPaymentInteractionAction.ChooseAccount ->
                sendMessage(PaymentFeatureMessage.SelectAccountType(it.account))
              is InteractionAction.Cancel -> cancelPayment(this)
              is EmvPaymentInteractionAction.AuthorizeWithResponseData ->
                sendMessage(PaymentFeatureMessage.ProcessARPC(it.data))
              is EmvPaymentInteractionAction.OnPinBypass ->
                sendMessage(SecureSessionFeatureMessage.OnPinBypass)
              is EmvPaymentInteractionAction.OnPinDigitEntered -> sendMessage(
                SecureSessionFeatureMessage.OnPinDigitEntered(
                  it.digit
                )
              )
              is EmvPaymentInteractionAction.OnPinPadReset ->
                sendMessage(SecureSessionFeatureMessage.PinPadReset)
              is EmvPaymentInteractionAction.SubmitPinBlock ->
                sendMessage(SecureSessionFeatureMessage.SubmitPinBlock)
              is EmvPaymentInteractionAction.EncryptEcrPin -> sendMessage(
                EcrFeatureMessage.EncryptEcrPinEntry(it.pinblock, it.pseudoPanblock)
              )
              is EmvPaymentInteractionAction.ExtractEcrPan ->
                sendMessage(EcrFeatureMessage.EcrExtractPan(it.authorizationData))
            }
          }
          // Branches that only send a message to the reader yield Unit and need no state change.
          if (maybeAction == Unit) {
            // Message-only actions leave both the state and the output untouched.
            noAction()
          } else {
            // This path is reached only by the Cancel branch, whose value is cancelPayment's
            // action. The generic cast is unchecked at runtime.
            @Suppress("UNCHECKED_CAST")
            maybeAction as WorkflowAction<Unit, CardreaderEmvPaymentState, EmvCardreaderPaymentOutput>
          }
        })
      }
      is Cancelling -> {
        // Cancelling refreshes the reader and treats its disappearance exactly as Started does.
        readerWorker(context) { reader ->
          when (reader) {
            null -> publishEvent(
              InteractionEvent.FatalError.ReaderBecameUnavailable(Readiness.NotReady.NotConnected)
            )
            else -> action { state = (state as Cancelling).copy(reader = reader) }
          }
        }
        // Only payment outputs are watched while cancelling; secure session, secure touch and ECR
        // outputs and UI actions are not subscribed in this state.
        context.runningWorker(
          renderState.reader.messages.ofType(PaymentFeatureOutput::class.java).asWorker()
        ) { readerOutput ->
          when {
            // For example, a PaymentFeatureResult for CancelPayment with CallUnexpected ends the
            // cancel, but one with any other result, or a late EMV output, falls to noAction.
            readerOutput is PaymentFeatureOutput.PaymentFeatureResult &&
              readerOutput.message == PaymentFeatureMessage.CancelPayment &&
              (readerOutput.paymentResult == PaymentFeatureOutput.PaymentResult.Success ||
                readerOutput.paymentResult == PaymentFeatureOutput.PaymentResult.CallUnexpected) -> {

              // The state stays Cancelling after this event; the event itself is the only signal
              // that the cancel finished.
              publishEvent(PaymentInteractionEvent.Result.PaymentCanceled)
            }
            else -> noAction()
          }
        }
      }
    }
  }

  /**
   * With no snapshot, a restarted workflow always begins again in WaitingToStart through
   * initialState.
   */
  override fun snapshotState(state: CardreaderEmvPaymentState): Snapshot? {
    return null
  }

  /**
   * CancelPayment is sent at the moment this function is called, inside a worker handler, before
   * the returned action moves the state to Cancelling. Several failure paths call this, so more
   * than one CancelPayment can be sent.
   */
  private fun cancelPayment(
    cardreader: ConnectedSmart
  ): WorkflowAction<Unit, CardreaderEmvPaymentState, EmvCardreaderPaymentOutput> {
    logcat(LogPriority.INFO) { "cancel payment" }
    cardreader.sendMessage(PaymentFeatureMessage.CancelPayment)
    return action { state = Cancelling(cardreader) }
  }

  /**
   * Each EMV output becomes at most one published event. Card-holder name and audio-visual
   * requests become noAction.
   */
  private fun handlePaymentMessage(
    readerOutput: EmvPaymentFeatureOutput,
    reader: ConnectedSmart
  ): WorkflowAction<Unit, CardreaderEmvPaymentState, EmvCardreaderPaymentOutput> {
    return when (readerOutput) {
      is OnCardPresenceChanged ->
        publishEvent(PaymentInteractionEvent.CardPresenceChanged(readerOutput.present))
      is OnCardActionRequired ->
        publishEvent(
          PaymentInteractionEvent.Request.CardActionRequired(readerOutput.cardAction, readerOutput.stdMsg)
        )
      is OnAccountSelectionRequired ->
        publishEvent(
          PaymentInteractionEvent.Request.AccountSelectionRequired(
            readerOutput.accountTypes,
            readerOutput.languagePrefs,
            readerOutput.applicationId
          )
        )
      is OnApplicationSelectionRequired ->
        publishEvent(PaymentInteractionEvent.Request.ApplicationSelectionRequired(readerOutput.applications))
      is OnPaymentComplete -> {

        // The card action is read once here and used only by the failure branches.
        val cardAction = readerOutput.cardAction
        when (readerOutput.onPaymentCompleteResult) {
          // The third argument is false for a plain card approval and true only in the
          // WithSignature branch below.
          OnPaymentCompleteResult.SuccessIccApprove ->
            PaymentInteractionEvent.Result.PaymentApprovedByCard(
              readerOutput.paymentData,
              readerOutput.approvedOffline,
              false
            )
          OnPaymentCompleteResult.SuccessIccApproveWithSignature ->
            PaymentInteractionEvent.Result.PaymentApprovedByCard(
              readerOutput.paymentData,
              readerOutput.approvedOffline,
              true
            )
          // Terminated, decline and reverse share one event. A SwipeAgain card action also logs a
          // magswipe failure, and stdMsg is converted into the terminated reason.
          OnPaymentCompleteResult.Terminated,
          OnPaymentCompleteResult.FailureIccDecline,
          OnPaymentCompleteResult.FailureIccReverse -> {
            if (cardAction === PaymentFeatureOutput.CardAction.SwipeAgain) {
              analyticsLogger.logMagswipeFailure()
            }
            PaymentInteractionEvent.Result.PaymentTerminated(
              readerOutput.paymentData,
              readerOutput.cardDescription,
              readerOutput.stdMsg.toTerminatedReason(),
              cardAction
            )
          }
          // A timeout carries only the NfcTimeout reason, with no payment data or card
          // description.
          OnPaymentCompleteResult.TimedOut -> {

            PaymentInteractionEvent.Result.PaymentTerminated(
              PaymentInteractionEvent.Result.PaymentTerminated.TerminatedReason.NfcTimeout
            )
          }
          // The three magstripe branches differ only in FallbackType (Scheme, Technical, None).
          // Each requires a non-null cardDescription, because the !! throws otherwise.
          OnPaymentCompleteResult.SuccessMagstripeSchemeFallback -> {

            analyticsLogger.logMagswipeSuccess()
            PaymentInteractionEvent.Result.PaymentCompletedBySuccessfulSwipe(
              createSuccessfulSwipe(
                readerOutput.paymentData,
                readerOutput.cardDescription!!,
                reader.type
              ),
              PaymentInteractionEvent.Result.PaymentCompletedBySuccessfulSwipe.FallbackType.Scheme
            )
          }
          OnPaymentCompleteResult.SuccessMagstripeTechnicalFallback -> {

            analyticsLogger.logMagswipeSuccess()
            PaymentInteractionEvent.Result.PaymentCompletedBySuccessfulSwipe(
              createSuccessfulSwipe(
                readerOutput.paymentData,
                readerOutput.cardDescription!!,
                reader.type
              ),
              PaymentInteractionEvent.Result.PaymentCompletedBySuccessfulSwipe.FallbackType.Technical
            )
          }
          OnPaymentCompleteResult.SuccessMagstripe -> {
            analyticsLogger.logMagswipeSuccess()
            PaymentInteractionEvent.Result.PaymentCompletedBySuccessfulSwipe(
              createSuccessfulSwipe(
                readerOutput.paymentData,
                readerOutput.cardDescription!!,
                reader.type
              ),
              PaymentInteractionEvent.Result.PaymentCompletedBySuccessfulSwipe.FallbackType.None
            )
          }
        }.let {
          // The inner when is used as a value, so it must cover every OnPaymentCompleteResult. Its
          // event is published in this one place.
          publishEvent(it)
        }
      }
      is OnEmvAuthRequest ->
        publishEvent(
          PaymentInteractionEvent.Request.EmvAuthRequest(
            readerOutput.requestData,
            readerOutput.cardPresenceRequired,
            readerOutput.cardDescription,
            false
          )
        )
      is OnContactlessEmvAuthRequest ->
        publishEvent(
          PaymentInteractionEvent.Request.EmvAuthRequest(
            readerOutput.requestData,
            readerOutput.cardPresenceRequired,
            readerOutput.cardDescription,
            true
          )
        )
      is OnSwipePassthrough ->
        publishEvent(
          PaymentInteractionEvent.Request.SwipePassthrough(
            createSuccessfulSwipe(
              readerOutput.swipeData,
              readerOutput.cardDescription,
              reader.type
            )
          )
        )
      is OnCardholderNameReceived -> {

        noAction()
      }
      is OnAudioVisualRequest -> {

        noAction()
      }
      is OnVasResponse -> when {
        // Full-protocol VAS success passes the buyer's loyalty bytes through, wrapped in
        // ComparableByteArray.
        readerOutput.vasProtocol === VasProtocol.VasProtocolFull &&
          readerOutput.loyaltyResult === VasLoyaltyResult.VasSuccess ->
          PaymentInteractionEvent.VasResponse.VasResponseReceivedDataFromBuyer(
            ComparableByteArray(readerOutput.buyerLoyaltyData)
          )
        // URL-protocol success means the pass was sent to the buyer, so this event carries no
        // data.
        readerOutput.vasProtocol === VasProtocol.VasProtocolUrl &&
          readerOutput.loyaltyResult === VasLoyaltyResult.VasSuccess ->
          PaymentInteractionEvent.VasResponse.VasResponsePassSentToBuyer

        // This check comes before the finished check, so a finished URL response with
        // VasDataNotFound publishes nothing instead of an error.
        readerOutput.vasProtocol === VasProtocol.VasProtocolUrl &&
          readerOutput.loyaltyResult === VasLoyaltyResult.VasDataNotFound -> {

          null
        }
        // Any other protocol and result pair publishes VasErrorResponse only once the response is
        // finished. Unfinished ones fall to null, which becomes noAction.
        readerOutput.finished -> PaymentInteractionEvent.Result.VasErrorResponse(
          readerOutput.vasProtocol,
          readerOutput.loyaltyResult,
          readerOutput.merchantLoyaltyData,
          readerOutput.buyerLoyaltyData
        )
        else -> null
      }?.let {
        // A null from the VAS branch becomes noAction through the elvis; every other branch
        // returns a non-null action directly.
        publishEvent(it)
      } ?: noAction()
    }
  }

  // region secure session
  private fun SecureSessionFeatureMessage.isPin() = when {
    // Marks the four PIN-pad messages. OnPinDigitEntered is matched by type because each instance
    // carries a digit; the other three are compared by equality.
    this == SecureSessionFeatureMessage.OnPinBypass -> true
    this is SecureSessionFeatureMessage.OnPinDigitEntered -> true
    this == SecureSessionFeatureMessage.PinPadReset -> true
    this == SecureSessionFeatureMessage.SubmitPinBlock -> true
    else -> false
  }

  private fun handleSecureSessionMessage(
    readerOutput: SecureSessionFeatureOutput,
    reader: ConnectedSmart
  ): WorkflowAction<Unit, CardreaderEmvPaymentState, EmvCardreaderPaymentOutput> =
    when {
      // A non-Success result for a PIN message cancels the payment, for example a failed
      // SubmitPinBlock. Failures of other secure session messages are ignored.
      readerOutput is SecureSessionFeatureOutput.SecureSessionResult &&
        readerOutput.message.isPin() &&
        readerOutput.result != SecureSessionFeatureOutput.SecureSessionFeatureResult.Success ->

        cancelPayment(reader)
      // A PIN request passes on whether the PIN can be skipped and whether this is the final
      // attempt.
      readerOutput is SecureSessionFeatureOutput.OnPinRequested ->
        publishEvent(
          PaymentInteractionEvent.Request.PinRequest(
            readerOutput.cardDescription,
            readerOutput.canSkip,
            readerOutput.finalPinAttempt
          )
        )
      else -> noAction()
    }
  // endregion

  // region ecr
  private fun handleEcrMessage(
    readerOutput: EcrFeatureOutput,
    reader: ConnectedSmart
  ): WorkflowAction<Unit, CardreaderEmvPaymentState, EmvCardreaderPaymentOutput> {
    // ECR outputs that are not listed fall to noAction.
    return when (readerOutput) {
      is EcrFeatureOutput.EcrKeyValidationFailed ->
        publishEvent(PaymentInteractionEvent.EcrKeyValidationFailed)
      // CollectPinUponArqc is matched by equality and asks the UI for an ECR PIN.
      EcrFeatureOutput.CollectPinUponArqc -> publishEvent(PaymentInteractionEvent.Request.EcrPinRequest)
      is EcrFeatureOutput.EncryptedEcrPinEntry -> publishEvent(
        PaymentInteractionEvent.EcrPinEncrypted(
          readerOutput.encryptedPinblock,
          readerOutput.pseudoPanblock,
          readerOutput.hmacPinblock
        )
      )
      // A failed PIN encryption cancels the payment rather than publishing an event.
      EcrFeatureOutput.EcrPinEncryptionFailed -> cancelPayment(reader)
      is EcrFeatureOutput.EncryptedEcrPanEntry -> {
        // All six encrypted PAN fields are passed on unchanged, so that an authorization can be
        // built from them.
        publishEvent(
          PaymentInteractionEvent.EcrPanEncrypted(
            readerOutput.encryptedPanblock,
            readerOutput.encryptionIv,
            readerOutput.hmacPan,
            readerOutput.sealedTicket,
            readerOutput.nonce,
            readerOutput.pseudoPanblock
          )
        )
      }
      else -> noAction()
    }
  }
  // endregion

  private fun handleSecureTouchMessage(
    readerOutput: SecureTouchFeatureOutput,
    reader: ConnectedSmart
  ): WorkflowAction<Unit, CardreaderEmvPaymentState, EmvCardreaderPaymentOutput> =
    when (readerOutput) {
      // Dismissing the accessibility instructions publishes visibility false.
      SecureTouchFeatureOutput.OnPinAccessibilityInstructionsDismissed ->
        publishEvent(PaymentInteractionEvent.AccessiblePinTutorialVisibilityChanged(false))
      // Showing the accessibility instructions publishes visibility true.
      SecureTouchFeatureOutput.OnPinAccessibilityInstructionsDisplayed ->
        publishEvent(PaymentInteractionEvent.AccessiblePinTutorialVisibilityChanged(true))
      is SecureTouchFeatureOutput.OnSecureTouchFinished -> {
        // A user cancel or a failure to complete secure touch cancels the payment; any other
        // result is ignored. This when has no else, so a new SecureTouchFeatureOutput subtype
        // needs a branch here.
        when {
          readerOutput.result == SecureTouchFeatureOutput.SecureTouchResult.UserCancelled ||
            readerOutput.result == SecureTouchFeatureOutput.SecureTouchResult.FailedToComplete
          ->
            cancelPayment(reader)
          else ->
            noAction()
        }
      }
    }

  // Looks up this workflow's reader again whenever the cardreaders state changes.
  private fun readerWorker(
    context: RenderContext,
    handler: (ConnectedSmart?) -> WorkflowAction<Unit, CardreaderEmvPaymentState,
      EmvCardreaderPaymentOutput>
  ) = context.runningWorker(
    cardreaders.cardreadersState.asWorker()
  ) { readersState ->
    handler(readersState.findReader(identifier) as? ConnectedSmart)
  }

  /**
   * Publishing wraps the event as EmvCardreaderPaymentOutput.Event and leaves the state unchanged.
   * In the code shown, this is the only place that sets an output.
   */
  private fun publishEvent(
    event: PaymentInteractionEvent
  ): WorkflowAction<Unit, CardreaderEmvPaymentState, EmvCardreaderPaymentOutput> = action {
    setOutput(EmvCardreaderPaymentOutput.Event(event))
  }
}
