/*
 * Extension helpers that turn payment engine state into values the payment UI shows or plays.
 * These cover a brand success sound for finished card payments, a card's brand-and-last-4 label,
 * alternate payment method entries, and localized account-type and card-entry prompt text. No
 * function keeps state and none depends on another being called first. The sound helper needs both
 * the engine output and the properties the payment was started with, and it silently returns at
 * the first missing piece. The rest are pure mappings from tags or enum values to string
 * resources, keeping list order.
 */
package com.squareup.sdk.mobilepayments.payment.ui

import com.squareup.cardreader.CardDescription
import com.squareup.cardreader.brand
import com.squareup.cardreader.lcr.CrAudioVisualId
import com.squareup.giftcard.GiftCards
import com.squareup.qrpushpayments.PushPaymentType
import com.squareup.qrpushpayments.PushPaymentType.CashApp
import com.squareup.qrpushpayments.PushPaymentType.MultiQrCode
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.cardreader.CardEntryMethod
import com.squareup.sdk.mobilepayments.cardreader.CardEntryMethod.CONTACTLESS
import com.squareup.sdk.mobilepayments.cardreader.CardEntryMethod.EMV
import com.squareup.sdk.mobilepayments.cardreader.CardEntryMethod.SWIPED
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.CardOnFileEntryMethod
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.CashEntryMethod
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.ExternalEntryMethod
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.HouseAccountEntryMethod
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.CardOnFileEntryMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.CashEntryMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.ExternalEntryMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.HouseAccountEntryMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.ManualEntryAuthorizationMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.ManualEntryMethodTag.ManualCreditCardTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.QrScanAuthorizationMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.QrScanMethodTag.CashAppQrTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.QrScanMethodTag.PayPayQrTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.ManualEntryAuthorizationMethod
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.ManualEntryMethod
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.QrScanAuthorizationMethod
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.QrScanMethod
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.AccountSelectionInProgress.AccountType
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.AccountSelectionInProgress.AccountType.CREDIT
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.AccountSelectionInProgress.AccountType.DEBIT
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.AccountSelectionInProgress.AccountType.DEFAULT
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.AccountSelectionInProgress.AccountType.SAVINGS
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.PaymentMethod
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.EbtAccountType
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.EbtAccountType.EBT_CASH
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.EbtAccountType.EBT_FOOD
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.EbtAccountType.EBT_WIC
import com.squareup.sonicbranding.SonicBrandingAudioPlayer
import com.squareup.text.LocaleTextModel
import com.squareup.ui.model.resources.FixedText
import com.squareup.ui.model.resources.ResourceString
import com.squareup.ui.model.resources.TextModel
import java.util.Locale
import shadow.com.squareup.Card.Brand

/**
 * Plays a sound only if all of these hold: the output is a finished result carrying a payment, the
 * props are CreatePaymentProperties with first-party parameters, sonic branding is enabled there,
 * and the payment is an online payment whose card brand is Visa or Mastercard. Every other case
 * returns without a sound.
 */
internal fun SonicBrandingAudioPlayer.play(
  engineOutput: PaymentEngineOutput,
  renderProps: PaymentEngineProperties
) {
  when (engineOutput) {
    is Result.Finished -> {
      // A finished result with no payment plays nothing.
      val payment = engineOutput.payment ?: return
      val createPaymentProperties =
        renderProps as? CreatePaymentProperties ?: return
      val firstPartyParameter = createPaymentProperties.firstPartyParameters ?: return
      if (!firstPartyParameter.enableSonicBrandingSounds) return
      // The safe-call chain yields null when the payment is not an OnlinePayment or has no card
      // details. The plain let still runs, so null reaches the else branch. Because let is inline,
      // that return exits play itself, not just the lambda. For example, an offline payment ends
      // here silently.
      val crAudioVisualId = (payment as? Payment.OnlinePayment)
        ?.cardDetails?.card?.brand.let {
          when (it) {
            Card.Brand.VISA -> CrAudioVisualId.CR_AUDIO_VISUAL_VISA_SUCCESS
            Card.Brand.MASTERCARD -> CrAudioVisualId.CR_AUDIO_VISUAL_MASTERCARD_SUCCESS
            else -> return
          }
        }

      // The payment is read again from the output, which is the same non-null value checked above.
      // A payment without an order id still plays, with an empty string passed in place of the id.
      playSonicBrandingAudio(crAudioVisualId, engineOutput.payment.orderId ?: "")
    }
    else -> {}
  }
}

/**
 * Resolves the brand to display through checkForGiftCardBrand, then passes that brand's human
 * name, last4 and the locale to formattedBrandAndLast4.
 */
fun CardDescription.brandAndLast4(
  giftCards: GiftCards,
  couldBeEbt: Boolean,
  locale: Locale
): TextModel<CharSequence> {
  return formattedBrandAndLast4(
    checkForGiftCardBrand(giftCards, couldBeEbt).humanName,
    last4,
    locale
  )
}

fun CardDescription.checkForGiftCardBrand(
  giftCards: GiftCards,
  couldBeEbt: Boolean
): Brand {
  // A card that could be EBT always keeps its own brand, even if the gift card check would match.
  // For example, couldBeEbt=false with isPossiblyGiftCard returning true gives
  // SQUARE_GIFT_CARD_V2. couldBeEbt=true skips the check and returns the reader brand.
  return if (couldBeEbt || !giftCards.isPossiblyGiftCard(brand, last4, name)) {
    brand
  } else {
    Brand.SQUARE_GIFT_CARD_V2
  }
}

/**
 * Builds one entry per engine payment method, in the same order. The when has no else, so it must
 * cover every tag type. Each branch casts the item to the subtype matching its tag, and that cast
 * throws ClassCastException if a method carries a tag its class does not match.
 */
internal fun List<PaymentEngineRendering.PaymentMethod>.toAlternatePaymentMethods(): List<InternalAlternatePaymentMethod> =
  map {
    when (it.tag) {
      // Manual card entry and manual entry authorization share one label. They differ only in tag
      // and resulting type.
      ManualCreditCardTag -> ManualEntryMethod(
        label = R.string.mpsdk_manual_credit_card_entry,
        tag = ManualCreditCardTag,
        trigger = (it as PaymentMethod.ManualEntry).trigger
      )
      ManualEntryAuthorizationMethodTag -> ManualEntryAuthorizationMethod(
        label = R.string.mpsdk_manual_credit_card_entry,
        tag = ManualEntryAuthorizationMethodTag,
        trigger = (it as PaymentMethod.ManualEntryAuthorization).trigger
      )
      CardOnFileEntryMethodTag -> CardOnFileEntryMethod(
        label = R.string.mpsdk_card_on_file_payment,
        tag = CardOnFileEntryMethodTag,
        trigger = (it as PaymentMethod.RecordCardOnFilePayment).trigger
      )
      CashEntryMethodTag -> CashEntryMethod(
        label = R.string.mpsdk_cash_entry,
        tag = CashEntryMethodTag,
        trigger = (it as PaymentMethod.RecordCashPayment).trigger
      )
      // Cash App and PayPay both become QrScanMethod. Only the tag and label tell them apart
      // downstream.
      CashAppQrTag -> QrScanMethod(
        label = R.string.mpsdk_pay_with_cash_app,
        tag = CashAppQrTag,
        trigger = (it as PaymentMethod.CashAppQrScan).trigger
      )
      PayPayQrTag -> QrScanMethod(
        label = R.string.mpsdk_pay_with_pay_pay,
        tag = PayPayQrTag,
        trigger = (it as PaymentMethod.PayPayQrScan).trigger
      )
      QrScanAuthorizationMethodTag -> QrScanAuthorizationMethod(
        label = R.string.mpsdk_pay_with_qr_code,
        tag = QrScanAuthorizationMethodTag,
        trigger = (it as PaymentMethod.QrCodeAuthorization).trigger
      )
      ExternalEntryMethodTag -> ExternalEntryMethod(
        label = R.string.mpsdk_record_external_tender,
        tag = ExternalEntryMethodTag,
        trigger = (it as PaymentMethod.RecordExternalTender).trigger
      )
      HouseAccountEntryMethodTag -> HouseAccountEntryMethod(
        label = R.string.mpsdk_house_account_payment,
        tag = HouseAccountEntryMethodTag,
        trigger = (it as PaymentMethod.RecordHouseAccountPayment).trigger
      )
    }
  }

/**
 * Wraps each string unchanged as FixedText, keeping order and duplicates.
 */
fun List<String>.toFixedTexts(): List<FixedText<String>> = map(::FixedText)

/**
 * Both toLocaleTextModels overloads take a List and a Locale, so they erase to the same JVM
 * signature. The distinct JvmName values let them coexist.
 */
@JvmName("accountTypeToLocaleTextModels")
internal fun List<AccountType>.toLocaleTextModels(locale: Locale): List<LocaleTextModel<String>> = map {
  LocaleTextModel(
    locale, ResourceString(
      when (it) {
        DEFAULT -> R.string.mpsdk_account_type_default
        SAVINGS -> R.string.mpsdk_account_type_savings
        DEBIT -> R.string.mpsdk_account_type_debit
        CREDIT -> R.string.mpsdk_account_type_credit
      }
    )
  )
}

@JvmName("ebtAccountTypeToLocaleTextModels")
fun List<EbtAccountType>.toLocaleTextModels(locale: Locale): List<LocaleTextModel<String>> = map {
  LocaleTextModel(
    locale, ResourceString(
      when (it) {
        EBT_FOOD -> R.string.mpsdk_ebt_food
        EBT_CASH -> R.string.mpsdk_ebt_cash
        EBT_WIC -> R.string.mpsdk_ebt_wic
      }
    )
  )
}

/**
 * Returns a string resource id rather than text. MultiQrCode is shown with the mpsdk_pay_pay
 * string.
 */
fun PushPaymentType.toBrandName(): Int =
  when (this) {
    MultiQrCode -> R.string.mpsdk_pay_pay
    CashApp -> R.string.mpsdk_cash_app
  }

/**
 * Matches the whole set by equality, so element order does not matter. For example,
 * setOf(CONTACTLESS, EMV) equals setOf(EMV, CONTACTLESS) and gets the tap-or-insert prompt. Any
 * set not listed, including an empty one, falls back to the connect-hardware prompt. The chosen
 * resource is then localized for the buyer's locale.
 */
fun Set<CardEntryMethod>.toPromptText(buyerLocale: Locale): LocaleTextModel<String> =
  ResourceString(
    when (this) {
      setOf(SWIPED) -> R.string.mpsdk_swipe_to_pay
      setOf(EMV) -> R.string.mpsdk_insert_to_pay
      setOf(CONTACTLESS) -> R.string.mpsdk_tap_to_pay
      setOf(SWIPED, EMV) -> R.string.mpsdk_swipe_or_insert_to_pay
      setOf(SWIPED, CONTACTLESS) -> R.string.mpsdk_swipe_or_tap_to_pay
      setOf(EMV, CONTACTLESS) -> R.string.mpsdk_tap_or_insert_to_pay
      setOf(SWIPED, EMV, CONTACTLESS) -> R.string.mpsdk_swipe_tap_or_insert_to_pay

      else -> R.string.mpsdk_connect_hardware_to_take_payments
    }
  ).localized(buyerLocale)
