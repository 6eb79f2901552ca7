package com.squareup.qrpushpayments.state

import com.squareup.qrpushpayments.DigitalWallet

/** The buyer who scanned a QR code, once the server knows who paid. */
sealed class PushPaymentBuyer {
  data class CashAppBuyer(val cashTag: String) : PushPaymentBuyer()
  data class MultiQrCodeBuyer(val wallet: DigitalWallet) : PushPaymentBuyer()
}
