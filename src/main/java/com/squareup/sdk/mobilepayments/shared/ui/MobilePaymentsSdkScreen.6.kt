package com.squareup.sdk.mobilepayments.shared.ui

import com.squareup.ui.model.resources.TextModel
import com.squareup.workflow1.ui.Screen

internal sealed class MobilePaymentsSdkScreen : Screen {

    internal sealed class StatusScreen : MobilePaymentsSdkScreen() {
        // emoney status screens
        internal class EmoneyStatusScreen : StatusScreen() {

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
            }
        }
    }
}
