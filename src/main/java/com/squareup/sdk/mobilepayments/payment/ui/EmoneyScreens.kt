/*
 * Turns the payment engine's e-money states and errors into EmoneyStatusScreens. The seller part
 * and the buyer part come from the same texts, localized once in the seller's locale and once in
 * the buyer's. The tap states build on a local screen helper. The retryable and fatal errors pick
 * a title and a subtitle, some showing the card's balance through the money formatter, and use the
 * error glyph. Cancel buttons come from cancelOf, which gives none when no handler is passed, and
 * brand names come from humanReadableName.
 */
package com.squareup.sdk.mobilepayments.payment.ui

import com.squareup.protos.common.Money
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.payment.Card.Brand
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Emoney
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.EmoneyFatalError.EmoneyFatalErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.EmoneyRetryableError.EmoneyRetryableErrorReason
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.EmoneyStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.EmoneyStatusScreen.BuyerScreenInfo
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.EmoneyStatusScreen.SellerScreenInfo
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Glyph
import com.squareup.text.Formatter
import com.squareup.ui.model.resources.PhraseModel
import com.squareup.ui.model.resources.ResourceString
import com.squareup.ui.model.resources.TextModel
import java.util.Locale

/** The brand's name as shown to people, e.g. "Visa", "American Express", "Suica". */
internal fun Brand.humanReadableName(locale: Locale): String = when (this) {
  // JCB and EBT keep the enum name as written. The else branch splits the name on underscores and
  // capitalizes each word in the given locale, so AMERICAN_EXPRESS becomes American Express.
  Brand.JCB, Brand.EBT -> name
  Brand.EFTPOS -> "eftpos"
  Brand.MASTERCARD -> "Mastercard"
  else -> name.split('_').joinToString(" ") { word ->
    word.lowercase(locale).replaceFirstChar { it.titlecase(locale) }
  }
}

/**
 * A null handler gives a null Cancel, which is how a screen goes without a cancel button; the
 * label is localized in the locale passed in.
 */
private fun cancelOf(label: Int, locale: Locale, handler: (() -> Unit)?) =
  handler?.let { MobilePaymentsSdkScreen.Cancel(ResourceString(label).localized(locale), it) }

/**
 * The e-money states before and between taps. The seller texts use sellerLocale, the buyer texts
 * [locale]. States that carry a cancelHandler offer cancelling; the others do not.
 */
internal fun Emoney.toMobilePaymentsSdkScreen(
  sellerLocale: Locale,
  locale: Locale,
  amount: String,
  breakdown: TextModel<CharSequence>,
): MobilePaymentsSdkScreen {
  // The title goes into the seller info and the top-level title in sellerLocale, and into the
  // buyer header in the buyer locale; the subtitle is always empty.
  fun screen(
    brand: Brand?,
    title: TextModel<CharSequence>,
    glyph: Glyph,
    cancelHandler: (() -> Unit)? = null
  ) = EmoneyStatusScreen(
    sellerScreenInfo = SellerScreenInfo.GlyphSellerScreenInfo(sellerScreenTitle = title.localized(sellerLocale)),
    buyerScreenInfo = BuyerScreenInfo.GlyphBuyerScreenInfo(buyerHeaderTitle = title.localized(locale)),
    brand = brand,
    title = title.localized(sellerLocale),
    subtitle = TextModel.empty,
    cancel = cancelOf(R.string.mpsdk_cancel_payment, locale, cancelHandler),
    glyph = glyph,
    amount = amount,
    breakdown = breakdown,
  )

  // The brand is named in the buyer locale even where the phrase appears on the seller's side.
  fun tap(brand: Brand) = PhraseModel(R.string.mpsdk_emoney_tap_card).with("brand", brand.humanReadableName(locale))
  fun retap(brand: Brand) = PhraseModel(R.string.mpsdk_emoney_retap_card).with("brand", brand.humanReadableName(locale))

  // Only the two ready-for-tap states and CheckBalanceRetap pass cancelHandler on. StartingEmoney,
  // the miryo tap, PaymentRetap and Canceling show no cancel. With no else branch, a new Emoney
  // state fails to compile until it is handled here.
  return when (this) {
    is Emoney.StartingEmoney -> screen(brand, tap(brand), Glyph.LOADING)
    is Emoney.CheckBalanceReadyForTap -> screen(brand, tap(brand), Glyph.TAP_CARD, cancelHandler)
    is Emoney.PaymentReadyForTap -> screen(brand, tap(brand), Glyph.TAP_CARD, cancelHandler)
    is Emoney.MiryoReadyForTap -> screen(brand, retap(brand), Glyph.TAP_CARD)
    is Emoney.CheckBalanceRetap -> screen(brand, retap(brand), Glyph.TAP_CARD, cancelHandler)
    is Emoney.PaymentRetap -> screen(brand, retap(brand), Glyph.TAP_CARD)
    // Canceling carries no brand, so the screen has none and shows a fixed canceling text.
    Emoney.Canceling -> screen(null, ResourceString(R.string.mpsdk_emoney_canceling), Glyph.LOADING)
  }
}

/**
 * A retryable e-money error: the buyer is asked to tap again. The insufficient-balance and miryo
 * reasons show the card's balance.
 */
internal fun EmoneyRetryableErrorReason.toMobilePaymentsSdkScreen(
  moneyFormatter: Formatter<Money>,
  sellerLocale: Locale,
  buyerLocale: Locale,
  amount: String,
  breakdown: TextModel<CharSequence>,
  cancelHandler: (() -> Unit)?,
  retryHandler: () -> Unit,
): MobilePaymentsSdkScreen {
  // Only the insufficient-balance reason reports the current balance; the two miryo reasons report
  // the balance before the attempt, and every other reason yields null.
  val balance = when (this) {
    is EmoneyRetryableErrorReason.EmoneyInsufficientBalance -> balance
    is EmoneyRetryableErrorReason.HasNotAttemptedMiryo -> previousBalance
    is EmoneyRetryableErrorReason.HasAttemptedMiryo -> previousBalance
    else -> null
  }
  val title = ResourceString(
    when (this) {
      is EmoneyRetryableErrorReason.EmoneyInsufficientBalance -> R.string.mpsdk_insufficient_funds
      is EmoneyRetryableErrorReason.EmoneyNetworkError -> R.string.mpsdk_retryable_network_error_title
      else -> R.string.mpsdk_try_again
    }
  )
  // A known balance replaces the retap prompt; without one, the subtitle asks the buyer to tap the
  // brand's card again.
  val subtitle = balance?.let {
    PhraseModel(R.string.mpsdk_emoney_balance).with("balance", moneyFormatter.format(it.toCommonMoney()))
  } ?: PhraseModel(R.string.mpsdk_emoney_retap_card).with("brand", brand.humanReadableName(buyerLocale))
  // The retry button is always present with retryHandler, while cancel appears only when
  // cancelHandler is non-null.
  return EmoneyStatusScreen(
    sellerScreenInfo = SellerScreenInfo.RetryableSellerScreenInfo(
      sellerBodyText = subtitle.localized(sellerLocale),
      sellerButtonText = ResourceString(R.string.mpsdk_retry_payment).localized(sellerLocale),
    ),
    buyerScreenInfo = BuyerScreenInfo.RetryableBuyerScreenInfo(
      buyerHeaderTitle = title.localized(buyerLocale),
      buyerSubtitle = subtitle.localized(buyerLocale),
      buyerButtonText = ResourceString(R.string.mpsdk_retry_payment).localized(buyerLocale),
    ),
    brand = brand,
    title = title.localized(sellerLocale),
    subtitle = subtitle.localized(sellerLocale),
    retry = MobilePaymentsSdkScreen.StatusScreen.Retry(
      ResourceString(R.string.mpsdk_retry_payment).localized(buyerLocale),
      retryHandler
    ),
    cancel = cancelOf(R.string.mpsdk_cancel_payment, buyerLocale, cancelHandler),
    glyph = Glyph.ERROR,
    amount = amount,
    breakdown = breakdown,
  )
}

/** A fatal e-money error: the payment ends; cancelling closes the screen. */
internal fun EmoneyFatalErrorReason.toMobilePaymentsSdkScreen(
  moneyFormatter: Formatter<Money>,
  sellerLocale: Locale,
  buyerLocale: Locale,
  amount: String,
  breakdown: TextModel<CharSequence>,
  cancelHandler: () -> Unit,
): MobilePaymentsSdkScreen {
  // Shared by the two reasons that carry a balance; the SDK money is converted to the common proto
  // type before formatting.
  fun balance(money: com.squareup.sdk.mobilepayments.payment.Money): TextModel<CharSequence> =
    PhraseModel(R.string.mpsdk_emoney_balance).with("balance", moneyFormatter.format(money.toCommonMoney()))
  // With no else branch, each fatal reason must be matched; the reasons without a balance get an
  // empty subtitle or a fixed one.
  val (title, subtitle) = when (this) {
    is EmoneyFatalErrorReason.MiryoCurrentBalanceMessage ->
      ResourceString(R.string.mpsdk_emoney_miryo_title) to balance(balance)
    is EmoneyFatalErrorReason.NoValidReaderConnectedInMiryo ->
      ResourceString(R.string.mpsdk_reader_disconnected) to balance(previousBalance)
    EmoneyFatalErrorReason.Miryo ->
      ResourceString(R.string.mpsdk_emoney_miryo_title) to TextModel.empty
    EmoneyFatalErrorReason.CardReaderRemoved ->
      ResourceString(R.string.mpsdk_reader_disconnected) to TextModel.empty
    EmoneyFatalErrorReason.ServerAuthError ->
      ResourceString(R.string.mpsdk_server_error_title) to ResourceString(R.string.mpsdk_server_error_subtitle)
    EmoneyFatalErrorReason.UnsupportedCheckBalanceState,
    EmoneyFatalErrorReason.UnsupportedCheckBalanceCardBrand,
    EmoneyFatalErrorReason.UnsupportedPaymentProcessingState ->
      ResourceString(R.string.mpsdk_payment_failed) to ResourceString(R.string.mpsdk_emoney_unsupported)
  }
  // The brand is null on every fatal screen, and because cancelHandler is non-null, a Done button
  // labelled in the buyer locale is always present.
  return EmoneyStatusScreen(
    sellerScreenInfo = SellerScreenInfo.FatalSellerScreenInfo(
      sellerBodyText = subtitle.localized(sellerLocale),
      sellerButtonText = ResourceString(R.string.mpsdk_done).localized(sellerLocale),
    ),
    buyerScreenInfo = BuyerScreenInfo.FatalBuyerScreenInfo(
      buyerHeaderTitle = title.localized(buyerLocale),
      buyerSubtitle = subtitle.localized(buyerLocale),
      buyerButtonText = ResourceString(R.string.mpsdk_done).localized(buyerLocale),
    ),
    brand = null,
    title = title.localized(sellerLocale),
    subtitle = subtitle.localized(sellerLocale),
    cancel = cancelOf(R.string.mpsdk_done, buyerLocale, cancelHandler),
    glyph = Glyph.ERROR,
    amount = amount,
    breakdown = breakdown,
  )
}
