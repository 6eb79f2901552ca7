package com.squareup.sdk.mobilepayments.marketui.composable.payments

import androidx.compose.runtime.Composable
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.ui.model.resources.FixedText
import com.squareup.workflow1.ui.ViewEnvironment

/**
 * Shared composable lambdas for the status screens and their sample states.
 */
object `ComposableSingletons$StatusScreenKt` {

  /**
   * Held in an object val so one lambda instance is shared by every caller instead of being built
   * per call. It passes the screen and its ViewEnvironment on to GenericStatusScreen unchanged.
   */
  internal val lambda_1: @Composable (MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen, ViewEnvironment) -> Unit =
    @Composable { statusScreen: MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen, viewEnvironment: ViewEnvironment ->
      GenericStatusScreen(statusScreen, viewEnvironment)
    }

  /**
   * Same forwarding shape as lambda_1, but for the e-money status screen.
   */
  internal val lambda_2: @Composable (MobilePaymentsSdkScreen.StatusScreen.EmoneyStatusScreen, ViewEnvironment) -> Unit =
    @Composable { statusScreen: MobilePaymentsSdkScreen.StatusScreen.EmoneyStatusScreen, viewEnvironment: ViewEnvironment ->
      EmoneyStatusScreen(statusScreen, viewEnvironment)
    }

  /**
   * onBottomCtaClicked is null, so this in-progress state carries no bottom action. The total is a
   * preformatted string, and itemDetails is empty, so there are no line items.
   */
  internal val lambda_3: @Composable () -> Unit = @Composable {
    GenericStatusScreenContent(
      statusScreen =
        MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen(
          primaryText = FixedText("Authorizing"),
          secondaryText = FixedText("Visa 2492"),
          onBottomCtaClicked = null,
          glyph = MobilePaymentsSdkScreen.StatusScreen.Glyph.LOADING,
          cartTotalDueText = "$24.00",
          itemDetailsText = FixedText("BREAKDOWN"),
          itemDetails = listOf(),
          cardReaderInputMethod = InputMethod.CHIP,
        ),
    )
  }

  /**
   * Card, total and input method match the authorizing sample; only the text and glyph differ.
   */
  internal val lambda_4: @Composable () -> Unit = @Composable {
    GenericStatusScreenContent(
      statusScreen =
        MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen(
          primaryText = FixedText("Approved"),
          secondaryText = FixedText("Visa 2492"),
          onBottomCtaClicked = null,
          glyph = MobilePaymentsSdkScreen.StatusScreen.Glyph.APPROVED,
          cartTotalDueText = "$24.00",
          itemDetailsText = FixedText("BREAKDOWN"),
          itemDetails = listOf(),
          cardReaderInputMethod = InputMethod.CHIP,
        ),
    )
  }

  /**
   * The Cancel action's onEvent is an empty lambda, so clicking it in this sample does nothing.
   */
  internal val lambda_5: @Composable () -> Unit = @Composable {
    GenericStatusScreenContent(
      statusScreen =
        MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen(
          primaryText = FixedText("Payment failed"),
          secondaryText = FixedText("This device is offline. Make sure this device is connected to the internet and try again."),
          onBottomCtaClicked =
            MobilePaymentsSdkScreen.Cancel(
              text = FixedText("Cancel payment"),
              onEvent = {},
            ),
          glyph = MobilePaymentsSdkScreen.StatusScreen.Glyph.ERROR,
          cartTotalDueText = "$24.00",
          itemDetailsText = FixedText("BREAKDOWN"),
          itemDetails = listOf(),
          cardReaderInputMethod = InputMethod.CHIP,
        ),
    )
  }

  /**
   * Uses the SWIPE input method, unlike the CHIP samples, so the input method matches the
   * SWIPE_CARD_SWIPING glyph.
   */
  internal val lambda_6: @Composable () -> Unit = @Composable {
    GenericStatusScreenContent(
      statusScreen =
        MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen(
          primaryText = FixedText("Try again"),
          secondaryText = FixedText("Swipe straight through"),
          onBottomCtaClicked =
            MobilePaymentsSdkScreen.Cancel(
              text = FixedText("Cancel payment"),
              onEvent = {},
            ),
          glyph = MobilePaymentsSdkScreen.StatusScreen.Glyph.SWIPE_CARD_SWIPING,
          cartTotalDueText = "$24.00",
          itemDetailsText = FixedText("BREAKDOWN"),
          itemDetails = listOf(),
          cardReaderInputMethod = InputMethod.SWIPE,
        ),
    )
  }
}
