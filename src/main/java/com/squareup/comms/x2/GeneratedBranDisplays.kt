/*
 * Gathers the display objects imported from the bran api package into one list typed as
 * AbstractBranDisplay<*, *>, so a caller can get all of them with one call instead of naming each
 * one. The only entry point is displayList on the GeneratedBranDisplays object. That function
 * keeps no state and takes no arguments. Each display is named without a constructor call, so
 * every call returns the same shared instances rather than new ones. The star projections let
 * displays with different type arguments sit together in a single list.
 */
package com.squareup.comms.x2

import com.squareup.x2.bran.api.AnimatingPaymentPromptDisplay
import com.squareup.x2.bran.api.AuthDisplay
import com.squareup.x2.bran.api.AuthResultDisplay
import com.squareup.x2.bran.api.AuthorizationDisplay
import com.squareup.x2.bran.api.BirthdayPickerDisplay
import com.squareup.x2.bran.api.BrandSelectedPaymentPromptDisplay
import com.squareup.x2.bran.api.CancelConfirmationDisplay
import com.squareup.x2.bran.api.CardCollectionAuthorizationDisplay
import com.squareup.x2.bran.api.CardLinkedRedemptionDisplay
import com.squareup.x2.bran.api.CardOnFileAuthDisplay
import com.squareup.x2.bran.api.CardOnFileEmailDisplay
import com.squareup.x2.bran.api.CardOnFileErrorDisplay
import com.squareup.x2.bran.api.CardOnFilePostalCodeDisplay
import com.squareup.x2.bran.api.CardPromptDisplay
import com.squareup.x2.bran.api.CashAppLocalSignupDisplay
import com.squareup.x2.bran.api.CashAppLocalSignupSelectionDisplay
import com.squareup.x2.bran.api.CcpaDisplay
import com.squareup.x2.bran.api.CheckoutLinkQrCodeDisplay
import com.squareup.x2.bran.api.ChooseAmountBuyerDisplay
import com.squareup.x2.bran.api.ChooseCustomAmountBuyerDisplay
import com.squareup.x2.bran.api.ChooseDesignBuyerDisplay
import com.squareup.x2.bran.api.CollectCardOnFileCustomerInfoDisplay
import com.squareup.x2.bran.api.CollectPaymentCardInfoDisplay
import com.squareup.x2.bran.api.ConfirmCancelCardCollectionAuthorizationDisplay
import com.squareup.x2.bran.api.ConfirmCartDisplay
import com.squareup.x2.bran.api.ConfirmPayWithCardDisplay
import com.squareup.x2.bran.api.ConfirmPaymentPromptDisplay
import com.squareup.x2.bran.api.CustomTipDisplay
import com.squareup.x2.bran.api.CustomerInformationDisplay
import com.squareup.x2.bran.api.CustomerInformationErrorDisplay
import com.squareup.x2.bran.api.DipErrorDisplay
import com.squareup.x2.bran.api.DipPreparingDisplay
import com.squareup.x2.bran.api.DismissibleErrorDisplay
import com.squareup.x2.bran.api.DoneDisplay
import com.squareup.x2.bran.api.EditRewardTierDisplay
import com.squareup.x2.bran.api.EmailInputDisplay
import com.squareup.x2.bran.api.EmoneyErrorDisplay
import com.squareup.x2.bran.api.ErrorHudDisplay
import com.squareup.x2.bran.api.FrontOfTransactionEnrollmentOfferDisplay
import com.squareup.x2.bran.api.FrontOfTransactionErrorDisplay
import com.squareup.x2.bran.api.FrontOfTransactionLoadingDisplay
import com.squareup.x2.bran.api.FrontOfTransactionPhoneEntryDisplay
import com.squareup.x2.bran.api.FrontOfTransactionWelcomeDisplay
import com.squareup.x2.bran.api.LockedIdleDisplay
import com.squareup.x2.bran.api.LoyaltyEnrollmentWorkflowDisplay
import com.squareup.x2.bran.api.OrderNotificationsConfirmationDisplay
import com.squareup.x2.bran.api.OrderNotificationsPhoneInputDisplay
import com.squareup.x2.bran.api.OrderNotificationsSelectMethodDisplay
import com.squareup.x2.bran.api.PartialAuthDisplay
import com.squareup.x2.bran.api.PaymentPromptDisplay
import com.squareup.x2.bran.api.PickAccountDisplay
import com.squareup.x2.bran.api.PickApplicationDisplay
import com.squareup.x2.bran.api.PickLanguageDisplay
import com.squareup.x2.bran.api.PickPaymentOptionDisplay
import com.squareup.x2.bran.api.PickReceiptDisplay
import com.squareup.x2.bran.api.PickTipDisplay
import com.squareup.x2.bran.api.ReceiptPhoneInputDisplay
import com.squareup.x2.bran.api.RegisteringBuyerDisplay
import com.squareup.x2.bran.api.ReviewCustomerDisplay
import com.squareup.x2.bran.api.RewardCarouselDisplay
import com.squareup.x2.bran.api.RewardRedeemedDisplay
import com.squareup.x2.bran.api.ScanQrPaymentPromptDisplay
import com.squareup.x2.bran.api.ScanQrPromptDisplay
import com.squareup.x2.bran.api.SelectPaymentTypeDisplay
import com.squareup.x2.bran.api.SignatureDisplay
import com.squareup.x2.bran.api.SmsMarketingCouponSentDisplay
import com.squareup.x2.bran.api.SmsMarketingInputDisplay
import com.squareup.x2.bran.api.SmsMarketingPromptDisplay
import com.squareup.x2.bran.api.SmsMarketingSpinnerDisplay
import com.squareup.x2.bran.api.SwipeOrDipCardScreenDisplay
import com.squareup.x2.bran.api.TeamBadgesActionDisplay
import com.squareup.x2.bran.api.TeamBadgesGlyphDisplay
import com.squareup.x2.bran.api.TeamBadgesMessagesDisplay
import com.squareup.x2.bran.api.TextNotificationPromptDisplay
import com.squareup.x2.bran.api.UnlockedCartOrIdleDisplay
import com.squareup.x2.bran.api.WaitingDisplay

/**
 * Being an object, it has exactly one instance and needs no setup before displayList is called. It
 * declares no fields, so the result depends only on the references written in the list below.
 */
object GeneratedBranDisplays {

    /**
     * @return a list of all known Bran displays.
     */
    fun displayList(): List<AbstractBranDisplay<*, *>> {
        // listOf builds a new read-only list on every call, so two calls give lists with equal
        // contents that are not the same list object. Each of the 76 imported displays appears
        // exactly once, and a display that is not written here is never returned. The order is the
        // order written here, which is only partly alphabetical. For example,
        // FrontOfTransactionLoadingDisplay comes before FrontOfTransactionEnrollmentOfferDisplay,
        // and the RewardCarousel, RewardRedeemed and EditRewardTier displays follow the
        // FrontOfTransaction group, so callers should not rely on sorted order.
        return listOf<AbstractBranDisplay<*, *>>(
            AnimatingPaymentPromptDisplay,
            AuthDisplay,
            AuthResultDisplay,
            AuthorizationDisplay,
            BirthdayPickerDisplay,
            BrandSelectedPaymentPromptDisplay,
            CancelConfirmationDisplay,
            CardCollectionAuthorizationDisplay,
            CardLinkedRedemptionDisplay,
            CardOnFileAuthDisplay,
            CardOnFileEmailDisplay,
            CardOnFileErrorDisplay,
            CardOnFilePostalCodeDisplay,
            CardPromptDisplay,
            CashAppLocalSignupDisplay,
            CashAppLocalSignupSelectionDisplay,
            CcpaDisplay,
            CheckoutLinkQrCodeDisplay,
            ChooseAmountBuyerDisplay,
            ChooseCustomAmountBuyerDisplay,
            ChooseDesignBuyerDisplay,
            CollectCardOnFileCustomerInfoDisplay,
            CollectPaymentCardInfoDisplay,
            ConfirmCancelCardCollectionAuthorizationDisplay,
            ConfirmCartDisplay,
            ConfirmPayWithCardDisplay,
            ConfirmPaymentPromptDisplay,
            CustomTipDisplay,
            CustomerInformationDisplay,
            CustomerInformationErrorDisplay,
            DipErrorDisplay,
            DipPreparingDisplay,
            DismissibleErrorDisplay,
            DoneDisplay,
            EmailInputDisplay,
            EmoneyErrorDisplay,
            ErrorHudDisplay,
            FrontOfTransactionLoadingDisplay,
            FrontOfTransactionEnrollmentOfferDisplay,
            FrontOfTransactionErrorDisplay,
            FrontOfTransactionPhoneEntryDisplay,
            FrontOfTransactionWelcomeDisplay,
            RewardCarouselDisplay,
            RewardRedeemedDisplay,
            EditRewardTierDisplay,
            LockedIdleDisplay,
            LoyaltyEnrollmentWorkflowDisplay,
            OrderNotificationsConfirmationDisplay,
            OrderNotificationsPhoneInputDisplay,
            OrderNotificationsSelectMethodDisplay,
            PartialAuthDisplay,
            PaymentPromptDisplay,
            PickAccountDisplay,
            PickApplicationDisplay,
            PickLanguageDisplay,
            PickPaymentOptionDisplay,
            PickReceiptDisplay,
            PickTipDisplay,
            ReceiptPhoneInputDisplay,
            RegisteringBuyerDisplay,
            ReviewCustomerDisplay,
            ScanQrPaymentPromptDisplay,
            ScanQrPromptDisplay,
            SelectPaymentTypeDisplay,
            SignatureDisplay,
            SmsMarketingCouponSentDisplay,
            SmsMarketingInputDisplay,
            SmsMarketingPromptDisplay,
            SmsMarketingSpinnerDisplay,
            SwipeOrDipCardScreenDisplay,
            TeamBadgesMessagesDisplay,
            TeamBadgesGlyphDisplay,
            TeamBadgesActionDisplay,
            TextNotificationPromptDisplay,
            UnlockedCartOrIdleDisplay,
            WaitingDisplay
        )
    }
}
