/*
 * Declares the buyer-display singletons, each an AbstractBranDisplay built with a name string,
 * plus the message types of the one display with typed traffic. ScanQrPromptDisplay pairs
 * ScanQrPromptDisplayRequest (amount, QR view state, message, language-button text and flag,
 * supported locales) with ScanQrPromptDisplayResponse, which reports a buyer action through one of
 * its three nullable fields. Every other object takes Any for both request and response. Each name
 * is the object's own name without the Display suffix.
 */
package com.squareup.x2.bran.api

import com.squareup.comms.protos.common.BranQrViewState
import com.squareup.comms.protos.common.LocaleAndDisplayText
import com.squareup.comms.x2.AbstractBranDisplay

/** What the QR prompt of the buyer display shows. */
data class ScanQrPromptDisplayRequest(
  val amount: String,
  val branQrViewState: BranQrViewState,
  val message: String,
  val buyerLanguageButtonText: String,
  val displayBuyerLanguageButton: Boolean,
  val supportedLocales: List<LocaleAndDisplayText>
)

/** One buyer action on the QR prompt: exactly one field is set. */
data class ScanQrPromptDisplayResponse(
  val on_cancel_clicked: OnCancelClicked? = null,
  val on_buyer_language_changed: OnBuyerLanguageChanged? = null,
  val on_buyer_language_button_clicked: OnBuyerLanguageButtonClicked? = null
) {
  /**
   * A fieldless singleton: a cancel carries no data, and every cancel response holds this same
   * instance, so two cancel responses compare equal.
   */
  object OnCancelClicked
  /**
   * The only buyer action with a payload, a language tag string; as a data class, two changes to
   * the same tag compare equal.
   */
  data class OnBuyerLanguageChanged(val locale_language_tag: String)
  /**
   * Also fieldless. Which field is non-null tells this press apart from a cancel.
   */
  object OnBuyerLanguageButtonClicked
}

/**
 * The one display here with typed messages: requests are ScanQrPromptDisplayRequest and responses
 * ScanQrPromptDisplayResponse, under the name ScanQrPrompt.
 */
object ScanQrPromptDisplay : AbstractBranDisplay<ScanQrPromptDisplayRequest, ScanQrPromptDisplayResponse>("ScanQrPrompt")

/** Buyer displays whose messages this SDK neither sends nor reads; listed so their names are known. */
object AnimatingPaymentPromptDisplay : AbstractBranDisplay<Any, Any>("AnimatingPaymentPrompt")
/**
 * With Any as both type arguments, any object type-checks as a request or response for these
 * displays, so the compiler catches no mismatched message. Sending typed messages to one of them
 * takes a typed object like ScanQrPromptDisplay.
 */
object AuthDisplay : AbstractBranDisplay<Any, Any>("Auth")
/**
 * Auth, AuthResult and Authorization are three separate names despite the shared prefix.
 */
object AuthResultDisplay : AbstractBranDisplay<Any, Any>("AuthResult")
object AuthorizationDisplay : AbstractBranDisplay<Any, Any>("Authorization")
object BirthdayPickerDisplay : AbstractBranDisplay<Any, Any>("BirthdayPicker")
object BrandSelectedPaymentPromptDisplay : AbstractBranDisplay<Any, Any>("BrandSelectedPaymentPrompt")
object CancelConfirmationDisplay : AbstractBranDisplay<Any, Any>("CancelConfirmation")
object CardCollectionAuthorizationDisplay : AbstractBranDisplay<Any, Any>("CardCollectionAuthorization")
object CardLinkedRedemptionDisplay : AbstractBranDisplay<Any, Any>("CardLinkedRedemption")
object CardOnFileAuthDisplay : AbstractBranDisplay<Any, Any>("CardOnFileAuth")
object CardOnFileEmailDisplay : AbstractBranDisplay<Any, Any>("CardOnFileEmail")
object CardOnFileErrorDisplay : AbstractBranDisplay<Any, Any>("CardOnFileError")
object CardOnFilePostalCodeDisplay : AbstractBranDisplay<Any, Any>("CardOnFilePostalCode")
/**
 * CardPrompt sits after the four CardOnFile names because the untyped list is sorted by name.
 */
object CardPromptDisplay : AbstractBranDisplay<Any, Any>("CardPrompt")
object CashAppLocalSignupDisplay : AbstractBranDisplay<Any, Any>("CashAppLocalSignup")
object CashAppLocalSignupSelectionDisplay : AbstractBranDisplay<Any, Any>("CashAppLocalSignupSelection")
object CcpaDisplay : AbstractBranDisplay<Any, Any>("Ccpa")
object CheckoutLinkQrCodeDisplay : AbstractBranDisplay<Any, Any>("CheckoutLinkQrCode")
object ChooseAmountBuyerDisplay : AbstractBranDisplay<Any, Any>("ChooseAmountBuyer")
object ChooseCustomAmountBuyerDisplay : AbstractBranDisplay<Any, Any>("ChooseCustomAmountBuyer")
object ChooseDesignBuyerDisplay : AbstractBranDisplay<Any, Any>("ChooseDesignBuyer")
object CollectCardOnFileCustomerInfoDisplay : AbstractBranDisplay<Any, Any>("CollectCardOnFileCustomerInfo")
object CollectPaymentCardInfoDisplay : AbstractBranDisplay<Any, Any>("CollectPaymentCardInfo")
object ConfirmCancelCardCollectionAuthorizationDisplay : AbstractBranDisplay<Any, Any>("ConfirmCancelCardCollectionAuthorization")
object ConfirmCartDisplay : AbstractBranDisplay<Any, Any>("ConfirmCart")
object ConfirmPayWithCardDisplay : AbstractBranDisplay<Any, Any>("ConfirmPayWithCard")
object ConfirmPaymentPromptDisplay : AbstractBranDisplay<Any, Any>("ConfirmPaymentPrompt")
/**
 * The sort is case-sensitive character order: CustomTip comes before CustomerInformation because
 * uppercase T sorts before lowercase e, and likewise ConfirmPayWithCard precedes
 * ConfirmPaymentPrompt.
 */
object CustomTipDisplay : AbstractBranDisplay<Any, Any>("CustomTip")
object CustomerInformationDisplay : AbstractBranDisplay<Any, Any>("CustomerInformation")
object CustomerInformationErrorDisplay : AbstractBranDisplay<Any, Any>("CustomerInformationError")
object DipErrorDisplay : AbstractBranDisplay<Any, Any>("DipError")
object DipPreparingDisplay : AbstractBranDisplay<Any, Any>("DipPreparing")
object DismissibleErrorDisplay : AbstractBranDisplay<Any, Any>("DismissibleError")
object DoneDisplay : AbstractBranDisplay<Any, Any>("Done")
object EditRewardTierDisplay : AbstractBranDisplay<Any, Any>("EditRewardTier")
object EmailInputDisplay : AbstractBranDisplay<Any, Any>("EmailInput")
object EmoneyErrorDisplay : AbstractBranDisplay<Any, Any>("EmoneyError")
object ErrorHudDisplay : AbstractBranDisplay<Any, Any>("ErrorHud")
object FrontOfTransactionEnrollmentOfferDisplay : AbstractBranDisplay<Any, Any>("FrontOfTransactionEnrollmentOffer")
object FrontOfTransactionErrorDisplay : AbstractBranDisplay<Any, Any>("FrontOfTransactionError")
object FrontOfTransactionLoadingDisplay : AbstractBranDisplay<Any, Any>("FrontOfTransactionLoading")
object FrontOfTransactionPhoneEntryDisplay : AbstractBranDisplay<Any, Any>("FrontOfTransactionPhoneEntry")
object FrontOfTransactionWelcomeDisplay : AbstractBranDisplay<Any, Any>("FrontOfTransactionWelcome")
object LockedIdleDisplay : AbstractBranDisplay<Any, Any>("LockedIdle")
object LoyaltyEnrollmentWorkflowDisplay : AbstractBranDisplay<Any, Any>("LoyaltyEnrollmentWorkflow")
object OrderNotificationsConfirmationDisplay : AbstractBranDisplay<Any, Any>("OrderNotificationsConfirmation")
object OrderNotificationsPhoneInputDisplay : AbstractBranDisplay<Any, Any>("OrderNotificationsPhoneInput")
object OrderNotificationsSelectMethodDisplay : AbstractBranDisplay<Any, Any>("OrderNotificationsSelectMethod")
object PartialAuthDisplay : AbstractBranDisplay<Any, Any>("PartialAuth")
/**
 * PaymentPrompt is a name of its own, apart from AnimatingPaymentPrompt,
 * BrandSelectedPaymentPrompt, ConfirmPaymentPrompt and ScanQrPaymentPrompt.
 */
object PaymentPromptDisplay : AbstractBranDisplay<Any, Any>("PaymentPrompt")
object PickAccountDisplay : AbstractBranDisplay<Any, Any>("PickAccount")
object PickApplicationDisplay : AbstractBranDisplay<Any, Any>("PickApplication")
object PickLanguageDisplay : AbstractBranDisplay<Any, Any>("PickLanguage")
object PickPaymentOptionDisplay : AbstractBranDisplay<Any, Any>("PickPaymentOption")
object PickReceiptDisplay : AbstractBranDisplay<Any, Any>("PickReceipt")
object PickTipDisplay : AbstractBranDisplay<Any, Any>("PickTip")
object ReceiptPhoneInputDisplay : AbstractBranDisplay<Any, Any>("ReceiptPhoneInput")
object RegisteringBuyerDisplay : AbstractBranDisplay<Any, Any>("RegisteringBuyer")
object ReviewCustomerDisplay : AbstractBranDisplay<Any, Any>("ReviewCustomer")
object RewardCarouselDisplay : AbstractBranDisplay<Any, Any>("RewardCarousel")
object RewardRedeemedDisplay : AbstractBranDisplay<Any, Any>("RewardRedeemed")
/**
 * Not the same display as ScanQrPromptDisplay. This one is untyped and named ScanQrPaymentPrompt,
 * while the typed QR prompt is ScanQrPrompt.
 */
object ScanQrPaymentPromptDisplay : AbstractBranDisplay<Any, Any>("ScanQrPaymentPrompt")
object SelectPaymentTypeDisplay : AbstractBranDisplay<Any, Any>("SelectPaymentType")
object SignatureDisplay : AbstractBranDisplay<Any, Any>("Signature")
object SmsMarketingCouponSentDisplay : AbstractBranDisplay<Any, Any>("SmsMarketingCouponSent")
object SmsMarketingInputDisplay : AbstractBranDisplay<Any, Any>("SmsMarketingInput")
object SmsMarketingPromptDisplay : AbstractBranDisplay<Any, Any>("SmsMarketingPrompt")
object SmsMarketingSpinnerDisplay : AbstractBranDisplay<Any, Any>("SmsMarketingSpinner")
object SwipeOrDipCardScreenDisplay : AbstractBranDisplay<Any, Any>("SwipeOrDipCardScreen")
object TeamBadgesActionDisplay : AbstractBranDisplay<Any, Any>("TeamBadgesAction")
object TeamBadgesGlyphDisplay : AbstractBranDisplay<Any, Any>("TeamBadgesGlyph")
object TeamBadgesMessagesDisplay : AbstractBranDisplay<Any, Any>("TeamBadgesMessages")
object TextNotificationPromptDisplay : AbstractBranDisplay<Any, Any>("TextNotificationPrompt")
object UnlockedCartOrIdleDisplay : AbstractBranDisplay<Any, Any>("UnlockedCartOrIdle")
/**
 * Last in sorted order; a new untyped display keeps the list sorted by going in at its place by
 * name.
 */
object WaitingDisplay : AbstractBranDisplay<Any, Any>("Waiting")
