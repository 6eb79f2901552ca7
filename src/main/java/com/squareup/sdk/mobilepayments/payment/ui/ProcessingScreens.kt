/*
 * Turns each processing reason reported by the payment engine into a status screen model for the
 * time while a payment is in progress. A single extension function switches over the reason. Card,
 * payment, EBT-key and QR reasons become generic status screens. The four e-money reasons become
 * e-money status screens, which carry separate seller and buyer content. Buyer-facing text is
 * localized with buyerLocale, while the seller titles on the e-money screens use sellerLocale.
 * Every branch shows the loading glyph, and only the two QR reasons can carry a cancel action.
 */
package com.squareup.sdk.mobilepayments.payment.ui

import com.squareup.giftcard.GiftCards
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason.Authorizing
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason.FetchingEbtKey
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason.LoadingQrCode
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason.ProcessingCard
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason.ProcessingEmoney
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason.ProcessingPayment
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason.ProcessingQrCodePayment
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Processing.ProcessingReason.ReadingCard
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.EmoneyStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Glyph
import com.squareup.settings.server.Features
import com.squareup.text.LocaleTextModel
import com.squareup.ui.model.resources.FixedText
import com.squareup.ui.model.resources.PhraseModel
import com.squareup.ui.model.resources.ResourceString
import com.squareup.ui.model.resources.TextModel
import java.util.Locale

/**
 * The when has no else branch, so as an expression it must cover every reason, and a new reason
 * needs a branch here. Every screen gets amount and breakdown unchanged. Only the generic screens
 * receive alternatePaymentMethods. cancelHandler is read only by the two QR branches, and every
 * other branch sets cancel to null whatever is passed. giftCards and features are used only in the
 * Authorizing branch. Among the e-money screens, only GenericEmoneyProcessing sets brand, names it
 * in the buyer title and uses amount as the buyer subtitle; the other three pass brand = null.
 * AuthorizingEmoneyProcessing uses one string for both the seller title and the buyer header.
 */
internal fun PaymentEngineRendering.Processing.ProcessingReason.toMobilePaymentsSdkScreen(
    giftCards: GiftCards,
    sellerLocale: Locale,
    buyerLocale: Locale,
    features: Features,
    amount: String,
    breakdown: TextModel<CharSequence>,
    cancelHandler: (() -> Unit)?,
    alternatePaymentMethods: List<InternalAlternatePaymentMethod>,
): StatusScreen = when (this) {
    // ReadingCard is matched by identity, not with "is", because it has no per-instance data. No
    // cancel action is offered while the card is being read.
    ReadingCard -> StatusScreen.GenericStatusScreen(
        title = LocaleTextModel(buyerLocale, ResourceString(R.string.mpsdk_do_not_remove_card)),
        glyph = Glyph.LOADING,
        subtitle = LocaleTextModel(
            buyerLocale,
            ResourceString(R.string.mpsdk_preparing_payment),
        ),
        cancel = null,
        amount = amount,
        breakdown = breakdown,
        alternateMethods = alternatePaymentMethods,
    )
    is ProcessingCard -> StatusScreen.GenericStatusScreen(
        title = LocaleTextModel(buyerLocale, ResourceString(R.string.mpsdk_processing)),
        glyph = Glyph.LOADING,
        subtitle = LocaleTextModel(
            buyerLocale,
            PhraseModel(R.string.mpsdk_authorizing_with_last_four)
                .with("last_four", card.lastFourDigits),
        ),
        cancel = null,
        amount = amount,
        breakdown = breakdown,
        alternateMethods = alternatePaymentMethods,
    )
    is ProcessingPayment -> StatusScreen.GenericStatusScreen(
        title = LocaleTextModel(buyerLocale, ResourceString(R.string.mpsdk_processing)),
        glyph = Glyph.LOADING,
        subtitle = LocaleTextModel(
            buyerLocale,
            ResourceString(R.string.mpsdk_authorizing_payment),
        ),
        cancel = null,
        amount = amount,
        breakdown = breakdown,
        alternateMethods = alternatePaymentMethods,
    )
    is Authorizing -> StatusScreen.GenericStatusScreen(
        title = LocaleTextModel(
            buyerLocale,
            ResourceString(
                when (inputMethod) {
                    // These input methods all get the generic authorizing title, whatever the card
                    // state. The subtitle is built separately from card through brandAndLast4 and
                    // becomes TextModel.empty when card is null. couldBeEbt is true only when
                    // ACCEPT_EBT_PAYMENTS_RSDK2 is enabled and the input method is SWIPE. For
                    // example, a CHIP authorization never passes couldBeEbt = true, even with the
                    // feature on. This is the only generic branch that also passes inputMethod to
                    // the screen.
                    InputMethod.EMONEY,
                    InputMethod.CARD_ON_FILE,
                    InputMethod.MANUAL_ENTRY,
                    InputMethod.SWIPE,
                    InputMethod.CONTACTLESS,
                    InputMethod.SQUARE_ACCOUNT,
                    -> R.string.mpsdk_authorizing_payment
                    // For a chip read, cardPresenceRequired chooses the instruction. When it is
                    // true, the buyer is told to keep the card inserted, the same text ReadingCard
                    // shows. When it is false, the buyer is told to remove the card while
                    // authorization goes on.
                    InputMethod.CHIP -> if (cardPresenceRequired) {
                        R.string.mpsdk_do_not_remove_card
                    } else {
                        R.string.mpsdk_remove_card
                    }
                    // CASH and EXTERNAL show the recording title rather than an authorizing one.
                    // Their subtitle still follows the card rule above, so it is empty whenever
                    // card is null.
                    InputMethod.CASH,
                    InputMethod.EXTERNAL,
                    -> R.string.mpsdk_recording
                    // error() throws IllegalStateException, so an Authorizing reason that carries
                    // QR_SCAN makes the whole mapping fail rather than produce a screen. QR flows
                    // are meant to reach this function as LoadingQrCode or ProcessingQrCodePayment
                    // instead. Any caller that can build Authorizing from a QR payment must
                    // prevent that before calling here.
                    InputMethod.QR_SCAN -> error("QR payment should never be in Authorizing state.")
                },
            ),
        ),
        glyph = Glyph.LOADING,
        subtitle = card?.brandAndLast4(
            giftCards,
            couldBeEbt = features.isEnabled(Features.Feature.ACCEPT_EBT_PAYMENTS_RSDK2) &&
                this.inputMethod == InputMethod.SWIPE,
            locale = buyerLocale,
        ) ?: TextModel.empty,
        cancel = null,
        amount = amount,
        breakdown = breakdown,
        alternateMethods = alternatePaymentMethods,
        inputMethod = this.inputMethod
    )

    is ProcessingEmoney.GenericEmoneyProcessing -> EmoneyStatusScreen(
        sellerScreenInfo = EmoneyStatusScreen.SellerScreenInfo.GlyphSellerScreenInfo(),
        buyerScreenInfo = EmoneyStatusScreen.BuyerScreenInfo.CtaBuyerScreenInfo(
            buyerTitle = LocaleTextModel(
                buyerLocale,
                PhraseModel(R.string.mpsdk_emoney_buyer_processing_payment_title)
                    .with("brand", brand.humanReadableName(buyerLocale))
            ),
            buyerSubtitle = LocaleTextModel(
                buyerLocale,
                FixedText(amount)
            ),
            buyerCallToActionTitle = LocaleTextModel(
                buyerLocale,
                ResourceString(R.string.mpsdk_emoney_buyer_processing_payment_call_to_action_title)
            )
        ),
        amount = amount,
        brand = brand,
        glyph = Glyph.LOADING,
        title = LocaleTextModel(
            sellerLocale,
            ResourceString(R.string.mpsdk_emoney_processing_title),
        ),
        subtitle = TextModel.empty,
        cancel = null,
        breakdown = breakdown
    )

    is ProcessingEmoney.OnlineEmoneyProcessing -> EmoneyStatusScreen(
        sellerScreenInfo = EmoneyStatusScreen.SellerScreenInfo.GlyphSellerScreenInfo(),
        buyerScreenInfo = EmoneyStatusScreen.BuyerScreenInfo.GlyphBuyerScreenInfo(
            buyerHeaderTitle = LocaleTextModel(
                buyerLocale,
                ResourceString(R.string.mpsdk_emoney_buyer_online_processing_header_title)
            ),
            buyerHeaderSubtitle = LocaleTextModel(
                buyerLocale,
                ResourceString(R.string.mpsdk_emoney_buyer_online_processing_header_subtitle)
            )
        ),
        amount = amount,
        brand = null,
        glyph = Glyph.LOADING,
        title = LocaleTextModel(
            sellerLocale,
            ResourceString(R.string.mpsdk_emoney_seller_online_processing_title),
        ),
        subtitle = TextModel.empty,
        cancel = null,
        breakdown = breakdown
    )

    is ProcessingEmoney.AuthorizingEmoneyProcessing -> EmoneyStatusScreen(
        sellerScreenInfo = EmoneyStatusScreen.SellerScreenInfo.GlyphSellerScreenInfo(),
        buyerScreenInfo = EmoneyStatusScreen.BuyerScreenInfo.GlyphBuyerScreenInfo(
            buyerHeaderTitle = LocaleTextModel(
                buyerLocale,
                ResourceString(R.string.mpsdk_emoney_authorizing_title)
            ),
        ),
        amount = amount,
        brand = null,
        glyph = Glyph.LOADING,
        title = LocaleTextModel(
            sellerLocale,
            ResourceString(R.string.mpsdk_emoney_authorizing_title),
        ),
        subtitle = TextModel.empty,
        cancel = null,
        breakdown = breakdown
    )

    is ProcessingEmoney.CheckingBalanceEmoneyProcessing -> EmoneyStatusScreen(
        sellerScreenInfo = EmoneyStatusScreen.SellerScreenInfo.GlyphSellerScreenInfo(),
        buyerScreenInfo = EmoneyStatusScreen.BuyerScreenInfo.GlyphBuyerScreenInfo(
            buyerHeaderTitle = LocaleTextModel(
                buyerLocale,
                ResourceString(R.string.mpsdk_emoney_processing_title)
            ),
        ),
        amount = amount,
        brand = null,
        glyph = Glyph.LOADING,
        title = LocaleTextModel(
            sellerLocale,
            ResourceString(R.string.mpsdk_emoney_processing_title),
        ),
        subtitle = TextModel.empty,
        cancel = null,
        breakdown = breakdown
    )

    is FetchingEbtKey -> StatusScreen.GenericStatusScreen(
        title = LocaleTextModel(buyerLocale, ResourceString(R.string.mpsdk_wait)),
        glyph = Glyph.LOADING,
        subtitle = LocaleTextModel(
            buyerLocale,
            ResourceString(R.string.mpsdk_preparing_payment)
        ),
        cancel = null,
        amount = amount,
        breakdown = breakdown,
        alternateMethods = alternatePaymentMethods,
    )

    is LoadingQrCode -> StatusScreen.GenericStatusScreen(
        title = LocaleTextModel(
            buyerLocale,
            PhraseModel(R.string.mpsdk_loading_qr_code)
                .with("brand", pushPaymentType.toBrandName()),
        ),
        subtitle = TextModel.empty,
        glyph = Glyph.LOADING,
        cancel = cancelHandler?.let {
            // A cancel action appears only when cancelHandler is non-null. With a null handler the
            // screen has no cancel action, so the buyer cannot back out while the QR code
            // loads. The label is localized for the buyer.
            MobilePaymentsSdkScreen.Cancel(
                ResourceString(R.string.mpsdk_cancel_payment).localized(buyerLocale),
                it,
            )
        },
        amount = amount,
        breakdown = breakdown,
        alternateMethods = alternatePaymentMethods,
    )

    is ProcessingQrCodePayment -> StatusScreen.GenericStatusScreen(
        title = ResourceString(R.string.mpsdk_processing).localized(buyerLocale),
        glyph = Glyph.LOADING,
        subtitle = qrPaymentDetails.toSubtitle(),
        cancel = cancelHandler?.let {
            // Cancel follows the same rule as in LoadingQrCode: it exists only for a non-null
            // handler. Unlike the other generic screens, this title is built with
            // localized(buyerLocale) instead of a LocaleTextModel wrapper. The subtitle comes
            // straight from qrPaymentDetails.toSubtitle() with no buyer locale applied here, so
            // its language depends on that function alone.
            MobilePaymentsSdkScreen.Cancel(
                ResourceString(R.string.mpsdk_cancel_payment).localized(buyerLocale),
                it,
            )
        },
        amount = amount,
        breakdown = breakdown,
        alternateMethods = alternatePaymentMethods,
    )
}
