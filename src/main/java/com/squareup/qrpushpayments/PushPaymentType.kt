package com.squareup.qrpushpayments

/** The kind of QR code a buyer scans to pay from a wallet app. */
sealed class PushPaymentType {
  /** One code that several wallets (PayPay and others) can pay. */
  data object MultiQrCode : PushPaymentType()
  data object CashApp : PushPaymentType()
}

/** The wallet app that paid a multi-wallet QR code. */
enum class DigitalWallet { PAYPAY, AU_PAY, D_BARAI, MERPAY, RAKUTEN_PAY, ALIPAY, WECHAT_PAY, OTHER }
