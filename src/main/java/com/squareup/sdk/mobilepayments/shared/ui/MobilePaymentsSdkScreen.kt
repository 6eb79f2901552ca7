package com.squareup.sdk.mobilepayments.shared.ui

import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.ui.model.resources.TextModel
import com.squareup.workflow1.ui.Screen
import kotlinx.coroutines.flow.Flow

/**
 * Sealed, so a when over these screens must handle every subtype declared here, and adding a
 * subtype breaks any such when that has no else branch.
 */
internal sealed class MobilePaymentsSdkScreen : Screen {
  /**
   * Nullable so status screens can leave cancelling out; PaymentPromptScreen narrows it to
   * non-null, so a payment prompt always carries a cancel option.
   */
  abstract val cancel: Cancel?
  abstract val alternateMethods: List<InternalAlternatePaymentMethod>

  /**
   * Keeps the label and its action together, so a cancel label cannot be supplied without a
   * handler.
   */
  data class Cancel(
    val cancelLabel: TextModel<CharSequence>,
    val onCancel: () -> Unit
  )

  /**
   * The screen responsible for prompting the buyer for payment.
   *
   * @property amount The string representation of the amount that will be charged.
   * @property promptText The dynamic prompt that instructs the buyer to perform a given action
   * for the payment to be completed.
   * @property cardMethodsAvailable Whether card payment methods are available.
   * @property onRestartNfc Callback that restarts NFC.
   */
  data class PaymentPromptScreen(
    val amount: String,
    val promptText: Flow<TextModel<CharSequence>>,
    val cardMethodsAvailable: Flow<Boolean>,
    val onRestartNfc: () -> Unit,
    override val cancel: Cancel,
    override val alternateMethods: List<InternalAlternatePaymentMethod>
  ) : MobilePaymentsSdkScreen()

  /**
   * A status screen that shows the state or result of a transaction.
   */
  sealed class StatusScreen : MobilePaymentsSdkScreen() {
    abstract val title: TextModel<CharSequence>
    abstract val subtitle: TextModel<CharSequence>
    // Null means no retry is offered, which is the GenericStatusScreen default.
    abstract val retry: Retry?
    abstract val glyph: Glyph
    abstract val amount: String
    abstract val breakdown: TextModel<CharSequence>
    // Null is the GenericStatusScreen default, used when no card input method is given.
    abstract val inputMethod: InputMethod?
    abstract val overridePaymentInfoTitle: Boolean

    // Keeps the label and its action together, like Cancel.
    data class Retry(
      val retryLabel: TextModel<CharSequence>,
      val onRetry: () -> Unit
    )

    // Adding a value requires every exhaustive when over Glyph to handle it.
    enum class Glyph {
      ERROR, CHIP_CARD, APPROVED, LOADING, SWIPE_CARD, SWIPE_CARD_SWIPING, TAP_CARD
    }

    /**
     * A generic status screen.
     *
     * @property title The title text shown to the buyer, indicating the current state of the
     * transaction flow.
     * @property subtitle The subtitle text shown to the buyer with additional relevant information.
     * @property retry Optional detail that allows the buyer to retry the payment.
     * @property cancel Optional detail that allows the buyer to cancel the payment.
     * @property glyph The image indicator that matches the purpose of the title text.
     * @property alternateMethods Additional methods of payment offered to the buyer.
     * @property amount The string representation of the amount that was charged.
     * @property breakdown The breakdown of the payment.
     * @property inputMethod The input method used by the buyer to perform a card payment.
     * @property overridePaymentInfoTitle Whether the buyer prompt is showing a transaction result.
     * @property sellerScreenInfo the status of the transaction that the seller screen should show.
     * @property buyerScreenInfo the status of the transaction that the buyer screen should show.
     */
    data class GenericStatusScreen(
      override val title: TextModel<CharSequence>,
      override val subtitle: TextModel<CharSequence>,
      override val retry: Retry? = null,
      override val cancel: Cancel? = null,
      override val glyph: Glyph,
      override val amount: String,
      override val breakdown: TextModel<CharSequence>,
      override val alternateMethods: List<InternalAlternatePaymentMethod>,
      override val inputMethod: InputMethod? = null,
      override val overridePaymentInfoTitle: Boolean = false,
      val sellerScreenInfo: SellerScreenInfo = SellerScreenInfo.GenericSellerScreenInfo,
      val buyerScreenInfo: BuyerScreenInfo = BuyerScreenInfo.GenericBuyerScreenInfo
    ) : StatusScreen()
  }
}
