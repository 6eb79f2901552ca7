/*
 * Builds the workflow actions that move the payment engine from state to state and emit its
 * outputs, and wraps them into the callbacks its renderings hand to the UI. Most methods return
 * handlers from the WorkflowActionFactory base. safeOutputHandler names the state type its block
 * expects and gives the block a currentState of that type, while outputHandler works on whatever
 * the state is. Rendering callbacks take a render context and send their action to its action
 * sink, so every change still runs inside the workflow runtime. Larger steps live in separate
 * action and handler classes that receive this factory as a collaborator. These include swipe
 * processing, server authorization, PIN entry, and the cash, external, card-on-file and
 * house-account flows.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.cardreader.lcr.CardreaderNativeInterface
import com.squareup.cdx.payment.CardreaderPayments
import com.squareup.cdx.payment.SwipeEvent.SuccessfulSwipe
import com.squareup.giftcard.GiftCards
import com.squareup.posencryption.HieroglyphKeyEncryptor
import com.squareup.posencryption.HieroglyphPinData
import com.squareup.posencryption.encryptPin
import com.squareup.protos.connect.v2.CompletePaymentRequest
import com.squareup.qrpushpayments.PushPaymentType
import com.squareup.qrpushpayments.state.PushPaymentBuyer
import com.squareup.sdk.mobilepayments.cardreader.toCardDescription
import com.squareup.sdk.mobilepayments.core.ErrorDetails
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CompletePaymentProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CompletePaymentProperties.TmnPaymentData.HasTmnPayment
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.AdditionalPaymentMethod
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.ExternalPaymentDetails
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Event
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.PaymentPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.Approved
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.FatalError
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.AuthorizingWithServer.AuthorizingWithServerPayload.CardPayload.ManualEntryPayload
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingEmoneyRequest
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingEmv
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingManualEntry
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.Processing.ProcessingQrPayment
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.RetryableNetworkError
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineState.InPayment.WaitingForMethodSelection
import com.squareup.sdk.mobilepayments.services.payment.CompletePaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.FallbackType
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentRequestFactory
import com.squareup.sdk.mobilepayments.shared.BasedOnEnvironment
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.workflow.actionfactories.WorkflowActionFactory
import com.squareup.workflow1.BaseRenderContext
import com.squareup.workflow1.WorkflowAction
import java.util.UUID
import javax.inject.Inject

private typealias Updater =
  WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>.Updater
/**
 * The output is declared with in-variance so render contexts that accept a wider output type also
 * fit. sink casts the context back to reach its action sink.
 */
private typealias Context =
  BaseRenderContext<PaymentEngineProperties, PaymentEngineState, in PaymentEngineOutput>
/**
 * The base class's updater, typed with the current state C that a safe handler expects.
 */
private typealias EngineSafeUpdater<C> =
  WorkflowActionFactory.SafeUpdater<PaymentEngineProperties, PaymentEngineState, C, PaymentEngineOutput>

/** Makes every state change of the payment engine, and the handlers its renderings carry. */
internal class PaymentEngineActionFactory @Inject constructor(
  internal val analytics: MobilePaymentsSdkAnalytics,
  internal val giftCards: GiftCards,
  private val encryptor: HieroglyphKeyEncryptor,
  private val cardreaderNativeInterface: CardreaderNativeInterface,
  private val requestFactory: CreatePaymentRequestFactory,
  @BasedOnEnvironment internal val cardreaderPayments: CardreaderPayments
) : WorkflowActionFactory<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>() {

  // Delegates to the encryptor's encryptPin extension. The result is nullable, so a caller must
  // handle the case where no PIN block comes back.
  fun encryptPin(pinDigits: ByteArray): HieroglyphPinData? = encryptor.encryptPin(pinDigits)

  // Only create-payment properties pass. Completion properties make error() throw
  // IllegalStateException, with the props named in the message.
  fun <C : PaymentEngineState> EngineSafeUpdater<C>.requireCreatePaymentProps(): CreatePaymentProperties =
    props as? CreatePaymentProperties ?: error("Expected CreatePaymentProperties, got $props")

  // An extension receiver compiles to a first parameter, so without the JvmName this overload
  // would clash on the JVM with the extension above. It serves callers that hold the updater as a
  // plain value.
  @JvmName("requireCreatePaymentPropsOf")
  fun <C : PaymentEngineState> requireCreatePaymentProps(updater: EngineSafeUpdater<C>) =
    updater.requireCreatePaymentProps()

  /** Ends an offline payment by handing its create request to the parent to store. */
  fun <C : PaymentEngineState> EngineSafeUpdater<C>.sendOfflinePaymentPayload(
    parameters: CreatePaymentParameters,
    inputMethod: InputMethod,
    card: Card?
  ) = setOutput(
    PaymentPayload.CreatePaymentPayload(requestFactory.createPaymentRequest(parameters), inputMethod, card)
  )

  // Turns the create props, the authorization payload and the reader payments into create
  // parameters, then delegates to the extension above. It throws if the props are completion
  // properties.
  fun <C : PaymentEngineState> sendOfflinePaymentPayload(
    updater: EngineSafeUpdater<C>,
    payload: AuthorizingWithServerPayload,
    inputMethod: InputMethod,
    card: Card?
  ) = updater.sendOfflinePaymentPayload(
    CreatePaymentParameterFactory.toCreatePaymentParameters(
      updater.requireCreatePaymentProps(), payload, cardreaderPayments
    ),
    inputMethod,
    card
  )

  // Offline mode comes from the properties, so outputs report it as the engine was started.
  private fun Updater.offline() = props.processOffline

  // Only a cancelable state produces a UserCanceled result. Otherwise nothing is output, and the
  // log names the state the caller passed in rather than currentState.
  fun backgroundPaymentCanceled(inPaymentState: InPayment) =
    safeOutputHandler<InPayment>("backgroundPaymentCanceled") {
      if (currentState.isCancelable) {
        setOutput(Canceled(CanceledReason.UserCanceled, props.processOffline))
      } else {
        logUnsafeEvent("backgroundPaymentCanceled", inPaymentState)
      }
    }

  fun returnToMethodSelection() = safeOutputHandler<InPayment>("returnToMethodSelection") {
    // A fresh selection screen with no error reason, so any earlier reader error is cleared.
    state = WaitingForMethodSelection()
  }

  fun showRetryableReaderError(reason: RetryableErrorReason.RetryableReaderErrorReason) =
    safeOutputHandler<InPayment>("showRetryableReaderError") {
      state = WaitingForMethodSelection(reason)
    }

  fun showRetryableNetworkError(reason: RetryableErrorReason.RetryableNetworkErrorReason) =
    safeOutputHandler<InPayment>("showRetryableNetworkError") {
      // Retrying goes back to the state that failed, so its call runs again.
      val previous = (currentState as? RetryableNetworkError)?.previousState ?: currentState
      // Example: with state RetryableNetworkError(A, previous = P), a new error B gives
      // RetryableNetworkError(B, P). Error screens do not nest, and a retry lands on P.
      state = RetryableNetworkError(reason, previous)
    }

  /** A retryable e-money failure from the server: shown as a server error the seller can retry. */
  fun showRetryableTmnError(reason: String, errorCode: String) =
    safeOutputHandler<InPayment>("showRetryableTmnError") {
      // Logged as "code: reason", for example "E1: timeout". The shown state uses the generic
      // ServerError reason, and currentState becomes the state a retry returns to.
      analytics.logEvent(PaymentEngineActionEvent.RetryableNetworkErrorEvent("$errorCode: $reason"))
      state = RetryableNetworkError(RetryableErrorReason.RetryableNetworkErrorReason.ServerError, currentState)
    }

  fun showFatalError(reason: FatalErrorReason, errors: List<ErrorDetails>? = null) =
    outputHandler("showFatalError") {
      // A null error list becomes an empty one. The state and the FatalError event then carry the
      // same list.
      val details = errors ?: emptyList()
      state = FatalError(reason, details)
      setOutput(Event.FatalError(reason, details, offline()))
    }

  fun cancelPayment(reason: CanceledReason, details: List<ErrorDetails>? = null) =
    outputHandler("cancelPayment") {
      // Runs in any state. Null details become an empty list.
      setOutput(Canceled(reason, offline(), details ?: emptyList()))
    }

  fun processingEmvStateNotCancelable() =
    safeOutputHandler<ProcessingEmv>("processingEmvStateNotCancelable") {
      // Keeps the input method and only turns off cancelation, so cancelHandler and
      // backgroundPaymentCanceled stop producing a result.
      state = currentState.copy(isCancelable = false)
    }

  /** A tap timed out; the runner cancels unless the buyer is already paying another way. */
  fun nfcTimeout() = outputHandler("nfcTimeout") {
    // Example: a timeout while in ProcessingManualEntry reports inCardNotPresentFlow = true. While
    // waiting for method selection or processing EMV, it reports false.
    val inCardPresentFlow = state is WaitingForMethodSelection || state is ProcessingEmv
    setOutput(Event.NfcTimeout(inCardNotPresentFlow = !inCardPresentFlow, offlineMode = offline()))
  }

  fun beginEmvProcessing(inputMethod: InputMethod, isCancelable: Boolean) =
    safeOutputHandler<InPayment>("beginEmvProcessing") {
      state = ProcessingEmv(inputMethod, isCancelable)
      // The state change and the Processing event go out in the same action, without card
      // information.
      setOutput(Event.Processing(Event.Processing.ProcessingInfo.NoInfo))
    }

  fun collectingEcrPin() = safeOutputHandler<InPayment>("collectingEcrPin") {
    // ECR PIN collection is shown as cancelable contactless EMV processing.
    state = ProcessingEmv(InputMethod.CONTACTLESS, isCancelable = true)
  }

  fun beginSwipeProcessing(swipe: SuccessfulSwipe, fallbackType: FallbackType): PaymentEngineAction =
    BeginSwipeProcessingAction(this, "beginSwipeProcessing", swipe, fallbackType)

  /** Every reader went away: a card payment under way can't finish, waiting for one can go on. */
  fun noReadersAvailable() = outputHandler("noReadersAvailable") {
    // Only EMV processing turns into a reader-removed fatal error. Any other state is left
    // unchanged and nothing is output.
    if (state is ProcessingEmv) {
      val reason = FatalErrorReason.ReaderFatalErrorReason.CardReaderRemoved
      state = FatalError(reason)
      setOutput(Event.FatalError(reason, processOffline = offline()))
    }
  }

  fun approveAuthorizedPaymentAfterSuccess(
    payment: Payment,
    readerRequestsSignature: Boolean,
    issuerRequestsSignature: Boolean
  ) = safeOutputHandler<InPayment>("approveAuthorizedPaymentAfterSuccess") {
    // Approved keeps the state it came from, next to both signature flags.
    state = Approved(payment, currentState, readerRequestsSignature, issuerRequestsSignature)
  }

  /** An e-money payment keeps what is left on the card. */
  fun approveCardNotPresentPayment(payment: Payment) =
    safeOutputHandler<InPayment.CapturingWithoutCardPresent>("approveCardNotPresentPayment") {
      // The balance is replaced only when the props are completion properties with an e-money
      // payment and the payment is online. For example, under create props the payment passes
      // through unchanged.
      val tmnPayment = (props as? CompletePaymentProperties)?.tmnPaymentData as? HasTmnPayment
      val approved = if (tmnPayment != null && payment is Payment.OnlinePayment) {
        payment.copy(remainingBalance = tmnPayment.remainingBalance)
      } else {
        payment
      }
      state = Approved(approved, currentState, readerRequestsSignature = false, issuerRequestsSignature = false)
    }

  fun finishPaymentAfterSuccess(payment: Payment, issuerRequestsSignature: Boolean) =
    safeOutputHandler<AuthorizingWithServer>("finishPaymentAfterSuccess") {
      // Only valid from server authorization. The reader never asks for a signature on this path.
      state = Approved(payment, currentState, readerRequestsSignature = false, issuerRequestsSignature)
    }

  fun finishSuccessfulPayment() = safeOutputHandler<Approved>("finishSuccessfulPayment") {
    // Ends the engine with the payment held by the Approved state.
    setOutput(PaymentEngineOutput.Result.Finished(currentState.payment))
  }

  /** An e-money payment the card paid goes on as the completion of the payment [paymentId] the server recorded. */
  fun finishSuccessfulTmnPayment(
    paymentId: String?,
    remainingBalance: Money?,
    amount: Money,
    props: CreatePaymentProperties,
  ) =
    safeOutputHandler<ProcessingEmoneyRequest>("finishSuccessfulTmnPayment") {
      log { "E-money payment $paymentId of $amount done, balance $remainingBalance at ${props.apiParameters.locationId}" }
      // Uses the props argument, not the updater's, for the locale; the card brand comes from the
      // e-money request state. A null paymentId throws IllegalStateException before any output is
      // set.
      val completion = CompletePaymentProperties(
        checkNotNull(paymentId) { "The server recorded no e-money payment" },
        isFirstParty = true,
        tmnPaymentData = HasTmnPayment(currentState.brand, remainingBalance),
        buyerLocale = props.buyerLocale,
      )
      setOutput(Event.TmnPaymentApproved(completion))
    }

  fun finishSuccessfulEmoneyPayment(payment: Payment) =
    safeOutputHandler<InPayment>("finishSuccessfulEmoneyPayment") {
      state = Approved(payment, currentState, readerRequestsSignature = false, issuerRequestsSignature = false)
    }

  fun completeCheckBalance() = outputHandler("completeCheckBalance") {
    // A finished result with no payment, which the parent reads as nothing charged.
    setOutput(PaymentEngineOutput.Result.Finished(null))
  }

  fun cancelCheckBalance() = outputHandler("cancelCheckBalance") {
    setOutput(Canceled(CanceledReason.UserCanceled, offline()))
  }

  fun emoneyCancelHandler(reason: CanceledReason, props: CreatePaymentProperties) =
    outputHandler("emoneyCancelHandler") {
      // Reads offline mode from the passed create props rather than from the updater's props.
      setOutput(Canceled(reason, props.processOffline))
    }

  fun forwardPaymentPayloadToParent(payload: PaymentPayload) =
    outputHandler("forwardPaymentPayloadToParent") { setOutput(payload) }

  fun outputReaderVasPayment(readerVasResponse: ReaderVasResponse) =
    outputHandler("outputReaderVasPayment") { setOutput(Event.ReaderVasResponseReceived(readerVasResponse)) }

  fun processSwipePayloadOffline(payload: AuthorizingWithServerPayload) =
    outputHandler("processSwipePayloadOffline") {
      // Runs the offline-swipe action's body against this updater, so its state change and output
      // belong to this one action.
      ProcessSwipePayloadOffline(this@PaymentEngineActionFactory, "processSwipePayloadOffline", payload, this@PaymentEngineActionFactory)
        .invoke(this)
    }

  // The action is built with this factory as its collaborator, so it can call
  // requireCreatePaymentProps and sendOfflinePaymentPayload.
  fun authorizeWithServer(payload: AuthorizingWithServerPayload): PaymentEngineAction =
    AuthorizeWithServerAction(this, "authorizeWithServer", this, payload)

  /** Offline, a capture can't reach the server: its request goes to the parent to store. */
  fun completeCardNotPresentPaymentOffline(parameters: CompletePaymentParameters) =
    outputHandler("completeCardNotPresentPaymentOffline") {
      // The stored request carries only the payment id from the parameters.
      setOutput(
        PaymentPayload.CompletePaymentPayload(
          CompletePaymentRequest.Builder().payment_id(parameters.payment_id).build()
        )
      )
    }

  fun startFetchingEbtKey() = safeOutputHandler<AuthorizingWithServer>("startFetchingEbtKey") {
    // Keeps the authorization payload so it can be used again once the key has been fetched.
    state = InPayment.FetchingEbtKey(currentState.payload)
  }

  fun ebtAccountTypeSelectedHandler(): PaymentEngineAction =
    EbtAccountTypeSelectedAction(this, "ebtAccountTypeSelectedHandler")

  fun cancelHandler(context: Context, reason: CanceledReason): () -> Unit =
    eventHandler(context, "cancelHandler") {
      val current = state
      // Example: in an InPayment state that is not cancelable, the event is only logged. From
      // FatalError the cancelation carries that error's details. From any other state the details
      // are empty.
      if (current is InPayment && !current.isCancelable) {
        logUnsafeEvent("cancelHandler", current)
      } else {
        setOutput(Canceled(reason, offline(), (current as? FatalError)?.details ?: emptyList()))
      }
    }

  fun retryHandler(context: Context): () -> Unit = eventHandler(context, "retryHandler") {
    // A network error returns to the state that failed. Method selection restarts without its
    // error reason. Any other state is only logged.
    when (val current = state) {
      is RetryableNetworkError -> state = current.previousState
      is WaitingForMethodSelection -> state = WaitingForMethodSelection()
      else -> logUnsafeEvent("retryHandler", current)
    }
  }

  fun restartNfcHandler(context: Context): () -> Unit =
    safeEventHandler<WaitingForMethodSelection>(context, "restartNfcHandler") {
      state = WaitingForMethodSelection()
    }

  fun pinClearedHandler(context: Context): () -> Unit {
    // One handler instance is created per call and shared by every event the returned callback
    // sends.
    val handler = PinClearedHandler(this, "pinClearedHandler")
    return eventHandler(context, "pinClearedHandler") { handler(this) }
  }

  fun pinDigitSelectedHandler(context: Context): (Int) -> Unit {
    // Each digit press sends its own action, so digits reach the state one at a time and in press
    // order.
    val handler = PinDigitSelectedHandler(this, "pinDigitSelectedHandler")
    return { digit -> send(context, "pinDigitSelectedHandler") { handler(this, digit) } }
  }

  fun ebtPinSubmittedHandler(context: Context): () -> Unit {
    val handler = EbtPinSubmittedHandler(this, "ebtPinSubmittedHandler", this)
    return eventHandler(context, "ebtPinSubmittedHandler") { handler(this) }
  }

  fun manualEntryFlowHandler(context: Context): () -> Unit =
    safeEventHandler<WaitingForMethodSelection>(context, "manualEntryFlowHandler") {
      state = ProcessingManualEntry
    }

  /** A card keyed in (and encrypted) by the host goes straight to the server. */
  fun manualEntryAuthorizationFlowHandler(context: Context): (Card, ByteArray) -> Unit =
    { card, cardBytes ->
      sink(context).send(authorizeWithServer(ManualEntryPayload(card.toCardDescription(), cardBytes)))
    }

  // CASH_APP_QR maps to CashApp. Every other method type starts a multi-QR-code payment.
  fun qrScanFlowHandler(context: Context): (AdditionalPaymentMethod.Type) -> Unit = { type ->
    val pushPaymentType = when (type) {
      AdditionalPaymentMethod.Type.CASH_APP_QR -> PushPaymentType.CashApp
      else -> PushPaymentType.MultiQrCode
    }
    send(context, "qrScanFlowHandler") { startQrPayment(pushPaymentType, buyer = null) }
  }

  // The buyer's subtype decides the push payment type, and the buyer goes along into the QR state.
  fun qrScanAuthorizationFlowHandler(context: Context): (PushPaymentBuyer) -> Unit = { buyer ->
    val pushPaymentType = when (buyer) {
      is PushPaymentBuyer.CashAppBuyer -> PushPaymentType.CashApp
      is PushPaymentBuyer.MultiQrCodeBuyer -> PushPaymentType.MultiQrCode
    }
    send(context, "qrScanAuthorizationFlowHandler") { startQrPayment(pushPaymentType, buyer) }
  }

  private fun Updater.startQrPayment(type: PushPaymentType, buyer: PushPaymentBuyer?) {
    // A QR payment starts only from method selection, each time with a new random id. From the
    // scan flow the buyer is null until one is known.
    if (state is WaitingForMethodSelection) {
      state = ProcessingQrPayment(type, UUID.randomUUID().toString(), buyer)
    } else {
      logUnsafeEvent("startQrPayment", state)
    }
  }

  fun cashEntryFlowHandler(context: Context): (Money) -> Unit {
    val handler = CashEntryFlowHandler(this, "cashEntryFlowHandler", this)
    return { money -> send(context, "cashEntryFlowHandler") { handler(this, money) } }
  }

  fun externalEntryFlowHandler(context: Context): (ExternalPaymentDetails) -> Unit {
    val handler = ExternalEntryFlowHandler(this, "externalEntryFlowHandler", this)
    return { details -> send(context, "externalEntryFlowHandler") { handler(this, details) } }
  }

  /** The rendering passes (customer id, card id); the handler takes the card id first. */
  fun cardOnFileFlowHandler(context: Context): (String, String) -> Unit {
    // The callback swaps the argument order when it calls the handler.
    val handler = CardOnFileFlowHandler(this, "cardOnFileFlowHandler", this)
    return { customerId, cardId ->
      send(context, "cardOnFileFlowHandler") { handler(this, cardId, customerId) }
    }
  }

  /** The rendering passes (customer id, credential); the handler takes the credential first. */
  fun houseAccountFlowHandler(context: Context): (String, String) -> Unit {
    // As with card on file, the credential goes first when the handler is called.
    val handler = HouseAccountFlowHandler(this, "houseAccountFlowHandler", this)
    return { customerId, credential ->
      send(context, "houseAccountFlowHandler") { handler(this, credential, customerId) }
    }
  }

  // Wraps the block in an output handler, named for logging, and posts it to the context's sink,
  // so a UI event becomes a workflow action.
  private fun send(context: Context, name: String, block: Updater.() -> Unit) =
    sink(context).send(outputHandler(name, block))

  // The cast undoes the in-projection of Context to reach actionSink. It is unchecked because the
  // generic types are erased at run time.
  @Suppress("UNCHECKED_CAST")
  private fun sink(context: Context) =
    (context as BaseRenderContext<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>).actionSink
}
