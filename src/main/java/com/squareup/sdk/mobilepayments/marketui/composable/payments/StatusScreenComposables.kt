/*
 * Holds composable lambdas as values: two adapt a status screen model and a ViewEnvironment into
 * the GenericStatusScreen or EmoneyStatusScreen composable, and four build fixed
 * GenericStatusScreen models from FixedText and render them through GenericStatusScreenContent.
 * The four samples differ only in title, subtitle, glyph, cancel action and input method, and all
 * share the same amount, breakdown and empty alternateMethods list. The lambdas keep no state and
 * need no order of calls, so each can be invoked on its own.
 */
package com.squareup.sdk.mobilepayments.marketui.composable.payments

import androidx.compose.runtime.Composable
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.ui.model.resources.FixedText
import com.squareup.workflow1.ui.ViewEnvironment

/**
 * Shared composable lambdas for the status screens and their sample states.
 */
object StatusScreenComposables {

  /**
   * Typing the lambda with the concrete GenericStatusScreen subtype lets it be stored and passed
   * as a value wherever a renderer for that one screen type is expected, and the call inside only
   * forwards both arguments unchanged.
   */
  internal val genericStatusScreen: @Composable (MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen, ViewEnvironment) -> Unit =
    @Composable { statusScreen: MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen, viewEnvironment: ViewEnvironment ->
      GenericStatusScreen(statusScreen, viewEnvironment)
    }

  /**
   * Same forwarding shape as genericStatusScreen, but for the e-money status screen.
   */
  internal val emoneyStatusScreen: @Composable (MobilePaymentsSdkScreen.StatusScreen.EmoneyStatusScreen, ViewEnvironment) -> Unit =
    @Composable { statusScreen: MobilePaymentsSdkScreen.StatusScreen.EmoneyStatusScreen, viewEnvironment: ViewEnvironment ->
      EmoneyStatusScreen(statusScreen, viewEnvironment)
    }

  /**
   * cancel is null, so this in-progress state carries no cancel action. The amount is a
   * preformatted string, and alternateMethods is empty, so no other payment methods are offered.
   */
  internal val authorizingPreview: @Composable () -> Unit = @Composable {
    // Only the model is passed here, with no ViewEnvironment, unlike the forwarding lambdas above.
    GenericStatusScreenContent(
      statusScreen =
        MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen(
          title = FixedText("Authorizing"),
          subtitle = FixedText("Visa 2492"),
          cancel = null,
          glyph = MobilePaymentsSdkScreen.StatusScreen.Glyph.LOADING,
          amount = "$24.00",
          breakdown = FixedText("BREAKDOWN"),
          alternateMethods = listOf(),
          inputMethod = InputMethod.CHIP,
        ),
    )
  }

  /**
   * This finished state matches the authorizing sample except for its title and the APPROVED
   * glyph, and it also leaves cancel null.
   */
  internal val approvedPreview: @Composable () -> Unit = @Composable {
    // The amount stays the same preformatted string as in the other samples, so only the status
    // and glyph change between them.
    GenericStatusScreenContent(
      statusScreen =
        MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen(
          title = FixedText("Approved"),
          subtitle = FixedText("Visa 2492"),
          cancel = null,
          glyph = MobilePaymentsSdkScreen.StatusScreen.Glyph.APPROVED,
          amount = "$24.00",
          breakdown = FixedText("BREAKDOWN"),
          alternateMethods = listOf(),
          inputMethod = InputMethod.CHIP,
        ),
    )
  }

  /**
   * The Cancel action's onCancel is an empty lambda, so clicking it in this sample does nothing.
   */
  internal val paymentFailedPreview: @Composable () -> Unit = @Composable {
    GenericStatusScreenContent(
      statusScreen =
        MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen(
          title = FixedText("Payment failed"),
          subtitle = FixedText("This device is offline. Make sure this device is connected to the internet and try again."),
          cancel =
            MobilePaymentsSdkScreen.Cancel(
              cancelLabel = FixedText("Cancel payment"),
              onCancel = {},
            ),
          glyph = MobilePaymentsSdkScreen.StatusScreen.Glyph.ERROR,
          amount = "$24.00",
          breakdown = FixedText("BREAKDOWN"),
          alternateMethods = listOf(),
          inputMethod = InputMethod.CHIP,
        ),
    )
  }

  /**
   * This sample uses InputMethod.SWIPE with the SWIPE_CARD_SWIPING glyph, while the other three
   * samples use CHIP.
   */
  internal val swipeAgainPreview: @Composable () -> Unit = @Composable {
    // The Cancel action here also has an empty onCancel lambda, as in the payment failed sample,
    // so clicking it has no effect.
    GenericStatusScreenContent(
      statusScreen =
        MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen(
          title = FixedText("Try again"),
          subtitle = FixedText("Swipe straight through"),
          cancel =
            MobilePaymentsSdkScreen.Cancel(
              cancelLabel = FixedText("Cancel payment"),
              onCancel = {},
            ),
          glyph = MobilePaymentsSdkScreen.StatusScreen.Glyph.SWIPE_CARD_SWIPING,
          amount = "$24.00",
          breakdown = FixedText("BREAKDOWN"),
          alternateMethods = listOf(),
          inputMethod = InputMethod.SWIPE,
        ),
    )
  }
}
