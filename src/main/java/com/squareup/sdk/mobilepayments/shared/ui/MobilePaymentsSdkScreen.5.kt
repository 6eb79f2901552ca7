package com.squareup.sdk.mobilepayments.shared.ui

import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.ui.model.resources.TextModel
import com.squareup.workflow1.ui.Screen

sealed class MobilePaymentsSdkScreen : Screen {

  sealed class StatusScreen : MobilePaymentsSdkScreen() {
    data class EmoneyStatusScreen(
      val sellerScreenInfo: SellerScreenInfo,
      val buyerScreenInfo: BuyerScreenInfo,
      val cardBrand: Card.Brand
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
    }

  }

}
