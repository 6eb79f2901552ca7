package com.squareup.sdk.mobilepayments.shared.ui

import android.graphics.Bitmap
import com.squareup.pinpad.dialog.PinPadDialogScreen
import com.squareup.protos.common.Money
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod
import com.squareup.sdk.mobilepayments.payment.Card.Brand
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.ui.model.resources.TextModel
import com.squareup.workflow1.ui.Screen
import java.util.Locale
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
    val onResult: (shadow.com.squareup.Card, Boolean) -> Unit,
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

  /**
   * alternateMethods defaults to an empty list.
   */
  data class ScanQrScreen(
    val title: TextModel<CharSequence>,
    val image: Bitmap,
    val amount: String,
    val breakdown: TextModel<CharSequence>,
    val expiresAt: Long,
    val countDownTimer: TextModel<CharSequence>,
    override val cancel: Cancel,
    override val alternateMethods: List<InternalAlternatePaymentMethod> = emptyList()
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
    abstract val amount: String?
    abstract val breakdown: TextModel<CharSequence>?
    // Null is the GenericStatusScreen default, used when no card input method is given.
    abstract val inputMethod: InputMethod?
    abstract val overridePaymentInfoTitle: Boolean

    // Keeps the label and its action together, like Cancel.
    data class Retry(
      val retryLabel: TextModel<CharSequence>,
      val onRetry: () -> Unit
    )

    /**
     * This enum specifies the glyph to display on the screen
     */
    enum class Glyph {
      /**
       * The glyph to display on the screen is an error
       */
      ERROR,

      /**
       * This is the glyph to use for showing a screen that is requesting a chip card.
       */
      CHIP_CARD,

      /**
       * The glyph to display on the screen is an approved
       */
      APPROVED,

      /**
       * The glyph to display on the screen is a loading screen
       */
      LOADING,

      /**
       * This is the glyph to use for showing a screen that is requesting a card swipe.
       */
      SWIPE_CARD,

      /**
       * This is the glyph to use for showing a card being swiped.
       */
      SWIPE_CARD_SWIPING,

      /**
       * Use this glyph when asking to tap a contactless card.
       */
      TAP_CARD
    }

    sealed class ActionButton {
      /**
       * Equality includes onClick, which lambdas compare by reference, so equal text with a
       * different handler gives an unequal button.
       */
      data class TextButton(
        val text: TextModel<CharSequence>,
        val onClick: () -> Unit
      ) : ActionButton()

      data object NoButton : ActionButton()
    }

    sealed class ExitButton {
      /**
       * Unlike the action button this carries no click handler, and its text defaults to
       * TextModel.empty.
       */
      data class TextButton(
        val text: TextModel<CharSequence> = TextModel.empty
      ) : ExitButton()

      data object BackButton : ExitButton()
      data object NoButton : ExitButton()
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
    ) : StatusScreen() {
      /**
       * Sealed, so an exhaustive when over seller info must handle each variant added here.
       */
      sealed class SellerScreenInfo {
        data object GenericSellerScreenInfo : SellerScreenInfo()

        /**
         * Because the defaulted sellerBodyText comes before required parameters, callers
         * can only omit it by passing the remaining arguments by name. The primary button
         * must be a TextButton, while the secondary may be any ActionButton.
         */
        data class RetryableSellerScreenInfo(
          val sellerBodyText: TextModel<CharSequence> = TextModel.empty,
          val primaryButtonOption: ActionButton.TextButton,
          val secondaryButtonOption: ActionButton,
          val modal: ActionModal
        ) : SellerScreenInfo()

        data class StatusSellerScreenInfo(
          val sellerBodyText: TextModel<CharSequence>,
          val statusText: TextModel<CharSequence>,
          val actionButton: ActionButton
        ) : SellerScreenInfo()

        /**
         * Equality of this data class compares the lambda by reference, so two instances
         * built with separately created lambdas are never equal, even with the same label.
         */
        data class GiftCardPartialAuthSellerScreenInfo(
          val chargeAndContinue: () -> Unit,
          val chargeAndContinueLabel: TextModel<CharSequence>
        ) : SellerScreenInfo()
      }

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
     * Overrides amount and breakdown as non-null, so an e-money status screen always carries both.
     * Retry and cancel default to null, and inputMethod defaults to EMONEY unless a caller passes
     * another value.
     */
    data class EmoneyStatusScreen(
      val sellerScreenInfo: SellerScreenInfo,
      val buyerScreenInfo: BuyerScreenInfo,
      val brand: Brand?,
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
    ) : StatusScreen() {
      // Seller-facing content of the e-money status screen.
      sealed class SellerScreenInfo {
        /**
         * Has the same fields as FatalSellerScreenInfo, so the two differ only by type; matching
         * must test the class, not the texts.
         */
        data class RetryableSellerScreenInfo(
          val sellerBodyText: TextModel<CharSequence> = TextModel.empty,
          val sellerButtonText: TextModel<CharSequence> = TextModel.empty
        ) : SellerScreenInfo()

        data class FatalSellerScreenInfo(
          val sellerBodyText: TextModel<CharSequence> = TextModel.empty,
          val sellerButtonText: TextModel<CharSequence> = TextModel.empty
        ) : SellerScreenInfo()

        /**
         * Unlike the retryable and fatal variants, it has no body text; the exit button and dialog
         * are absent unless passed.
         */
        data class UnknownSellerScreenInfo(
          val exitButton: ExitButton = ExitButton.NoButton,
          val sellerDialogInfo: SellerDialogInfo? = null,
          val sellerButtonText: TextModel<CharSequence> = TextModel.empty
        ) : SellerScreenInfo()

        /**
         * Not a SellerScreenInfo subtype, so it never appears as a screen variant; only
         * UnknownSellerScreenInfo holds one, with null meaning none.
         */
        data class SellerDialogInfo(
          val dialogTitle: TextModel<CharSequence> = TextModel.empty,
          val dialogBody: TextModel<CharSequence> = TextModel.empty,
          val dialogButtonText: TextModel<CharSequence> = TextModel.empty
        )

        data class GlyphSellerScreenInfo(
          val exitButton: ExitButton = ExitButton.NoButton,
          val sellerScreenTitle: TextModel<CharSequence> = TextModel.empty
        ) : SellerScreenInfo()
      }

      /**
       * Sealed, so a `when` over the three variants can be exhaustive without an else
       * branch.
       */
      sealed class BuyerScreenInfo {

        data class GlyphBuyerScreenInfo(
          val buyerHeaderTitle: TextModel<CharSequence> = TextModel.empty,
          val buyerHeaderSubtitle: TextModel<CharSequence> = TextModel.empty
        ) : BuyerScreenInfo()

        /**
         * Every field has a default, so callers set only what they show; no exit button
         * unless one is given.
         */
        data class CtaBuyerScreenInfo(
          val exitButton: ExitButton = ExitButton.NoButton,
          val buyerTitle: TextModel<CharSequence> = TextModel.empty,
          val buyerSubtitle: TextModel<CharSequence> = TextModel.empty,
          val buyerCallToActionTitle: TextModel<CharSequence> = TextModel.empty,
          val buyerCallToActionSubtitle: TextModel<CharSequence> = TextModel.empty
        ) : BuyerScreenInfo()

        data class RetryableBuyerScreenInfo(
          val buyerHeaderTitle: TextModel<CharSequence> = TextModel.empty,
          val buyerHeaderSubtitle: TextModel<CharSequence> = TextModel.empty,
          val buyerTitle: TextModel<CharSequence> = TextModel.empty,
          val buyerSubtitle: TextModel<CharSequence> = TextModel.empty,
          val buyerButtonText: TextModel<CharSequence> = TextModel.empty
        ) : BuyerScreenInfo()

        data class UnknownBuyerScreenInfo(
          val buyerHeaderTitle: TextModel<CharSequence> = TextModel.empty,
          val buyerHeaderSubtitle: TextModel<CharSequence> = TextModel.empty,
          val buyerTitle: TextModel<CharSequence> = TextModel.empty,
          val buyerSubtitle: TextModel<CharSequence> = TextModel.empty,
        ) : BuyerScreenInfo()

        /**
         * Unlike the unknown variant, this has button text but no header subtitle; every field
         * defaults to TextModel.empty.
         */
        data class FatalBuyerScreenInfo(
          val buyerHeaderTitle: TextModel<CharSequence> = TextModel.empty,
          val buyerTitle: TextModel<CharSequence> = TextModel.empty,
          val buyerSubtitle: TextModel<CharSequence> = TextModel.empty,
          val buyerButtonText: TextModel<CharSequence> = TextModel.empty,
        ) : BuyerScreenInfo()
      }
    }
  }
}
