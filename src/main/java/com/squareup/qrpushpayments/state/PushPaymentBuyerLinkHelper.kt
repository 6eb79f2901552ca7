package com.squareup.qrpushpayments.state

import com.squareup.qrpushpayments.buyerlink.QrCodeHelper.QrCodeResponse
import com.squareup.sdk.mobilepayments.payment.Money
import io.reactivex.Single

/** Sends a payment request straight to a known buyer (whose code the seller scanned). */
interface PushPaymentBuyerLinkHelper {
  fun requestPayment(buyer: PushPaymentBuyer, amount: Money, transactionId: String): Single<QrCodeResponse>
}
