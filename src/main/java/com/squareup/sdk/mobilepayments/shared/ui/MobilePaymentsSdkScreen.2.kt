package com.squareup.sdk.mobilepayments.shared.ui

import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.ui.model.resources.TextModel
import com.squareup.workflow1.ui.Screen

sealed class MobilePaymentsSdkScreen : Screen {

    /**
     * Represents a state in which a payment is being processed, has succeeded, failed, or was
     * otherwise canceled.
     */
    sealed class StatusScreen : MobilePaymentsSdkScreen() {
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

        /**
         * Data class equality and copy cover every field, so changing any single field yields a
         * screen that is not equal to the previous one.
         */
        data class GenericStatusScreen(
            val title: TextModel<CharSequence>,
            val subtitle: TextModel<CharSequence>,
            val retry: Retry?,
            val cancel: Cancel?,
            val glyph: Glyph,
            val amount: String,
            val breakdown: TextModel<CharSequence>,
            val alternateMethods: List<InternalAlternatePaymentMethod>,
            val inputMethod: InputMethod?,
            val overridePaymentInfoTitle: Boolean,
            val sellerScreenInfo: SellerScreenInfo,
            val buyerScreenInfo: BuyerScreenInfo,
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

        }

    }
}
