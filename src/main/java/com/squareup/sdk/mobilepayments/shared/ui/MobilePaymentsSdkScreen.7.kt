package com.squareup.sdk.mobilepayments.shared.ui

import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.ui.model.resources.TextModel
import com.squareup.workflow1.ui.Screen

/**
 * Sealed, so a when over screen types can be exhaustive without an else branch.
 */
sealed class MobilePaymentsSdkScreen : Screen {

  sealed class StatusScreen : MobilePaymentsSdkScreen() {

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

    data class EmoneyStatusScreen(
      val sellerScreenInfo: SellerScreenInfo,
      val buyerScreenInfo: BuyerScreenInfo,
      val cardBrand: Card.Brand,
      val emoneyMessage: TextModel<CharSequence>,
    ) : StatusScreen() {
      sealed class BuyerScreenInfo {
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

  /**
   * Provided to any implementation of [MobilePaymentsSdkUiScreenContainer] by the SDK alongside
   * the other UI workflow screen layers. Represents the second screen to display in the payment
   * collection workflow.
   *
   * @param [expectedAmount] The payment amount to be charged.
   * @param [paymentAttemptWaitTimeRemaining] The amount of time remaining before the payment
   *   attempt times out.
   * @param [paymentSourceOptions] A list of payment sources for the buyer to choose from. For
   *   example: manual entry or tap to pay.
   * @param [tryAgainEvent] Represents the optional button that allows the seller to try again.
   * @param [cancelEvent] Represents the button that allows the seller to cancel the transaction.
   */
  data class CollectPaymentInfoScreen(
    val expectedAmount: AmountModel,
    val paymentAttemptWaitTimeRemaining: Duration = ZERO,
    val paymentSourceOptions: List<PaymentSourceOption> = listOf(),
    val tryAgainEvent: Click? = null,
    val cancelEvent: Click? = null,
  ) : MobilePaymentsSdkScreen() {

    /**
     * As with ActionButton.TextButton, onClick takes part in equals and hashCode, so options are
     * equal only if they share the same lambda instance.
     */
    data class PaymentSourceOption(
      val title: TextModel<CharSequence>,
      val imageModel: Int,
      val imageModelActiveColor: Int,
      val imageModelInactiveColor: Int,
      val iconWidth: Pixels,
      val iconHeight: Pixels,
      val onClick: () -> Unit,
    )
  }

  /**
   * Plain class rather than data class, so equality is by identity and two instances are never
   * equal.
   */
  class FirstScreen : MobilePaymentsSdkScreen()

  /**
   * Dummy screen to host the CardReaderListDialog, designed to be shown over top of
   * the first screen of the wheel loading spinner.
   */
  class BlockerScreen : MobilePaymentsSdkScreen()
}
