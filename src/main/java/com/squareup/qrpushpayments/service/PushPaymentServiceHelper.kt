package com.squareup.qrpushpayments.service

import com.squareup.sdk.mobilepayments.payment.Payment
import io.reactivex.Observable

/** Follows a push payment request on the server until the buyer has paid or it lapses. */
interface PushPaymentServiceHelper {
  fun paymentStatus(paymentRequestId: String): Observable<PushPaymentStatus>

  sealed class PushPaymentStatus {
    data object BuyerScanned : PushPaymentStatus()
    data class Completed(val payment: Payment) : PushPaymentStatus()
    data object Expired : PushPaymentStatus()
    data object Declined : PushPaymentStatus()
  }
}
