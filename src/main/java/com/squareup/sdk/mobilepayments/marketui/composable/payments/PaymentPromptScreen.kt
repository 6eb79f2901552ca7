/*
 * Renders a workflow's payment prompt screen as Compose UI. A factory wraps each
 * PaymentPromptScreen rendering in Market themes and passes it to content that collects the prompt
 * text flow. That content hands plain values to a stateless layout. The layout stacks a header
 * with a close button, a body and the powered-by logo. The body shows the amount, the prompt text
 * and an optional pay another way button. Card availability arrives as a flow that only the body
 * collects, to pick the prompt text style, while previews drive the layout directly with fixed
 * flows.
 */
package com.squareup.sdk.mobilepayments.marketui.composable.payments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.squareup.market.workflow.marketScreenComposableFactory
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod
import com.squareup.sdk.mobilepayments.marketui.composable.PoweredBySquareLogo
import com.squareup.sdk.mobilepayments.marketui.style.GenericStyleSheet
import com.squareup.sdk.mobilepayments.marketui.style.genericMarketTheme
import com.squareup.sdk.mobilepayments.marketui.style.payments.paymentPromptMarketTheme
import com.squareup.sdk.mobilepayments.marketui.style.payments.PaymentPromptStylesheet
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.ui.market.components.MarketButton
import com.squareup.ui.market.components.MarketHeader
import com.squareup.ui.market.components.MarketLabel
import com.squareup.ui.market.core.components.properties.Header
import com.squareup.ui.market.core.theme.environment.MarketTraits
import com.squareup.ui.market.core.theme.standardMarketTheme
import com.squareup.ui.market.core.theme.stylesheet
import com.squareup.ui.market.dimension.toComposeDp
import com.squareup.ui.market.graphics.invoke
import com.squareup.ui.market.icons.MarketIcons
import com.squareup.ui.market.layout.toComposePaddingValues
import com.squareup.ui.market.preview.PreviewMarketThemes
import com.squareup.ui.market.text.evaluate
import com.squareup.ui.market.theme.MarketThemes
import com.squareup.ui.model.resources.FixedText
import com.squareup.ui.model.resources.FourDimenModel
import com.squareup.workflow1.ui.compose.ScreenComposableFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Registers the composable for PaymentPromptScreen renderings and ignores the lambda's second
 * parameter. The content runs inside MarketThemes with the standard, generic and payment prompt
 * themes, the same three themes the previews install.
 */
internal val PaymentPromptMarketScreenFactory: ScreenComposableFactory<MobilePaymentsSdkScreen.PaymentPromptScreen> =
  marketScreenComposableFactory(MobilePaymentsSdkScreen.PaymentPromptScreen::class) { screen, _ ->
    MarketThemes(MarketTraits(), standardMarketTheme, genericMarketTheme, paymentPromptMarketTheme) {
      PaymentPromptScreenContent(screen)
    }
  }

@Composable internal fun PaymentPromptScreenContent(
  screen: MobilePaymentsSdkScreen.PaymentPromptScreen
) {
  // Starts from an empty FixedText until the flow emits. Each later emission recomposes and is
  // evaluated to a String before reaching the stateless layout.
  val promptText by screen.promptText.collectAsState(initial = FixedText(""))
  PaymentPromptScreen(
    amount = screen.amount,
    promptText = promptText.evaluate(),
    cardMethodsAvailableFlow = screen.cardMethodsAvailable,
    onCancel = screen.cancel.onCancel,
    additionalPaymentMethods = screen.alternateMethods
  )
}

/**
 * Takes only plain values, a flow and a callback, so previews can call it without a workflow
 * screen. Both stylesheets default to lookups through LocalContext.current, so callers may pass
 * them explicitly instead.
 */
@Composable internal fun PaymentPromptScreen(
  amount: String,
  promptText: String,
  cardMethodsAvailableFlow: Flow<Boolean>,
  onCancel: () -> Unit,
  additionalPaymentMethods: List<InternalAlternatePaymentMethod>,
  paymentPromptStylesheet: PaymentPromptStylesheet =
    LocalContext.current.stylesheet<PaymentPromptStylesheet>(),
  genericStyleSheet: GenericStyleSheet = LocalContext.current.stylesheet<GenericStyleSheet>()
) {
  // SpaceBetween keeps the header at the top and the logo at the bottom, with the body between
  // them, across the full screen on the generic background surface color.
  Column(
    Modifier
      .fillMaxSize()
      .background(color = genericStyleSheet.backgroundSurfaceColor),
    verticalArrangement = Arrangement.SpaceBetween,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The header gets only the cancel callback and padding, so the close button is the one action
    // it can trigger.
    PaymentPromptScreenHeader(onCancel, genericStyleSheet.headerPadding)
    PaymentPromptScreenBody(
      amount = amount,
      promptText = promptText,
      cardMethodsAvailableFlow = cardMethodsAvailableFlow,
      additionalPaymentMethods = additionalPaymentMethods,
      paymentPromptBodyStyles = paymentPromptStylesheet.paymentPromptBodyStyles,
      payAnotherWayButtonStyles = paymentPromptStylesheet.payAnotherWayButtonStyles
    )
    PoweredBySquareLogo()
  }
}

@Composable internal fun PaymentPromptScreenHeader(
  onCancel: () -> Unit,
  headerPadding: FourDimenModel
) {
  // With an empty title in compact mode, the header shows just the leading close icon button. Its
  // content description comes from a string resource.
  MarketHeader(
    "",
    Modifier
      .fillMaxWidth()
      .padding(headerPadding.toComposePaddingValues()),
    titleLayoutMode = Header.TitleLayoutMode.COMPACT,
    leadingAccessory = MarketHeader.LeadingAccessory.IconButton(
      icon = MarketIcons.close(),
      onClick = onCancel,
      contentDescription =
        stringResource(R.string.market_header_navigation_close_content_description)
    ),
  )
}

/**
 * Receives the two style groups already taken from the prompt stylesheet. Padding and vertical
 * spacing between the labels and the button come from the body styles.
 */
@Composable internal fun PaymentPromptScreenBody(
  amount: String,
  promptText: String,
  cardMethodsAvailableFlow: Flow<Boolean>,
  additionalPaymentMethods: List<InternalAlternatePaymentMethod>,
  paymentPromptBodyStyles: PaymentPromptStylesheet.PaymentPromptBodyStyles,
  payAnotherWayButtonStyles: PaymentPromptStylesheet.PayAnotherWayButtonStyles
) {
  // Collected inside the body and starting at false, so the connect hardware style is used until
  // the flow emits true.
  val cardMethodsAvailable by cardMethodsAvailableFlow.collectAsState(initial = false)
  Column(
    modifier = Modifier.padding(paymentPromptBodyStyles.paymentPromptBodyPadding.toComposeDp()),
    verticalArrangement = Arrangement.spacedBy(
      paymentPromptBodyStyles.paymentPromptBodyVerticalSpacing.toComposeDp()
    ),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    MarketLabel(
      text = amount,
      style = paymentPromptBodyStyles.amountTextStyle
    )
    // The text comes from the caller, and only the style changes here. For example, flowOf(true)
    // in the first preview gives cardPromptTextStyle, while flowOf(false) in the second gives
    // connectHardwarePromptTextStyle.
    MarketLabel(
      text = promptText,
      style =
      if (cardMethodsAvailable) paymentPromptBodyStyles.cardPromptTextStyle
      else paymentPromptBodyStyles.connectHardwarePromptTextStyle
    )
    // An empty list hides the button entirely. Any non-empty list shows it, whatever kinds of
    // methods the list holds.
    if (additionalPaymentMethods.isNotEmpty()) {
      PayAnotherWayButton(additionalPaymentMethods, payAnotherWayButtonStyles)
    }
  }
}

/**
 * The width is capped at the generic maxButtonWidth, and the button's own padding is applied
 * inside that cap because padding comes after widthIn.
 */
@Composable internal fun PayAnotherWayButton(
  additionalPaymentMethods: List<InternalAlternatePaymentMethod>,
  payAnotherWayButtonStyles: PaymentPromptStylesheet.PayAnotherWayButtonStyles,
  genericStyleSheet: GenericStyleSheet = LocalContext.current.stylesheet<GenericStyleSheet>()
) {
  // On click, methods in the list that are not manual entry methods are skipped, and with no
  // manual entry method present the click does nothing.
  MarketButton(
    text = stringResource(R.string.mpsdk_pay_another_way),
    modifier = Modifier
        .widthIn(max = genericStyleSheet.maxButtonWidth.toComposeDp())
        .padding(payAnotherWayButtonStyles.payAnotherWayButtonPadding.toComposeDp()),
    style = payAnotherWayButtonStyles.payAnotherWayButtonStyle,
    onClick = {
      // Starts the first manual entry method offered, if any.
      additionalPaymentMethods
        .filterIsInstance<InternalAlternatePaymentMethod.ManualEntryMethod>()
        .firstOrNull()
        ?.trigger
        ?.invoke()
    }
  )
}

/**
 * Shows the card-ready state: card methods are available and the list is empty, so the pay another
 * way button is hidden.
 */
@Preview @Composable
internal fun PaymentPromptScreenSwipeDipOrTapPreview() {
  PreviewMarketThemes(standardMarketTheme, genericMarketTheme, paymentPromptMarketTheme) {
    PaymentPromptScreen(
      amount = "$1.00",
      promptText = "Swipe, tap, or dip",
      cardMethodsAvailableFlow = flowOf(true),
      onCancel = {},
      additionalPaymentMethods = emptyList()
    )
  }
}

/**
 * Shows the state without card methods, where the prompt uses the connect hardware text style.
 */
@Preview @Composable
internal fun PaymentPromptScreenConnectHardwarePreview() {
  PreviewMarketThemes(standardMarketTheme, genericMarketTheme, paymentPromptMarketTheme) {
    PaymentPromptScreen(
      amount = "$1.00",
      promptText = "Connect hardware to swipe, tap or dip",
      cardMethodsAvailableFlow = flowOf(false),
      onCancel = {},
      additionalPaymentMethods = emptyList()
    )
  }
}

/**
 * Passes the same values as the first preview, with card methods available and no alternate
 * methods, so the button stays hidden.
 */
@Preview @Composable
internal fun PaymentPromptScreenNoManualEntrySwipeOnlyPreview() {
  PreviewMarketThemes(standardMarketTheme, genericMarketTheme, paymentPromptMarketTheme) {
    PaymentPromptScreen(
      amount = "$1.00",
      promptText = "Swipe, tap, or dip",
      cardMethodsAvailableFlow = flowOf(true),
      onCancel = {},
      additionalPaymentMethods = emptyList()
    )
  }
}
