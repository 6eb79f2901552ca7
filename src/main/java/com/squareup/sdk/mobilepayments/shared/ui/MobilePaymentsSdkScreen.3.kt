package com.squareup.sdk.mobilepayments.shared.ui

import com.squareup.protos.common.Money
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.ui.model.resources.TextModel
import com.squareup.workflow1.ui.Screen

sealed class MobilePaymentsSdkScreen : Screen {

  /**
   * Abstract rather than sealed, so a `when` over status screens needs an else branch.
   */
  abstract class StatusScreen : MobilePaymentsSdkScreen() {
    /**
     * A glyph that is shown on the status screen.
     */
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
     * Retry, cancel and glyph default to null; only title and subtitle are required.
     */
    data class GenericStatusScreen(
      val title: TextModel<CharSequence>,
      val subtitle: TextModel<CharSequence>,
      val retry: Retry? = null,
      val cancel: Cancel? = null,
      val glyph: Glyph? = null
    ) : StatusScreen() {

      sealed class BuyerScreenInfo {

        data class StatusBuyerScreenInfo(
          val title: TextModel<CharSequence>,
          val subtitle: TextModel<CharSequence>
        ) : BuyerScreenInfo()

        data class RetryableBuyerScreenInfo(
          val title: TextModel<CharSequence>,
          val subtitle: TextModel<CharSequence>,
          val retryButton: ActionButton.TextButton
        ) : BuyerScreenInfo()

        /**
         * Carries no data, so one shared instance serves every use.
         */
        data object GenericBuyerScreenInfo : BuyerScreenInfo()

        /**
         * onCancel is a function value, and data class equality compares it by reference, so two
         * infos with equal amounts but different lambda instances are not equal.
         */
        data class GiftCardPartialAuthBuyerScreenInfo(
          val tenderedAmount: Money,
          val amountDue: Money,
          val onCancel: () -> Unit
        ) : BuyerScreenInfo()
      }

      sealed class ActionModal {

        /**
         * The primary action is typed as TextButton, so a modal always has one; the secondary
         * defaults to NoButton and is optional.
         */
        data class HasModal(
          val title: TextModel<CharSequence>,
          val bodyText: TextModel<CharSequence>,
          val primaryActionOption: ActionButton.TextButton,
          val secondaryActionOption: ActionButton = ActionButton.NoButton
        ) : ActionModal()

        data object NoModal : ActionModal()
      }
    }

    /**
     * @param amount The amount being charged.
     * @param breakdown The breakdown of how this transaction might be charged.
     * @property inputMethod The input method the buyer is using to pay with, or null.
     * @property alternateMethods Contains the alternate payment options to render on the screen.
     * @property overridePaymentInfoTitle Whether the screen overrides the payment info title.
     */
    data class EmoneyStatusScreen(
      val sellerScreenInfo: SellerScreenInfo,
      val buyerScreenInfo: BuyerScreenInfo,
      val brand: com.squareup.sdk.mobilepayments.payment.Card.Brand?,
      val title: TextModel<CharSequence>,
      val subtitle: TextModel<CharSequence>,
      val retry: Retry?,
      val cancel: Cancel?,
      val glyph: Glyph,
      val amount: String,
      val breakdown: TextModel<CharSequence>,
      val alternateMethods: List<InternalAlternatePaymentMethod>,
      val inputMethod: InputMethod?,
      val overridePaymentInfoTitle: Boolean
    ) : StatusScreen()
  }

}
