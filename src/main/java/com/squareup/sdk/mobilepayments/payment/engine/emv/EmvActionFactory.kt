/*
 * Builds the WorkflowActions that move the EMV workflow between its EmvWorkflowState values and
 * emit EmvWorkflowOutput, plus the callbacks its screens invoke. Each reader message or server
 * result maps to one factory method. Most actions take the current EmvPaymentInteraction and carry
 * it into the next state, and several that leave the payment cancel it first. The state each
 * action requires fixes the dip order: startPayment, authorizeWithCard, authorizeWithServer,
 * sendSuccessfulPaymentAuthToCardreader, finishPayment, then approve. A tap on an embedded reader
 * passes through extractEcrPan and handleEcrPanData before the server is asked.
 */
package com.squareup.sdk.mobilepayments.payment.engine.emv

import com.squareup.cardreader.CardDescription
import com.squareup.cardreader.EmvApplication
import com.squareup.cardreader.PaymentAccountType
import com.squareup.cardreader.PaymentFeatureOutput.CardAction
import com.squareup.cardreaders.Cardreaders
import com.squareup.cdx.payment.CardreaderPayments
import com.squareup.cdx.payment.EmvPaymentInteractionAction
import com.squareup.cdx.payment.PaymentInteractionEvent.EcrPanEncrypted
import com.squareup.cdx.payment.PaymentInteractionEvent.EcrPinEncrypted
import com.squareup.cdx.payment.PaymentInteractionEvent.Request.CardActionRequired
import com.squareup.cdx.payment.PaymentInteractionEvent.Request.EmvAuthRequest
import com.squareup.cdx.payment.PaymentInteractionEvent.Result.PaymentApprovedByCard
import com.squareup.cdx.payment.PaymentInteractionEvent.Result.PaymentTerminated
import com.squareup.cdx.payment.SwipeEvent.SuccessfulSwipe
import com.squareup.posencryption.HieroglyphPinData
import com.squareup.protos.connect.v2.CompletePaymentRequest
import com.squareup.protos.connect.v2.SetEmvDataRequest
import com.squareup.sdk.mobilepayments.cardreader.toV2Card
import com.squareup.sdk.mobilepayments.core.ErrorDetails
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ReaderFatalErrorReason.CanceledByReader
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.PaymentPayload.EmvPayload.DipPayload
import com.squareup.sdk.mobilepayments.payment.engine.ReaderVasResponse
import com.squareup.sdk.mobilepayments.payment.engine.RetryableErrorReason.RetryableNetworkErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.RetryableErrorReason.RetryableReaderErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.InPayment
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.InPayment.AuthorizingWithServer.EmvPayload
import com.squareup.sdk.mobilepayments.payment.engine.emv.EmvWorkflowState.Reason
import com.squareup.sdk.mobilepayments.payment.engine.toRetryableReaderErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.zeroize
import com.squareup.sdk.mobilepayments.services.payment.Base64Encoder
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.FallbackType
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentRequestFactory
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure
import com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.settings.server.Features
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.BaseRenderContext
import com.squareup.workflow1.WorkflowAction
import javax.inject.Inject

/**
 * Receiver of plain output handlers; send uses it, so screen callbacks can test and change any
 * state.
 */
private typealias Updater = WorkflowAction<CreatePaymentProperties, EmvWorkflowState, EmvWorkflowOutput>.Updater
/**
 * The render context as workflows receive it. Its output type is contravariant, which is why send
 * casts it before reaching actionSink.
 */
private typealias Context = BaseRenderContext<CreatePaymentProperties, EmvWorkflowState, in EmvWorkflowOutput>

/** Makes every state change of the EMV workflow, and the handlers of its renderings. */
internal class EmvActionFactory @Inject constructor(
  private val analytics: MobilePaymentsSdkAnalytics,
  private val requestFactory: CreatePaymentRequestFactory,
  private val base64Encoder: Base64Encoder,
  @BasedOnEnvironment private val cardreaderPayments: CardreaderPayments,
  @BasedOnEnvironment private val cardreaders: Cardreaders,
  private val features: Features
) : WorkflowActionFactory<CreatePaymentProperties, EmvWorkflowState, EmvWorkflowOutput>() {

  // Narrows an output handler to one state subtype. The block reads the state as C through
  // currentState, which is how the actions below reach fields such as emvPaymentInteraction
  // without a cast.
  private inline fun <reified C : EmvWorkflowState> inState(
    name: String,
    noinline block: WorkflowActionFactory.SafeUpdater<CreatePaymentProperties, EmvWorkflowState, C, EmvWorkflowOutput>.() -> Unit
  ) = safeOutputHandler(name, block)

  /** The first render waits for a reader that can take a dip or a tap. */
  fun initialize() = outputHandler("initialize") {
    // Reason.Started marks a fresh wait rather than a retry after an error, and restartNfcHandler
    // ignores it.
    state = EmvWorkflowState.WaitingForReaderToReconnect(Reason.Started)
  }

  /** Starts a payment interaction for the whole amount on the ready reader (store-and-forward when offline). */
  fun startPayment() = outputHandler("startPayment") {
    // The interaction created here is the one every later InPayment state carries, until it is
    // cancelled or a new one replaces it.
    val interaction = cardreaderPayments.startEmvPayment(props.apiParameters.totalAmount(), props.processOffline)
    state = InPayment.WaitingForCard(Reason.Started, interaction)
  }

  // A running interaction is cancelled before it is dropped, because WaitingForReaderToReconnect
  // keeps no reference to it.
  fun waitForReaderToBeConnected(reason: Reason) = outputHandler("waitForReaderToBeConnected") {
    (state as? InPayment)?.emvPaymentInteraction?.cancel()
    state = EmvWorkflowState.WaitingForReaderToReconnect(reason)
  }

  fun noReadersAvailable() = outputHandler("noReadersAvailable") {
    val current = state
    // Only a cancelable payment falls back to waiting. From AuthorizingWithServer,
    // CompletingWithCard or another non-cancelable state the state stays put, yet
    // NoReadersAvailable is emitted in both cases.
    if (current is InPayment && current.isCancelable) {
      state = EmvWorkflowState.WaitingForReaderToReconnect(Reason.Started)
    }
    setOutput(EmvWorkflowOutput.Event.NoReadersAvailable)
  }

  /** A card was dipped (card checked) — readiness changes alone keep waiting. */
  fun authorizeWithCard(isCardchecked: Boolean) = inState<InPayment.WaitingForCard>("authorizeWithCard") {
    // A false flag leaves WaitingForCard and its reason as they are and emits nothing.
    if (isCardchecked) {
      state = InPayment.AuthorizingWithCard(currentState.emvPaymentInteraction)
      setOutput(EmvWorkflowOutput.Event.Processing(InputMethod.CHIP, isCancelable = true))
    }
  }

  // The fallback-key flag is only stored in AuthorizingWithServer. Every other route into that
  // state in this class passes false.
  fun authorizeWithServer(message: EmvAuthRequest, useFallbackIdempotencyKey: Boolean) =
    inState<InPayment>("authorizeWithServer") {
      // AuthorizingWithServer is not cancelable. The payload comes from the reader's request
      // through toPayload, with no encrypted card data.
      state = InPayment.AuthorizingWithServer(
        message.toPayload(), useFallbackIdempotencyKey, currentState.emvPaymentInteraction
      )
      setOutput(EmvWorkflowOutput.Event.AuthorizingWithServer)
    }

  fun askToEnterPin(
    cardDescription: CardDescription,
    canSkip: Boolean,
    finalPinAttempt: Boolean,
    isRequestFromWaitForCard: Boolean,
    isRequestFromActionRequired: Boolean
  ) = inState<InPayment>("askToEnterPin") {
    // A PIN asked for before the card was read is a contactless card's; otherwise the chip's.
    val inputMethod = when {
      // This case is checked first, so when both flags are true the input method comes from the
      // ActionRequired state that sendFailedPaymentAuthToCardreader stored.
      isRequestFromActionRequired -> (currentState as EmvWorkflowState.ActionRequired).inputMethod
      isRequestFromWaitForCard -> InputMethod.CONTACTLESS
      else -> InputMethod.CHIP
    }
    // The reader's interaction keeps the PIN: pinDigitSelectedHandler forwards each digit to it,
    // and none is stored in this state.
    state = InPayment.PinEntry(cardDescription, finalPinAttempt, currentState.emvPaymentInteraction)
    setOutput(EmvWorkflowOutput.Event.CollectingPin(inputMethod, isCancelable = true))
  }

  // The index later given to applicationSelectedHandler is a position in this list.
  fun askToSelectApplication(applications: List<EmvApplication>) = inState<InPayment>("askToSelectApplication") {
    state = InPayment.ApplicationSelection(applications, currentState.emvPaymentInteraction)
  }

  // The index later given to accountSelectedHandler is a position in this list.
  fun askToSelectAccount(accounts: List<PaymentAccountType>) = inState<InPayment>("askToSelectAccount") {
    state = InPayment.AccountSelection(accounts, currentState.emvPaymentInteraction)
  }

  // Only emits and leaves the state as it is. The output takes the reader flag before the issuer
  // flag, the reverse of this method's parameters.
  fun approve(payment: Payment, issuerRequestsSignature: Boolean, readerRequestsSignature: Boolean) =
    outputHandler("approve") {
      setOutput(EmvWorkflowOutput.Result.EmvPaymentSuccess(payment, readerRequestsSignature, issuerRequestsSignature))
    }

  /** The card approved: the reader's data goes to the server (completed, or only stored). */
  fun finishPayment(autocomplete: Boolean, message: PaymentApprovedByCard, payment: Payment) =
    inState<InPayment.CompletingWithCard>("finishPayment") {
      // issuerRequestsSignature comes from the server's answer saved in CompletingWithCard.
      // readerRequestsSignature is the card's own signatureRequested.
      state = InPayment.FinishingWithServer(
        autocomplete, payment, message.data.toByteArray(), currentState.issuerRequestsSignature,
        message.signatureRequested, currentState.emvPaymentInteraction
      )
    }

  /** Offline, the approved dip becomes a payload to store: completed now, or captured later. */
  fun finishOfflineDipPayment(emvAuthRequest: EmvAuthRequest, data: List<Byte>) =
    outputHandler("finishOfflineDipPayment") {
      // The payload is built straight from the reader's request. Nothing is sent here; the
      // requests only become output for the engine.
      val payload = emvAuthRequest.toPayload()
      val request = requestFactory.createPaymentRequest(props.toCreatePaymentParameters(payload, (state as InPayment).emvPaymentInteraction, false))
      val card = payload.card.toV2Card()
      // The idempotency key also serves as the payment id of the follow-up request, so both
      // requests name the same payment.
      val paymentId = props.apiParameters.idempotencyKey
      // The reader's approval bytes travel base64-encoded inside the follow-up request.
      val emvData = base64Encoder.encode(data.toByteArray())
      setOutput(
        EmvWorkflowOutput.Result.OfflineEmvResult(
          if (props.apiParameters.autocomplete) {
            DipPayload.Completed(request, card, CompletePaymentRequest(paymentId, emvData))
          } else {
            DipPayload.DelayCapture(request, card, SetEmvDataRequest(paymentId, emvData))
          }
        )
      )
    }

  fun cardActionRequired(message: CardActionRequired) = inState<InPayment>("cardActionRequired") {
    // Only RequestTap maps to asking for a tap. Every other card action is reported as an
    // insertion being required.
    val reason = if (message.cardAction == CardAction.RequestTap) {
      RetryableReaderErrorReason.RequestTapFromInsert
    } else {
      RetryableReaderErrorReason.InsertionRequired
    }
    // The interaction stays alive, so the buyer retries within the same payment without
    // startPayment running again.
    state = InPayment.WaitingForCard(Reason.ReaderError(reason), currentState.emvPaymentInteraction)
    setOutput(EmvWorkflowOutput.Event.RetryableError(reason))
  }

  // Works like cardActionRequired, but the reason is always a reinsertion request.
  fun reinsertCardActionRequired() = inState<InPayment>("reinsertCardActionRequired") {
    val reason = RetryableReaderErrorReason.RequestReinsertion
    state = InPayment.WaitingForCard(Reason.ReaderError(reason), currentState.emvPaymentInteraction)
    setOutput(EmvWorkflowOutput.Event.RetryableError(reason))
  }

  /** The reader ended the payment; a card action it names is a retry, anything else is fatal. */
  fun paymentTerminatedByReader(message: PaymentTerminated, cardAction: CardAction?) =
    outputHandler("paymentTerminatedByReader") {
      // A retry needs a card action that maps to a reason. A null action, or a null from the
      // mapping, falls to the fatal branch.
      val retry = cardAction?.let { toRetryableReaderErrorReason(it, isEcrPayment = false) }
      if (retry != null) {
        // The reader ended the interaction, so it is not kept, and the workflow waits for the
        // reader rather than for a card.
        state = EmvWorkflowState.WaitingForReaderToReconnect(Reason.ReaderError(retry))
        setOutput(EmvWorkflowOutput.Event.RetryableError(retry))
      } else {
        // The state is left unchanged here, and the reader's terminatedReason travels inside
        // CanceledByReader.
        setOutput(EmvWorkflowOutput.Result.FatalError(CanceledByReader(message.terminatedReason), emptyList()))
      }
    }

  // A swipe leaves the EMV flow: the interaction is cancelled, and the swipe goes out as a result
  // together with its fallback type.
  fun cardSwiped(successfulSwipe: SuccessfulSwipe, fallbackType: FallbackType) = outputHandler("cardSwiped") {
    (state as? InPayment)?.emvPaymentInteraction?.cancel()
    setOutput(EmvWorkflowOutput.Result.CardSwiped(successfulSwipe, fallbackType))
  }

  // details defaults to an empty list when a caller has none.
  fun outputFatalError(reason: FatalErrorReason, details: List<ErrorDetails> = emptyList()) =
    outputHandler("outputFatalError") {
      (state as? InPayment)?.emvPaymentInteraction?.cancel()
      setOutput(EmvWorkflowOutput.Result.FatalError(reason, details))
    }

  fun outputReaderVasResponse(readerVasResponse: ReaderVasResponse) =
    outputHandler("outputReaderVasResponse") {
      setOutput(EmvWorkflowOutput.Result.VasResponseOutput(readerVasResponse))
    }

  /** An embedded reader's tap: its card number is encrypted before the server is asked. */
  fun extractEcrPan(message: EmvAuthRequest) = inState<InPayment>("extractEcrPan") {
    // The raw request bytes go to the reader to be encrypted. The answer comes back as
    // EcrPanEncrypted, which handleEcrPanData takes.
    currentState.emvPaymentInteraction.sendAction(
      EmvPaymentInteractionAction.ExtractEcrPan(message.requestData.toByteArray())
    )
    // This state is not cancelable. It keeps the original request so that ecrPinRequired and
    // handleEcrPanData can build the payload from it.
    state = InPayment.WaitingForEncryptedEcrPan(message, currentState.emvPaymentInteraction)
  }

  /**
   * The tap was read: the tap-to-pay animation plays before the server is asked, or, for a card that asked for its
   * PIN, the PIN is typed on the phone first.
   */
  fun handleEcrPanData(message: EcrPanEncrypted) = inState<InPayment>("handleEcrPanData") {
    // ecrPinRequired must run before the encrypted number arrives for the PIN branch to be taken.
    // Any other state ignores the message.
    when (val current = currentState) {
      is InPayment.WaitingForEncryptedEcrPan -> {
        val payload = current.emvAuthRequest.toPayload(encryptedPanData = message.encryptedPanblock)
        state = InPayment.PlayingTapToPayAnimation(payload, current.emvPaymentInteraction)
      }
      is InPayment.EcrPinRequired -> {
        val p = current.payload
        // EmvPayload has no copy, so every field is repeated and the encrypted number added. The
        // PIN stays null until handleEcrPinEncrypted.
        val payload = EmvPayload(p.card, p.inputMethod, p.cardPresenceRequired, p.contactless, p.cardBytes, message.encryptedPanblock)
        // PIN entry starts with no digits. The pseudo panblock is kept because the reader needs it
        // to encrypt the PIN on submit.
        state = InPayment.EcrPinEntry(payload, ByteArray(0), message.pseudoPanblock, current.emvPaymentInteraction)
        setOutput(EmvWorkflowOutput.Event.CollectingEcrPin)
      }
      else -> Unit
    }
  }

  /** The tapped card's cryptogram asks for its PIN: it is typed once the card number is encrypted. */
  fun ecrPinRequired() = inState<InPayment.WaitingForEncryptedEcrPan>("ecrPinRequired") {
    // Acts only from WaitingForEncryptedEcrPan. The payload has no encrypted number yet;
    // handleEcrPanData adds it.
    state = InPayment.EcrPinRequired(currentState.emvAuthRequest.toPayload(), currentState.emvPaymentInteraction)
  }

  fun handleEcrPinEncrypted(message: EcrPinEncrypted) = inState<InPayment.EcrPinEntry>("handleEcrPinEncrypted") {
    val p = currentState.payload
    // The last rebuild of the payload: it now carries both the encrypted card number and the
    // encrypted PIN for the server.
    val payload = EmvPayload(
      p.card, p.inputMethod, p.cardPresenceRequired, p.contactless, p.cardBytes, p.encryptedPanData,
      HieroglyphPinData(message.encryptedPinblock)
    )
    state = InPayment.AuthorizingWithServer(payload, false, currentState.emvPaymentInteraction)
    setOutput(EmvWorkflowOutput.Event.AuthorizingWithServer)
  }

  /** The embedded reader's keys failed validation: no payment can go on until a new session renews them. */
  fun requestSecureSessionAndOutputFatalError(cardreaders: Cardreaders) =
    outputFatalError(FatalErrorReason.ClientFatalErrorReason.InvalidHieroglyphKey).also { cardreaders.requestSecureSession() }

  fun sendEmptyPaymentAuthToCardreader(message: EmvAuthRequest) =
    inState<InPayment>("sendEmptyPaymentAuthToCardreader") {
      // Offline there is no server reply, so the card completes with the reader's own request kept
      // in CompletingWithCardOffline.
      state = InPayment.CompletingWithCardOffline(message, currentState.emvPaymentInteraction)
    }

  fun sendSuccessfulPaymentAuthToCardreader(result: CreatePaymentResult.SuccessfulPayment) =
    inState<InPayment.AuthorizingWithServer>("sendSuccessfulPaymentAuthToCardreader") {
      val payload = currentState.payload
      // A server answer without EMV data hands the card an empty array.
      state = InPayment.CompletingWithCard(
        result.emvData ?: ByteArray(0), payload.inputMethod, result.payment,
        result.issuerRequestsSignature, payload.cardPresenceRequired, currentState.emvPaymentInteraction
      )
      // CompletingWithCard is not cancelable, so the engine learns that cancelling is no longer
      // possible.
      setOutput(EmvWorkflowOutput.Event.PaymentNoLongerCancelable)
    }

  fun sendFailedPaymentAuthToCardreader(serverResponseData: ByteArray) =
    inState<InPayment.AuthorizingWithServer>("sendFailedPaymentAuthToCardreader") {
      val payload = currentState.payload
      // The server's response bytes are kept for the card. The input method kept here is what
      // askToEnterPin reuses if the card then asks for a PIN.
      state = EmvWorkflowState.ActionRequired(
        serverResponseData, payload.inputMethod, payload.cardPresenceRequired, currentState.emvPaymentInteraction
      )
    }

  // The interaction is cancelled before the failure goes out, so the reader stops waiting on this
  // payment.
  fun paymentFailed(failure: PaymentFailure) = outputHandler("paymentFailed") {
    (state as? InPayment)?.emvPaymentInteraction?.cancel()
    setOutput(EmvWorkflowOutput.Result.EmvPaymentFailure(failure))
  }

  fun showRetryableReaderError(reason: RetryableReaderErrorReason) = outputHandler("showRetryableReaderError") {
    // Inside a payment, including ActionRequired and RetryableNetworkError, the interaction is
    // kept and the buyer is asked for the card again. Outside a payment there is nothing to keep,
    // so the workflow waits for the reader.
    state = when (val current = state) {
      is InPayment -> InPayment.WaitingForCard(Reason.ReaderError(reason), current.emvPaymentInteraction)
      else -> EmvWorkflowState.WaitingForReaderToReconnect(Reason.ReaderError(reason))
    }
    setOutput(EmvWorkflowOutput.Event.RetryableError(reason))
  }

  fun showRetryableNetworkError(reason: RetryableNetworkErrorReason) = inState<InPayment>("showRetryableNetworkError") {
    // Unwraps an earlier network error so errors never nest. Two failures in a row from
    // AuthorizingWithServer both store AuthorizingWithServer, and retryHandler returns there.
    val previous = (currentState as? EmvWorkflowState.RetryableNetworkError)?.previousState ?: currentState
    state = EmvWorkflowState.RetryableNetworkError(reason, previous, currentState.emvPaymentInteraction)
    setOutput(EmvWorkflowOutput.Event.RetryableError(reason))
  }

  // Cancels the reader's interaction, if any, before reporting the cancellation.
  fun cancelPayment(reason: CanceledReason) = outputHandler("cancelPayment") {
    (state as? InPayment)?.emvPaymentInteraction?.cancel()
    setOutput(EmvWorkflowOutput.Result.Canceled(reason))
  }

  fun nfcTimeout() = outputHandler("nfcTimeout") {
    // NfcTimedOut is the reason restartNfcHandler checks before it starts a new interaction.
    state = EmvWorkflowState.WaitingForReaderToReconnect(Reason.NfcTimedOut)
    setOutput(EmvWorkflowOutput.Event.NfcTimeout)
  }

  // Returns a callback for the screen. The state is checked when the action runs, so a selection
  // made after the state moved on does nothing.
  fun applicationSelectedHandler(context: Context): (Int) -> Unit = { index ->
    send(context, "applicationSelectedHandler") {
      (state as? InPayment.ApplicationSelection)?.let {
        // index must lie within applications, since List indexing throws outside it.
        it.emvPaymentInteraction.sendAction(EmvPaymentInteractionAction.ChooseApplication(it.applications[index]))
        // The reader goes on authorizing the card with the chosen application.
        state = InPayment.AuthorizingWithCard(it.emvPaymentInteraction)
      }
    }
  }

  fun accountSelectedHandler(context: Context): (Int) -> Unit = { index ->
    send(context, "accountSelectedHandler") {
      (state as? InPayment.AccountSelection)?.let {
        // index must lie within accounts; the reader then goes on with the chosen account.
        it.emvPaymentInteraction.sendAction(EmvPaymentInteractionAction.ChooseAccount(it.accounts[index]))
        state = InPayment.AuthorizingWithCard(it.emvPaymentInteraction)
      }
    }
  }

  // Only forwards the pad reset; no digits are held on the phone for this kind of PIN entry.
  fun pinClearedHandler(context: Context): () -> Unit =
    safeEventHandler<InPayment.PinEntry>(context, "pinClearedHandler") {
      currentState.emvPaymentInteraction.sendAction(EmvPaymentInteractionAction.OnPinPadReset)
    }

  // Each digit goes to the reader as soon as it is typed. Outside PinEntry the digit is dropped.
  fun pinDigitSelectedHandler(context: Context): (Int) -> Unit = { digit ->
    send(context, "pinDigitSelectedHandler") {
      (state as? InPayment.PinEntry)?.emvPaymentInteraction
        ?.sendAction(EmvPaymentInteractionAction.OnPinDigitEntered(digit))
    }
  }

  fun emvPinSubmittedHandler(context: Context): () -> Unit =
    safeEventHandler<InPayment.PinEntry>(context, "emvPinSubmittedHandler") {
      currentState.emvPaymentInteraction.sendAction(EmvPaymentInteractionAction.SubmitPinBlock)
      // Returns to AuthorizingWithCard while the reader checks the submitted PIN block.
      state = InPayment.AuthorizingWithCard(currentState.emvPaymentInteraction)
    }

  fun ecrPinClearedHandler(context: Context): () -> Unit =
    safeEventHandler<InPayment.EcrPinEntry>(context, "ecrPinClearedHandler") {
      // The old digits are handed to zeroize before the state switches to a fresh empty array.
      currentState.pinDigits.zeroize()
      state = currentState.copy(pinDigits = ByteArray(0))
    }

  // Appending builds a new array each time, so digits 1, 2 then 3 give [1, 2, 3]. Outside
  // EcrPinEntry the digit is dropped.
  fun ecrPinDigitSelectedHandler(context: Context): (Int) -> Unit = { digit ->
    send(context, "ecrPinDigitSelectedHandler") {
      (state as? InPayment.EcrPinEntry)?.let { state = it.copy(pinDigits = it.pinDigits + digit.toByte()) }
    }
  }

  /** The phone hands the PIN to the embedded reader, which answers with it encrypted. */
  fun ecrPinSubmittedHandler(context: Context): () -> Unit =
    safeEventHandler<InPayment.EcrPinEntry>(context, "ecrPinSubmittedHandler") {
      // The state does not change here. The reader's EcrPinEncrypted reply moves it on through
      // handleEcrPinEncrypted.
      currentState.emvPaymentInteraction.sendAction(
        EmvPaymentInteractionAction.EncryptEcrPin(currentState.pinDigits, currentState.pseudoPanblock)
      )
    }

  fun handleTapToPayAnimationComplete(context: Context): () -> Unit =
    safeEventHandler<InPayment.PlayingTapToPayAnimation>(context, "handleTapToPayAnimationComplete") {
      // Runs only once the animation has ended, so the server is never asked while it plays.
      state = InPayment.AuthorizingWithServer(currentState.payload, false, currentState.emvPaymentInteraction)
      setOutput(EmvWorkflowOutput.Event.AuthorizingWithServer)
    }

  /** After a tap timed out, a new interaction lets the buyer tap again. */
  fun restartNfcHandler(context: Context): () -> Unit = {
    send(context, "restartNfcHandler") {
      // Only a wait caused by a tap timeout restarts. After a reader error or a fresh start the
      // call is ignored.
      val reason = (state as? EmvWorkflowState.WaitingForReaderToReconnect)?.reason
      if (reason == Reason.NfcTimedOut) {
        val interaction = cardreaderPayments.startEmvPayment(props.apiParameters.totalAmount(), props.processOffline)
        state = InPayment.WaitingForCard(Reason.Started, interaction)
      }
    }
  }

  fun retryHandler(context: Context): () -> Unit =
    safeEventHandler<EmvWorkflowState.RetryableNetworkError>(context, "retryHandler") {
      // The stored state comes back with its interaction, so the step that failed can run again.
      state = currentState.previousState
    }

  // The input method follows the contactless flag alone: true gives CONTACTLESS, false gives CHIP.
  private fun EmvAuthRequest.toPayload(encryptedPanData: ByteArray? = null) = EmvPayload(
    card = cardDescription,
    inputMethod = if (contactless) InputMethod.CONTACTLESS else InputMethod.CHIP,
    cardPresenceRequired = cardPresenceRequired,
    contactless = contactless,
    cardBytes = requestData.toByteArray(),
    encryptedPanData = encryptedPanData
  )

  // Casts the contravariant context to the exact workflow types, then sends a fresh output handler
  // to its actionSink. The cast is unchecked.
  private fun send(context: Context, name: String, block: Updater.() -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (context as BaseRenderContext<CreatePaymentProperties, EmvWorkflowState, EmvWorkflowOutput>)
      .actionSink.send(outputHandler(name, block))
  }
}
