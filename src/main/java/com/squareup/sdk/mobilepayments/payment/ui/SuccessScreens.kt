/*
 * Turns each kind of successful payment into the status screen shown after approval. The when over
 * Success picks a subtitle for each payment kind: card brand and last four digits, cash tendered,
 * a fixed resource text, or for QR payments the text from toSubtitle. Card-style successes go
 * through approved, which builds a GenericStatusScreen. E-money successes go through
 * emoneyApproved, which builds an EmoneyStatusScreen with separate seller and buyer views. Every
 * screen shares the caller's amount, breakdown and the APPROVED glyph.
 */
package com.squareup.sdk.mobilepayments.payment.ui

import com.squareup.protos.common.Money
import com.squareup.qrpushpayments.DigitalWallet
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.QrPaymentDetails
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.Success
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.EmoneyStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Glyph
import com.squareup.text.Formatter
import com.squareup.ui.model.resources.FixedText
import com.squareup.ui.model.resources.PhraseModel
import com.squareup.ui.model.resources.ResourceString
import com.squareup.ui.model.resources.TextModel
import java.util.Locale

/**
 * The approved screen. Buyer texts use buyerLocale; the e-money screens' seller title uses
 * sellerLocale, like the e-money processing screens. A success offers no cancel or retry, except
 * that a finished balance check is closed through its completeHandler.
 */
internal fun Success.toMobilePaymentsSdkScreen(
  moneyFormatter: Formatter<Money>,
  sellerLocale: Locale,
  buyerLocale: Locale,
  amount: String,
  breakdown: TextModel<CharSequence>,
  alternatePaymentMethods: List<InternalAlternatePaymentMethod>,
): MobilePaymentsSdkScreen {
  // Every generic approval uses the same approved title in the buyer's locale; only the subtitle
  // and input method differ, and inputMethod stays null for card and house-account successes.
  fun approved(subtitle: TextModel<CharSequence>, inputMethod: InputMethod? = null) = GenericStatusScreen(
    title = ResourceString(R.string.mpsdk_approved).localized(buyerLocale),
    subtitle = subtitle,
    glyph = Glyph.APPROVED,
    amount = amount,
    breakdown = breakdown,
    alternateMethods = alternatePaymentMethods,
    inputMethod = inputMethod,
    overridePaymentInfoTitle = true,
  )

  // A null balance gives an empty text model, so no balance line shows; otherwise the money is
  // formatted and placed into the balance phrase.
  fun balanceText(balance: Money?): TextModel<CharSequence> = balance?.let {
    PhraseModel(R.string.mpsdk_emoney_balance).with("balance", moneyFormatter.format(it)).localized(buyerLocale)
  } ?: TextModel.empty

  // The title resource is resolved in the seller locale for the seller view and the screen title,
  // and in the buyer locale for the buyer header. The balance text fills both the buyer subtitle
  // and the screen subtitle, and only the balance check passes a cancel.
  fun emoneyApproved(
    brand: com.squareup.sdk.mobilepayments.payment.Card.Brand?,
    title: Int,
    balance: Money?,
    cancel: MobilePaymentsSdkScreen.Cancel? = null
  ) = EmoneyStatusScreen(
    sellerScreenInfo = EmoneyStatusScreen.SellerScreenInfo.GlyphSellerScreenInfo(
      sellerScreenTitle = ResourceString(title).localized(sellerLocale)
    ),
    buyerScreenInfo = EmoneyStatusScreen.BuyerScreenInfo.GlyphBuyerScreenInfo(
      buyerHeaderTitle = ResourceString(title).localized(buyerLocale),
      buyerHeaderSubtitle = balanceText(balance),
    ),
    brand = brand,
    title = ResourceString(title).localized(sellerLocale),
    subtitle = balanceText(balance),
    cancel = cancel,
    glyph = Glyph.APPROVED,
    amount = amount,
    breakdown = breakdown,
    overridePaymentInfoTitle = true,
  )

  // The when has no else branch, so it covers every Success subtype and a new subtype will not
  // compile until it gets a branch here.
  return when (this) {
    is Success.CardSuccess -> approved(
      PhraseModel(R.string.mpsdk_card_ending_in)
        .with("brand", card.brand.humanReadableName(buyerLocale))
        .with("last_four", card.lastFourDigits)
        .localized(buyerLocale)
    )
    is Success.CashSuccess -> approved(
      PhraseModel(R.string.mpsdk_cash_tendered)
        .with("tendered", moneyFormatter.format(buyerSuppliedMoney.toCommonMoney()))
        .localized(buyerLocale),
      InputMethod.CASH
    )
    // Object cases match by equality without is; the external and card-on-file ones still pass
    // their input method.
    Success.ExternalSuccess ->
      approved(ResourceString(R.string.mpsdk_payment_recorded).localized(buyerLocale), InputMethod.EXTERNAL)
    Success.CardOnFileSuccess ->
      approved(ResourceString(R.string.mpsdk_card_on_file_payment).localized(buyerLocale), InputMethod.CARD_ON_FILE)
    Success.HouseAccountSuccess ->
      approved(ResourceString(R.string.mpsdk_house_account_payment).localized(buyerLocale))
    is Success.WalletSuccess -> approved(qrPaymentDetails.toSubtitle().localized(buyerLocale), InputMethod.QR_SCAN)
    is Success.EmoneyCheckBalanceSuccess -> emoneyApproved(
      brand = null,
      title = R.string.mpsdk_emoney_balance_checked,
      balance = balance.toCommonMoney(),
      cancel = MobilePaymentsSdkScreen.Cancel(
        ResourceString(R.string.mpsdk_done).localized(buyerLocale),
        completeHandler
      )
    )
    is Success.EmoneyPaymentProcessingSuccess ->
      emoneyApproved(brand, R.string.mpsdk_approved, balance?.toCommonMoney())
    is Success.EmoneyMiryoPaymentProcessingSuccess ->
      emoneyApproved(brand, R.string.mpsdk_approved, balance?.toCommonMoney())
  }
}

/** What the buyer paid a QR payment with: the wallet's name or the Cash App cashtag. */
internal fun QrPaymentDetails.toSubtitle(): TextModel<CharSequence> = when (this) {
  is QrPaymentDetails.MultiQrCode -> wallet.displayName()
    ?.let { PhraseModel(R.string.mpsdk_paid_with).with("brand", it) }
    ?: TextModel.empty
  is QrPaymentDetails.CashApp -> PhraseModel(R.string.mpsdk_paid_with).with("brand", cashTag)
  // Unknown details show no subtitle, the same as a wallet that has no display name.
  QrPaymentDetails.Unknown -> TextModel.empty
}

/**
 * Names are fixed strings shown unchanged in every locale; OTHER maps to null, which toSubtitle
 * turns into an empty subtitle.
 */
private fun DigitalWallet.displayName(): String? = when (this) {
  DigitalWallet.PAYPAY -> "PayPay"
  DigitalWallet.AU_PAY -> "au PAY"
  DigitalWallet.D_BARAI -> "d払い"
  DigitalWallet.MERPAY -> "メルペイ"
  DigitalWallet.RAKUTEN_PAY -> "楽天ペイ"
  DigitalWallet.ALIPAY -> "Alipay"
  DigitalWallet.WECHAT_PAY -> "WeChat Pay"
  DigitalWallet.OTHER -> null
}
