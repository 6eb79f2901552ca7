package com.squareup.sdk.mobilepayments.payment.offline

import com.squareup.sdk.mobilepayments.payment.Payment.OfflinePayment
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput

/** Makes the offline record of a payment the engine handed over for storing. */
internal interface OfflinePaymentCreator {
  fun createOfflinePayment(paymentPayload: PaymentEngineOutput.Result.PaymentPayload): OfflinePayment
}
