package com.squareup.sdk.mobilepayments.payment.engine.processing

import com.squareup.qrpushpayments.state.PushPaymentBuyer
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.QrPaymentDetails

fun PushPaymentBuyer.toQrPaymentDetails(): QrPaymentDetails {
  // No else branch, so a new PushPaymentBuyer subtype won't compile until it is mapped here.
  return when (this) {
    is PushPaymentBuyer.CashAppBuyer -> QrPaymentDetails.CashApp(cashTag)
    is PushPaymentBuyer.MultiQrCodeBuyer -> QrPaymentDetails.MultiQrCode(wallet)
  }
}
