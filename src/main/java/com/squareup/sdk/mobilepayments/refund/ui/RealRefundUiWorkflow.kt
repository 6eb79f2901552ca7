/*
 * Renders the refund flow by running the refund engine as a child workflow and turning each engine
 * rendering into one SDK screen. Each engine output is logged to analytics and then sent up as a
 * RefundUiOutput. The workflow keeps no state, so every render rebuilds the screen from the
 * engine's current rendering and the props. During PIN entry it also runs the pin pad workflow as
 * a second child and sends that child's key events to the engine's handlers. Screen text is
 * localized with the buyer locale from the props.
 */
package com.squareup.sdk.mobilepayments.refund.ui

import com.squareup.container.PosLayering
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.pinpad.dialog.PinPadDialogScreen
import com.squareup.pinpad.dialog.PinPadOutput
import com.squareup.pinpad.dialog.PinPadProps
import com.squareup.pinpad.dialog.PinPadWorkflow
import com.squareup.protos.common.CurrencyCode
import com.squareup.protos.common.Money
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.refund.engine.InternalRefundParameters
import com.squareup.sdk.mobilepayments.refund.engine.RefundEngine
import com.squareup.sdk.mobilepayments.refund.engine.RefundEngineOutput
import com.squareup.sdk.mobilepayments.refund.engine.RefundEngineRendering
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Glyph
import com.squareup.text.Formatter
import com.squareup.ui.model.resources.ResourceString
import com.squareup.ui.model.resources.TextModel
import com.squareup.workflow1.StatelessWorkflow
import com.squareup.workflow1.action
import javax.inject.Inject
import com.squareup.sdk.mobilepayments.payment.Money as SdkMoney

/**
 * Shows the refund engine's steps as the SDK's screens, in the buyer's locale, and passes the
 * engine's outputs up as [RefundUiOutput]s. The EBT PIN is entered on the pin pad.
 */
@SingleIn(LoggedInScope::class)
internal class RealRefundUiWorkflow @Inject constructor(
  private val refundEngine: RefundEngine,
  private val moneyFormatter: Formatter<Money>,
  private val pinPadWorkflow: PinPadWorkflow,
  private val analytics: MobilePaymentsSdkAnalytics
) : StatelessWorkflow<InternalRefundParameters, RefundUiOutput, MobilePaymentsSdkScreen>(),
  RefundUiWorkflow {

  override fun render(
    renderProps: InternalRefundParameters,
    context: RenderContext
  ): MobilePaymentsSdkScreen {
    // The engine output's toString is logged before the output is mapped by toUiOutput and set as
    // this workflow's output.
    val rendering = context.renderChild(refundEngine, renderProps) { output ->
      analytics.logEvent(RefundUiWorkflowEvent.RefundEngineOutputEvent(output.toString()))
      action("RealRefundUiWorkflow engine output") { setOutput(output.toUiOutput()) }
    }
    val locale = renderProps.buyerLocale
    fun text(id: Int) = ResourceString(id).localized(locale)
    // Builds a status screen. A cancel button appears only when a handler is passed, labeled by
    // cancelLabel. The amount defaults to the requested refund amount and is formatted through the
    // proto Money conversion.
    fun status(
      title: Int,
      glyph: Glyph,
      subtitle: TextModel<CharSequence> = TextModel.empty,
      cancel: (() -> Unit)? = null,
      cancelLabel: Int = R.string.mpsdk_refund_cancel,
      retry: MobilePaymentsSdkScreen.StatusScreen.Retry? = null,
      amount: SdkMoney = renderProps.apiParams.amountMoney
    ) = GenericStatusScreen(
      title = text(title),
      subtitle = subtitle,
      retry = retry,
      cancel = cancel?.let { MobilePaymentsSdkScreen.Cancel(text(cancelLabel), it) },
      glyph = glyph,
      amount = moneyFormatter.format(amount.toCommonMoney()).toString(),
      breakdown = TextModel.empty,
      alternateMethods = emptyList()
    )

    // Maps each engine rendering to exactly one screen. ReadyForSwipe adds the swipe-again
    // subtitle only when attempts is above zero, so 1 shows it and 0 does not. SuccessfulRefund
    // shows the refunded amount instead of the requested amount.
    return when (rendering) {
      // Both renderings show the same loading screen with no cancel action.
      RefundEngineRendering.Processing, RefundEngineRendering.RefundDataCollected ->
        status(R.string.mpsdk_refund_processing, Glyph.LOADING)
      is RefundEngineRendering.FetchingEncryptionKey ->
        status(R.string.mpsdk_refund_preparing, Glyph.LOADING, cancel = rendering.cancelHandler)
      is RefundEngineRendering.ReadyForSwipe -> status(
        R.string.mpsdk_refund_swipe_card,
        Glyph.SWIPE_CARD,
        subtitle = if (rendering.attempts > 0) text(R.string.mpsdk_refund_swipe_again) else TextModel.empty,
        cancel = rendering.cancelHandler
      )
      is RefundEngineRendering.RefundPinEntryInProgress -> {
        // The pin pad child is rendered only in this branch. It is non-cancelable, offers no skip,
        // and carries no masked card number. The screen under PosLayering.DIALOG is cast to
        // PinPadDialogScreen, and the cast throws if that layer holds anything else.
        val pinPadDialogScreen = context.renderChild(
          pinPadWorkflow,
          PinPadProps(
            maskedCardNumber = null,
            isCancelable = false,
            finalPinAttempt = rendering.lastPinAttempt,
            skipPinAvailable = false
          )
        ) { pinOutput ->
          analytics.logEvent(RefundUiWorkflowEvent.PinPadOutputEvent(pinOutput.javaClass.simpleName))
          action("RealRefundUiWorkflow pin pad output") {
            // Each pin pad event goes to the engine's handler; its next rendering shows what follows.
            when (pinOutput) {
              is PinPadOutput.PinDigitEntered -> rendering.digitHandler(pinOutput.digit)
              // Losing focus is handled the same as canceling, through the engine's cancel
              // handler.
              PinPadOutput.PinCanceled, PinPadOutput.PinFocusLost -> rendering.cancelHandler()
              PinPadOutput.PinSubmitted -> rendering.submitHandler()
              PinPadOutput.PinCleared -> rendering.clearHandler()
              // skipPinAvailable is false above, so a skip output throws IllegalStateException
              // through error.
              PinPadOutput.PinSkipped -> error("Should not be able to skip pin entry")
            }
          }
        }[PosLayering.DIALOG] as PinPadDialogScreen
        // The outer cancel button calls the same engine cancel handler as a pin pad cancel does.
        MobilePaymentsSdkScreen.PinEntryScreen(
          pinDialogScreen = pinPadDialogScreen,
          cancel = MobilePaymentsSdkScreen.Cancel(text(R.string.mpsdk_refund_cancel), rendering.cancelHandler),
          alternateMethods = emptyList()
        )
      }
      is RefundEngineRendering.RefundFailed -> status(
        R.string.mpsdk_refund_failed,
        Glyph.ERROR,
        subtitle = EBTRefundFailureResourceBuilder.getEbtStringResource(rendering.reason).localized(locale),
        cancel = rendering.cancelHandler,
        cancelLabel = R.string.mpsdk_refund_close
      )
      is RefundEngineRendering.RetryableError -> {
        // The rendering's reason is converted by enum name; valueOf throws
        // IllegalArgumentException if the name has no matching RetryableErrorReason. For example,
        // NetworkError yields the network_error title and message IDs.
        val (title, message) = EBTRefundFailureResourceBuilder.getEbtRetryableErrorTitleMessagePairIds(
          RefundEngineOutput.Event.RetryableError.RetryableErrorReason.valueOf(rendering.reason.name)
        )
        // This is the only screen that offers both retry and cancel; retry calls the engine's
        // retryHandler.
        status(
          title,
          Glyph.ERROR,
          subtitle = text(message),
          cancel = rendering.cancelHandler,
          retry = MobilePaymentsSdkScreen.StatusScreen.Retry(text(R.string.mpsdk_refund_retry), rendering.retryHandler)
        )
      }
      is RefundEngineRendering.SuccessfulRefund ->
        status(R.string.mpsdk_refund_approved, Glyph.APPROVED, amount = rendering.refund.amount)
    }
  }
}

/**
 * The amount is copied unchanged and the currency is matched by enum name, so 500 in USD becomes
 * proto Money 500 USD. CurrencyCode.valueOf throws if the proto enum lacks that name.
 */
private fun SdkMoney.toCommonMoney() = Money(amount, CurrencyCode.valueOf(currencyCode.name))

/**
 * Maps outputs one to one, carrying over reasons and errors. RetryableError always becomes
 * RetryableNetworkError, including when its reason is ServerError.
 */
private fun RefundEngineOutput.toUiOutput(): RefundUiOutput =
  when (this) {
    is RefundEngineOutput.Result.Finished -> RefundUiOutput.Result.Finished(result)
    is RefundEngineOutput.Result.Canceled -> RefundUiOutput.Result.Canceled(reason, errors)
    is RefundEngineOutput.Event.FatalError -> RefundUiOutput.Event.FatalError(reason, errors)
    is RefundEngineOutput.Event.RetryableError -> RefundUiOutput.Event.RetryableNetworkError(reason)
}
