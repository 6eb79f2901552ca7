/*
 * Defines what the EMV workflow emits to the payment engine, and the analytics actions it records.
 * Event outputs report progress while the payment is still running, such as a PIN being collected
 * or a retryable error. Result outputs carry an outcome: success, failure, cancellation, a swipe
 * handed off, a stored offline payload, or a reader's value-added-services response.
 */
package com.squareup.sdk.mobilepayments.payment.engine.emv

import com.squareup.cdx.payment.SwipeEvent.SuccessfulSwipe
import com.squareup.sdk.mobilepayments.core.ErrorDetails
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason
import com.squareup.sdk.mobilepayments.payment.engine.ReaderVasResponse
import com.squareup.sdk.mobilepayments.payment.engine.RetryableErrorReason
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.FallbackType
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult.PaymentFailure
import com.squareup.sdk.mobilepayments.shared.analytics.BaseMobilePaymentsSdkActionEvent
import com.squareup.sdk.mobilepayments.shared.analytics.EventValue

/** What the EMV workflow tells the payment engine. */
internal sealed class EmvWorkflowOutput {
  sealed class Event : EmvWorkflowOutput() {
    data object AuthorizingWithServer : Event()
    data object PaymentNoLongerCancelable : Event()
    data object NfcTimeout : Event()
    /**
     * inputMethod says whether a chip or a tap is being handled. EmvActionFactory sets
     * isCancelable to true for both Processing and CollectingPin.
     */
    data class Processing(val inputMethod: InputMethod, val isCancelable: Boolean) : Event()
    data class CollectingPin(val inputMethod: InputMethod, val isCancelable: Boolean) : Event()
    /**
     * Carries reader and network reasons alike.
     */
    data class RetryableError(val reason: RetryableErrorReason) : Event()
    data object NoReadersAvailable : Event()
    data object CollectingEcrPin : Event()
  }

  sealed class Result : EmvWorkflowOutput() {
    data class Canceled(val reason: CanceledReason) : Result()
    data class CardSwiped(val successfulSwipe: SuccessfulSwipe, val fallbackType: FallbackType) : Result()
    /**
     * errors is empty unless the caller passed details.
     */
    data class FatalError(val reason: FatalErrorReason, val errors: List<ErrorDetails>) : Result()
    data class EmvPaymentFailure(val failure: PaymentFailure) : Result()
    /**
     * The two signature flags are reported separately, and their order differs from that of
     * EmvActionFactory.approve's parameters.
     */
    data class EmvPaymentSuccess(
      val payment: Payment,
      val readerRequestsSignature: Boolean,
      val issuerRequestsSignature: Boolean
    ) : Result()
    /**
     * Holds either a completed or a delay-capture dip payload, built while offline.
     */
    data class OfflineEmvResult(val payload: PaymentEngineOutput.Result.PaymentPayload.EmvPayload) : Result()
    data class VasResponseOutput(val readerVasResponse: ReaderVasResponse) : Result()
  }
}

/**
 * Analytics actions of the EMV workflow; each subclass fixes which Value labels it.
 */
internal sealed class EmvWorkflowActionEvent(value: Value) : BaseMobilePaymentsSdkActionEvent(value) {
  data class EmvMessageReceivedEvent(val message: String) : EmvWorkflowActionEvent(Value.MESSAGE)
  data class UnexpectedNonFatalEvent(val event: String, val detail: String) :
    EmvWorkflowActionEvent(Value.UNEXPECTED)
  data class RetryableNetworkErrorEvent(val error: String) :
    EmvWorkflowActionEvent(Value.RETRYABLE_NETWORK_ERROR)
  data class EmvWorkflowRenderEvent(val state: String) : EmvWorkflowActionEvent(Value.RENDER)

  /**
   * value() returns the label string, not the enum constant's name.
   */
  enum class Value(private val value: String) : EventValue {
    MESSAGE("EMV Workflow Message Received"),
    UNEXPECTED("EMV Workflow Unexpected Event"),
    RETRYABLE_NETWORK_ERROR("EMV Workflow Retryable Network Error"),
    RENDER("EMV Workflow Render");

    override fun value() = value
  }
}
