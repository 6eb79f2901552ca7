package com.squareup.sdk.mobilepayments.shared.ui

import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.ui.model.resources.TextModel
import com.squareup.workflow1.ui.Screen

sealed class MobilePaymentsSdkScreen : Screen {

  /**
   * Sealed, so an exhaustive when over status screens must handle every subclass.
   */
  sealed class StatusScreen : MobilePaymentsSdkScreen() {
    abstract val glyph: Glyph
    abstract val title: TextModel<CharSequence>
    abstract val subtitle: TextModel<CharSequence>
    /**
     * Null offers no retry.
     */
    abstract val retry: Retry?
    abstract val cancel: Cancel?
    abstract val amount: String?
    abstract val breakdown: TextModel<CharSequence>?
    abstract val alternateMethods: List<InternalAlternatePaymentMethod>
    abstract val inputMethod: InputMethod?
    abstract val overridePaymentInfoTitle: Boolean

    enum class Glyph {
      ERROR,
      CHIP_CARD,
      APPROVED,
      LOADING,
      SWIPE_CARD,
      SWIPE_CARD_SWIPING,
      TAP_CARD
    }

    /**
     * Overrides amount and breakdown as non-null, so an e-money status screen always carries both.
     * Retry and cancel default to null, and inputMethod defaults to EMONEY unless a caller passes
     * another value.
     */
    data class EmoneyStatusScreen(
      val sellerScreenInfo: SellerScreenInfo,
      val buyerScreenInfo: BuyerScreenInfo,
      val brand: Card.Brand?,
      override val title: TextModel<CharSequence>,
      override val subtitle: TextModel<CharSequence>,
      override val retry: Retry? = null,
      override val cancel: Cancel? = null,
      override val glyph: Glyph,
      override val amount: String,
      override val breakdown: TextModel<CharSequence>,
      override val alternateMethods: List<InternalAlternatePaymentMethod> = emptyList(),
      override val inputMethod: InputMethod? = InputMethod.EMONEY,
      override val overridePaymentInfoTitle: Boolean = false
    ) : StatusScreen()
  }

}
