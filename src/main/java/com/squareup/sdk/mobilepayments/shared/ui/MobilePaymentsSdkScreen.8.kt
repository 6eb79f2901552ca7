package com.squareup.sdk.mobilepayments.shared.ui

import com.squareup.pinpad.dialog.PinPadDialogScreen
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod
import com.squareup.ui.model.resources.TextModel
import com.squareup.workflow1.ui.Screen
import java.util.Locale
import shadow.com.squareup.Card

// Screen types that carry the state for PIN entry, option selection, the tap-to-pay
// animation and manual card entry.
sealed class MobilePaymentsSdkScreen : Screen {
  /**
   * Every subtype must supply a Cancel, so a host can offer cancellation from any state without
   * checking which screen it holds.
   */
  abstract val cancel: Cancel

  /**
   * Lambdas compare by reference, so two otherwise equal instances built with fresh callbacks are
   * not equal under the generated equals.
   */
  data class SelectionScreen(
    val title: TextModel<CharSequence>,
    val options: List<TextModel<CharSequence>>,
    val onSelected: (Int) -> Unit,
    override val cancel: Cancel,
    override val alternateMethods: List<InternalAlternatePaymentMethod>
  ) : MobilePaymentsSdkScreen()

  data class PinEntryScreen(
    val pinDialogScreen: PinPadDialogScreen,
    override val cancel: Cancel,
    override val alternateMethods: List<InternalAlternatePaymentMethod>
  ) : MobilePaymentsSdkScreen()

  /**
   * The amount arrives as a String and is not parsed here.
   */
  data class ManualEntryScreen(
    val onResult: (Card, Boolean) -> Unit,
    val amount: String,
    val breakdown: TextModel<CharSequence>,
    val locale: Locale,
    override val cancel: Cancel,
    override val alternateMethods: List<InternalAlternatePaymentMethod>
  ) : MobilePaymentsSdkScreen()

  data class TapToPayAnimatingScreen(
    val onAnimationComplete: () -> Unit,
    override val cancel: Cancel,
    override val alternateMethods: List<InternalAlternatePaymentMethod>
  ) : MobilePaymentsSdkScreen()
}
