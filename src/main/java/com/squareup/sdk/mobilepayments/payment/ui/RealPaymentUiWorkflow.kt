/*
 * Turns the payment engine's renderings into the Mobile Payments SDK screens the buyer sees, and
 * passes every engine output up unchanged. Each render pass runs the engine as a child workflow
 * with the same properties. It then converts the engine's current rendering into one screen
 * through a branch for each rendering kind. Each screen's buttons call the handlers carried on
 * that rendering, so taps go straight back into the engine. During PIN entry, a pin pad child
 * workflow is also rendered, and its events are routed into the engine's digit, submit, clear and
 * cancel handlers.
 */
package com.squareup.sdk.mobilepayments.payment.ui

import com.squareup.container.PosLayering
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.giftcard.GiftCards
import com.squareup.pinpad.dialog.PinPadDialogScreen
import com.squareup.pinpad.dialog.PinPadOutput
import com.squareup.pinpad.dialog.PinPadProps
import com.squareup.pinpad.dialog.PinPadWorkflow
import com.squareup.protos.common.Money
import com.squareup.sdk.mobilepayments.account.status.MerchantCountry
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CompletePaymentProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngine
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.AccountSelectionInProgress
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.ApplicationSelectionInProgress
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Canceled
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.EbtAccountTypeEntryInProgress
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Emoney
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.EmoneyFatalError
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.EmoneyRetryableError
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.FatalError
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.ManualEntryInProgress
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.PinEntryInProgress
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.QrDisplay
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.RetryableError
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Starting
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Success
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.TapToPayAnimating
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.settings.server.Features
import com.squareup.sonicbranding.SonicBrandingAudioPlayer
import com.squareup.text.Formatter
import com.squareup.ui.model.resources.PhraseModel
import com.squareup.ui.model.resources.ResourceString
import com.squareup.ui.model.resources.TextModel
import com.squareup.workflow1.StatelessWorkflow
import com.squareup.workflow1.action
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * Anvil binds this class as the PaymentUiWorkflow for the logged-in scope. One instance is shared
 * across that scope.
 */
@SingleIn(LoggedInScope::class)
@ContributesBinding(
  scope = LoggedInScope::class,
  boundType = PaymentUiWorkflow::class
)
/**
 * The workflow is stateless, so everything it shows comes from the props and the engine rendering
 * of the current pass. The formatter, locales, features and country are used only to build screen
 * text and to pick error variants.
 */
internal class RealPaymentUiWorkflow @Inject constructor(
  private val paymentEngine: PaymentEngine,
  private val moneyFormatter: Formatter<Money>,
  private val sonicBrandingAudioPlayer: SonicBrandingAudioPlayer,
  private val pinPadWorkflow: PinPadWorkflow,
  private val giftCards: GiftCards,
  private val sellerLocale: Locale,
  private val features: Features,
  private val merchantCountry: MerchantCountry
) : StatelessWorkflow<PaymentEngineProperties, PaymentEngineOutput,
    MobilePaymentsSdkScreen>(), PaymentUiWorkflow {

  override fun render(
    renderProps: PaymentEngineProperties,
    context: RenderContext
  ): MobilePaymentsSdkScreen {
    // The child engine gets the same props, so create and complete flows reach it unchanged. Its
    // handler is a lambda, so the sonic branding sound plays when an output arrives, before the
    // action that forwards it is applied.
    val engineResult = context.renderChild(
      paymentEngine,
      renderProps,
      handler = { engineOutput ->
        sonicBrandingAudioPlayer.play(engineOutput, renderProps)
        action(
          "RealPaymentUiWorkflow Action: Received engine output ${engineOutput.toLogString()}"
        ) {
          // The engine output is re-emitted as this workflow's own output, with no mapping or
          // filtering.
          setOutput(engineOutput)
        }
      }
    )

    // All screen building happens in the extension below, which needs the context so it can render
    // the pin pad child.
    return engineResult.toMobilePaymentsSdkScreen(context, renderProps)
  }

  /**
   * Every value shared by the branches is computed first, even for branches that ignore some of
   * it. For example, QrDisplay and Emoney never use the alternate payment methods.
   */
  private fun PaymentEngineRendering.toMobilePaymentsSdkScreen(
    context: RenderContext,
    props: PaymentEngineProperties,
  ): MobilePaymentsSdkScreen {
    // The amount includes tips and is formatted once with the shared money formatter, so every
    // screen shows the same string.
    val amount = getFormattedAmountWithTips(props, moneyFormatter)
    // The breakdown takes this rendering as an argument, so its contents can differ by payment
    // stage.
    val breakdown = getBreakdown(props, moneyFormatter, this)
    // Screen text uses the buyer locale from the props. The seller locale is passed separately
    // only to the helpers that need it.
    val locale = props.buyerLocale
    val alternatePaymentMethods = alternateMethods.toAlternatePaymentMethods()
    // The when has no else branch and is used as the return value, so each new
    // PaymentEngineRendering kind needs a matching branch here, or the code won't compile.
    return when (this) {
      is Starting -> {
        // Both lists come from the same cardEntryMethods in the same order, so index i of the
        // prompt texts and of the non-empty flags describes the same entry method. The cancel
        // label is empty here, unlike on manual entry.
        MobilePaymentsSdkScreen.PaymentPromptScreen(
          amount,
          cardEntryMethods.map { it.toPromptText(buyerLocale = locale) },
          cardEntryMethods.map { it.isNotEmpty() },
          onRestartNfc = restartNfcHandler,
          cancel = MobilePaymentsSdkScreen.Cancel(
            cancelLabel = TextModel.empty,
            onCancel = cancelHandler
          ),
          alternateMethods = alternatePaymentMethods
        )
      }

      is ManualEntryInProgress -> {
        // The engine's resultHandler goes straight to the manual entry form, which reports the
        // entered card data back to the engine through it.
        MobilePaymentsSdkScreen.ManualEntryScreen(
          resultHandler,
          amount,
          breakdown,
          locale,
          MobilePaymentsSdkScreen.Cancel(
            cancelLabel = ResourceString(R.string.mpsdk_cancel_payment).localized(locale),
            onCancel = cancelHandler
          ),
          alternatePaymentMethods
        )
      }

      is AccountSelectionInProgress -> {
        // onSelected passes the index of the tapped text to selectionHandler, which looks it up in
        // options. The texts must therefore keep the same order and size as options, or the wrong
        // option is chosen or the lookup throws.
        MobilePaymentsSdkScreen.SelectionScreen(
          title = ResourceString(R.string.mpsdk_select_account).localized(locale),
          options =
          options.toLocaleTextModels(locale),
          onSelected = {
            selectionHandler(it)
          },
          MobilePaymentsSdkScreen.Cancel(
            cancelLabel = TextModel.empty,
            onCancel = cancelHandler
          ),
          alternatePaymentMethods
        )
      }

      is ApplicationSelectionInProgress -> {
        // options.toFixedTexts() must yield one text per option in the same order, since the tapped
        // index is used directly on options.
        MobilePaymentsSdkScreen.SelectionScreen(
          title = ResourceString(R.string.mpsdk_select_account).localized(locale),
          options =
          options.toFixedTexts(),
          onSelected = {
            selectionHandler(it)
          },
          MobilePaymentsSdkScreen.Cancel(
            cancelLabel = TextModel.empty,
            onCancel = cancelHandler
          ),
          alternatePaymentMethods
        )
      }

      is Processing -> {
        // Processing screens depend on the reason. This branch alone passes gift card and feature
        // data, along with the seller locale.
        reason.toMobilePaymentsSdkScreen(
          giftCards = giftCards,
          sellerLocale = sellerLocale,
          buyerLocale = locale,
          features = features,
          amount = amount,
          breakdown = breakdown,
          cancelHandler = cancelHandler,
          alternatePaymentMethods
        )
      }

      is FatalError -> {
        // The firstPartyScreen flag is computed the same way in the RetryableError branch, so keep
        // the two in sync. Complete properties use isFirstParty directly. Create properties count
        // as first party whenever firstPartyParameters is non-null.
        reason.toMobilePaymentsSdkScreen(
          buyerLocale = locale,
          amount = amount,
          breakdown = breakdown,
          cancelHandler = cancelHandler,
          country = merchantCountry.countryCode,
          alternatePaymentMethods = alternatePaymentMethods,
          firstPartyScreen = when (props) {
            is CompletePaymentProperties -> props.isFirstParty
            is CreatePaymentProperties -> props.firstPartyParameters != null
          }
        )
      }

      is EmoneyFatalError -> {
        // E-money errors are formatted with the money formatter and seller locale. No alternate
        // methods or country are passed, unlike for card fatal errors.
        reason.toMobilePaymentsSdkScreen(
          moneyFormatter = moneyFormatter,
          sellerLocale = sellerLocale,
          buyerLocale = locale,
          amount = amount,
          breakdown = breakdown,
          cancelHandler = cancelHandler
        )
      }

      is RetryableError -> {
        // This differs from the fatal error branch only in adding retryHandler, which lets the
        // screen restart the attempt through the engine.
        reason.toMobilePaymentsSdkScreen(
          buyerLocale = locale,
          amount = amount,
          breakdown = breakdown,
          cancelHandler = cancelHandler,
          retryHandler = retryHandler,
          country = merchantCountry.countryCode,
          alternatePaymentMethods = alternatePaymentMethods,
          firstPartyScreen = when (props) {
            is CompletePaymentProperties -> props.isFirstParty
            is CreatePaymentProperties -> props.firstPartyParameters != null
          }
        )
      }

      is EmoneyRetryableError -> {
        // The e-money retryable error mirrors the e-money fatal error, plus the retry handler.
        reason.toMobilePaymentsSdkScreen(
          moneyFormatter = moneyFormatter,
          sellerLocale = sellerLocale,
          buyerLocale = locale,
          amount = amount,
          breakdown = breakdown,
          cancelHandler = cancelHandler,
          retryHandler = retryHandler,
        )
      }

      is Emoney -> {
        // The Emoney rendering converts itself using its own extension. This call has no cancel
        // handler or alternate methods.
        toMobilePaymentsSdkScreen(
          sellerLocale = sellerLocale,
          locale = locale,
          amount = amount,
          breakdown = breakdown,
        )
      }

      is QrDisplay -> {
        // The title fills the brand placeholder from the push payment type. The expiry time and
        // countdown text are handed to the screen, which runs the timer. No alternate methods are
        // offered here.
        MobilePaymentsSdkScreen.ScanQrScreen(
          title = PhraseModel(R.string.mpsdk_scan_qr_code)
            .with("brand", pushPaymentType.toBrandName())
            .localized(locale),
          image = image,
          amount = amount,
          breakdown = breakdown,
          expiresAt = expiresAt,
          countDownTimer = ResourceString(R.string.mpsdk_qr_count_down_timer)
            .localized(locale),
          cancel = MobilePaymentsSdkScreen.Cancel(
            cancelLabel = ResourceString(R.string.mpsdk_cancel_payment).localized(locale),
            onCancel = cancelHandler
          )
        )
      }

      is Success -> {
        // Success builds its own screen from this rendering, so any receipt details come from the
        // rendering rather than from the props.
        toMobilePaymentsSdkScreen(
          moneyFormatter = moneyFormatter,
          sellerLocale = sellerLocale,
          buyerLocale = locale,
          amount = amount,
          breakdown = breakdown,
          alternatePaymentMethods = alternatePaymentMethods,
        )
      }

      // Canceled is matched as a single object, not with is, so it carries no handlers.
      Canceled -> {
        // The status screen has no cancel or retry actions. It only reports the cancellation with
        // an error glyph.
        MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen(
          title = ResourceString(R.string.mpsdk_canceled_title).localized(locale),
          subtitle = ResourceString(R.string.mpsdk_canceled_message_subtitle).localized(locale),
          glyph = MobilePaymentsSdkScreen.StatusScreen.Glyph.ERROR,
          amount = amount,
          breakdown = breakdown,
          alternateMethods = alternatePaymentMethods
        )
      }

      is PinEntryInProgress -> {
        // The pin pad is rendered as a child; its dialog layer becomes the pin entry screen.
        val pinPadDialogScreen = context.renderChild(
          pinPadWorkflow,
          PinPadProps(
            maskedCardNumber = cardInfo,
            isCancelable = false,
            finalPinAttempt = finalPinAttempt, skipPinAvailable = false
          ),
          handler = { pinOutput ->
            action {
              // Every pin pad event is turned into a call on this rendering's engine handlers. The
              // action sets no output, so results reach the parent only through later engine
              // outputs.
              when (pinOutput) {
                is PinPadOutput.PinDigitEntered -> digitHandler
                  .invoke(pinOutput.digit)

                // Losing focus is handled exactly like an explicit cancel, which ends the payment
                // through the engine's cancelHandler.
                PinPadOutput.PinCanceled,
                PinPadOutput.PinFocusLost -> cancelHandler
                  .invoke()

                // Submitting carries no PIN here. The digits were already sent to the engine one
                // at a time through digitHandler.
                PinPadOutput.PinSubmitted ->
                  submitHandler
                    .invoke()

                // Clearing asks the engine to discard the digits it has collected so far.
                PinPadOutput.PinCleared ->
                  clearHandler
                    .invoke()

                // The pin pad is built with skipPinAvailable = false, so a skip event breaks that
                // rule.
                PinPadOutput.PinSkipped -> {
                  // error() throws IllegalStateException, which stops the action instead of
                  // silently ignoring the event.
                  error("Should not be able to skip pin entry")
                }
              }
            }
          }
        )[PosLayering.DIALOG] as PinPadDialogScreen

        // The cancel button here and the pin pad's own cancel event both call the same
        // cancelHandler.
        MobilePaymentsSdkScreen.PinEntryScreen(
          pinDialogScreen = pinPadDialogScreen,
          cancel =
          MobilePaymentsSdkScreen.Cancel(
            cancelLabel = ResourceString(R.string.mpsdk_cancel_payment).localized(locale),
            onCancel = cancelHandler
          ),
          alternateMethods = alternatePaymentMethods
        )
      }

      is EbtAccountTypeEntryInProgress -> {
        // EBT account type selection reuses the generic selection screen and the "select account"
        // title. As with the other selection screens, the option texts must stay index-aligned
        // with what selectionHandler expects.
        MobilePaymentsSdkScreen.SelectionScreen(
          title = ResourceString(R.string.mpsdk_select_account).localized(locale),
          options =
          ebtAccountType.toLocaleTextModels(locale),
          onSelected = {
            selectionHandler(it)
          },
          MobilePaymentsSdkScreen.Cancel(
            cancelLabel = TextModel.empty,
            onCancel = cancelHandler
          ),
          alternatePaymentMethods
        )
      }

      is TapToPayAnimating -> MobilePaymentsSdkScreen.TapToPayAnimatingScreen(
        onAnimationComplete = animationCompleteHandler,
        cancel =
        MobilePaymentsSdkScreen.Cancel(
          cancelLabel = ResourceString(R.string.mpsdk_cancel_payment).localized(locale),
          onCancel = cancelHandler
        ),
        alternateMethods = alternatePaymentMethods
      )
    }
  }
}
