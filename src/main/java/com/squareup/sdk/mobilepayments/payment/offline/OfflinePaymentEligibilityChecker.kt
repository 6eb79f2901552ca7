package com.squareup.sdk.mobilepayments.payment.offline

import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason.OfflineReason

/** Whether a payment of a given amount may be taken offline now. */
internal interface OfflinePaymentEligibilityChecker {
  fun isEligible(offlineTransactionAmount: Long): PaymentEligibility

  sealed class PaymentEligibility {
    data object Eligible : PaymentEligibility()
    data class Ineligible(val reason: OfflineReason) : PaymentEligibility()
  }
}
