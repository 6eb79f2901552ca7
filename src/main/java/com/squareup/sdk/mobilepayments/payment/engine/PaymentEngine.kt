/*
 * Declares the payment engine as a workflow that takes properties and produces outputs and
 * renderings, plus the analytics events it logs. It also holds small stateless helpers that
 * translate card reader values into the engine's own types. ApplicationStateObserver turns process
 * lifecycle start and stop callbacks into an Rx stream of foreground and background states. The
 * mappings are exhaustive when expressions with no shared state. Only the reader-type mapping can
 * throw, and only for an unknown reader.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.squareup.cardreader.CardreaderType
import com.squareup.cardreader.PaymentAccountType
import com.squareup.cardreader.PaymentFeatureOutput.CardAction
import com.squareup.cardreaders.InteractionReadiness
import com.squareup.cardreaders.Readiness
import com.squareup.cdx.payment.PaymentInteractionEvent.VasResponse
import com.squareup.sdk.mobilepayments.cardreader.CardEntryMethod
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.AccountSelectionInProgress.AccountType
import com.squareup.sdk.mobilepayments.payment.engine.RetryableErrorReason.RetryableReaderErrorReason
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.FallbackType
import com.squareup.sdk.mobilepayments.services.payment.ReaderType
import com.squareup.sdk.mobilepayments.shared.analytics.BaseMobilePaymentsSdkActionEvent
import com.squareup.sdk.mobilepayments.shared.analytics.EventValue
import com.squareup.workflow1.Workflow
import com.squareup.workflow1.WorkflowAction
import io.reactivex.Observable
import javax.inject.Inject
import logcat.logcat

/** Takes one payment (or completes one) and renders each step of it. */
internal interface PaymentEngine :
  Workflow<PaymentEngineProperties, PaymentEngineOutput, PaymentEngineRendering>

/**
 * The action type that PaymentEngineActionFactory builds. Every state change and output of the
 * engine goes through one of these.
 */
internal typealias PaymentEngineAction =
  WorkflowAction<PaymentEngineProperties, PaymentEngineState, PaymentEngineOutput>

/**
 * Each subclass pairs its payload fields with one Value that names the kind of event for
 * analytics.
 */
internal sealed class PaymentEngineActionEvent(value: Value) :
  BaseMobilePaymentsSdkActionEvent(value) {
  data class ErrorEvent(val error: String) : PaymentEngineActionEvent(Value.ERROR)
  data class RetryableNetworkErrorEvent(val error: String) :
    PaymentEngineActionEvent(Value.RETRYABLE_NETWORK_ERROR)
  data class PaymentEngineRenderEvent(val state: String) : PaymentEngineActionEvent(Value.RENDER)
  data class ChargeCardOnFileEvent(val card_id: String, val customer_id: String) :
    PaymentEngineActionEvent(Value.CHARGE_CARD_ON_FILE)
  data class ChargeHouseAccountEvent(val payment_source_token: String, val customer_id: String?) :
    PaymentEngineActionEvent(Value.CHARGE_HOUSE_ACCOUNT)

  /**
   * The string a constant carries is what value() reports as the event name.
   */
  enum class Value(private val value: String) : EventValue {
    ERROR("Payment Engine Error"),
    RETRYABLE_NETWORK_ERROR("Payment Engine Retryable Network Error"),
    RENDER("Payment Engine Render"),
    CHARGE_CARD_ON_FILE("Payment Engine Charge Card On File"),
    CHARGE_HOUSE_ACCOUNT("Payment Engine Charge House Account");

    override fun value() = value
  }
}

/** Tells whether the host app is in the foreground, as the process lifecycle reports it. */
class ApplicationStateObserver @Inject constructor() {
  /**
   * Emitted as FOREGROUND from onStart and BACKGROUND from onStop of the process lifecycle.
   */
  enum class State { FOREGROUND, BACKGROUND }

  /**
   * Each subscription registers its own lifecycle observer. A lifecycle registry replays events up
   * to its current state to a newly added observer, so a subscriber that joins while the app is
   * started soon receives FOREGROUND.
   */
  val backgroundedState: Observable<State> = Observable.create { emitter ->
    val observer = object : DefaultLifecycleObserver {
      override fun onStart(owner: LifecycleOwner) = emitter.onNext(State.FOREGROUND)
      override fun onStop(owner: LifecycleOwner) = emitter.onNext(State.BACKGROUND)
    }
    // The process lifecycle takes observers on the main thread only.
    val main = Handler(Looper.getMainLooper())
    val lifecycle = ProcessLifecycleOwner.get().lifecycle
    main.post { lifecycle.addObserver(observer) }
    // The removal is posted to the same main looper as the add. Posts run in order, so even a
    // subscription disposed before its add has run ends with the observer removed.
    emitter.setCancellable { main.post { lifecycle.removeObserver(observer) } }
  }
}

/**
 * Tags every message with "PaymentEngine". The message is a lambda, so logcat decides whether the
 * string gets built at all.
 */
internal fun log(message: () -> String) = logcat("PaymentEngine", message = message)

/** Overwrites the PIN digits once they are no longer needed. */
internal fun ByteArray.zeroize() = fill(0)

/**
 * Only CHEQUING changes its name, becoming DEBIT. The other account types map to the constant of
 * the same name.
 */
internal fun PaymentAccountType.toAccountType(): AccountType = when (this) {
  PaymentAccountType.DEFAULT -> AccountType.DEFAULT
  PaymentAccountType.SAVINGS -> AccountType.SAVINGS
  PaymentAccountType.CHEQUING -> AccountType.DEBIT
  PaymentAccountType.CREDIT -> AccountType.CREDIT
}

/**
 * A pass that was only sent carries no buyer data (null). A buyer reply carries the raw bytes of
 * its loyalty data.
 */
internal fun VasResponse.toReaderVasResponse(): ReaderVasResponse = when (this) {
  VasResponse.VasResponsePassSentToBuyer -> ReaderVasResponse(null)
  is VasResponse.VasResponseReceivedDataFromBuyer -> ReaderVasResponse(buyerLoyaltyData.bytes)
}

/** The retryable error a reader's card action stands for; null for actions that need no screen. */
internal fun toRetryableReaderErrorReason(
  cardAction: CardAction,
  isEcrPayment: Boolean
): RetryableReaderErrorReason? = when (cardAction) {
  // The same card action means different things by payment kind. For an ECR payment, InsertCard
  // becomes EmbeddedCardReaderLimitExceeded instead of InsertionRequired.
  CardAction.InsertCard ->
    if (isEcrPayment) RetryableReaderErrorReason.EmbeddedCardReaderLimitExceeded
    else RetryableReaderErrorReason.InsertionRequired
  CardAction.ReinsertCard -> RetryableReaderErrorReason.RequestReinsertion
  CardAction.RequestTap -> RetryableReaderErrorReason.RequestTapFromInsert
  // A failed swipe becomes a swipe error with no fallback type.
  CardAction.SwipeAgain -> RetryableReaderErrorReason.FailedSwipe(FallbackType.NONE)
  CardAction.None -> null
}

/**
 * Several hardware variants collapse into one reader type; for example, R12, R12C and R12D all
 * give R12. ECR maps to MCR.
 */
internal fun CardreaderType.toPaymentSourceReaderType(): ReaderType = when (this) {
  CardreaderType.R4, CardreaderType.R41, CardreaderType.R42 -> ReaderType.R4
  CardreaderType.R6 -> ReaderType.R6
  CardreaderType.R12, CardreaderType.R12C, CardreaderType.R12D -> ReaderType.R12
  CardreaderType.T2, CardreaderType.T2B -> ReaderType.T2
  CardreaderType.T3A -> ReaderType.T3
  CardreaderType.X2, CardreaderType.X2B -> ReaderType.X2
  CardreaderType.ECR -> ReaderType.MCR
  // An unknown reader throws UnsupportedOperationException, so callers must pass only a known
  // reader type.
  CardreaderType.UNKNOWN_OR_NOT_SUPPORTED ->
    throw UnsupportedOperationException("Unknown or unsupported reader $this")
}

/** Readers that can dip can also swipe; tapping is reported on its own. */
internal fun InteractionReadiness.toCardEntryMethods(): Set<CardEntryMethod> = buildSet {
  // Dip ready with tap not ready gives {SWIPED, EMV}. Tap ready alone gives {CONTACTLESS}. Neither
  // ready gives an empty set.
  if (emvDipReady is Readiness.Ready) {
    add(CardEntryMethod.SWIPED)
    add(CardEntryMethod.EMV)
  }
  if (emvTapReady is Readiness.Ready) add(CardEntryMethod.CONTACTLESS)
}
