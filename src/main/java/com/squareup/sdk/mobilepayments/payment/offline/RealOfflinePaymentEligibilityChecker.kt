/*
 * Decides whether a new offline payment may be taken, using two limits read from numeric features.
 * The per-transaction limit is checked first, and only if it passes is the current location's
 * stored total read from OfflineStorage and checked, with the new amount added, against the
 * total-stored limit. A storage error makes the payment ineligible rather than letting it through,
 * and each failure carries its own reason.
 */
package com.squareup.sdk.mobilepayments.payment.offline

import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.sdk.mobilepayments.account.status.NumericFeatures
import com.squareup.sdk.mobilepayments.account.status.NumericFeatures.NumericFeature
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason.OfflineReason.TotalStoredAmountOfflineLimitExceeded
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason.OfflineReason.TotalStoredAmountOfflineUnknown
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason.OfflineReason.TransactionAmountOfflineLimitExceeded
import com.squareup.sdk.mobilepayments.payment.offline.OfflinePaymentEligibilityChecker.PaymentEligibility
import com.squareup.sdk.mobilepayments.payment.offline.OfflinePaymentEligibilityChecker.PaymentEligibility.Eligible
import com.squareup.sdk.mobilepayments.payment.offline.OfflinePaymentEligibilityChecker.PaymentEligibility.Ineligible
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.OfflineStorageResult.StorageError
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.OfflineStorageResult.StorageSuccess
import javax.inject.Inject
import shadow.com.squareup.anvil.annotations.ContributesBinding

@SingleIn(LoggedInScope::class)
@ContributesBinding(scope = LoggedInScope::class)
internal class RealOfflinePaymentEligibilityChecker @Inject constructor(
  private val offlineStorage: OfflineStorage,
  private val features: NumericFeatures
) : OfflinePaymentEligibilityChecker {

  /**
   * Only amounts strictly above the limit are rejected; with a limit of 5000, an amount of 5000 is
   * eligible and 5001 fails with TransactionAmountOfflineLimitExceeded.
   */
  override fun isEligible(offlineTransactionAmount: Long): PaymentEligibility {
    if (offlineTransactionAmount > features.latest(NumericFeature.OFFLINE_PAYMENT_AMOUNT_LIMIT)) {
      return Ineligible(TransactionAmountOfflineLimitExceeded)
    }

    // If the stored total cannot be read, the payment is refused, because the total limit cannot
    // be verified.
    return when (val storedAmount = offlineStorage.getCurrentLocationStoredAmount()) {
      is StorageError -> {
        Ineligible(TotalStoredAmountOfflineUnknown)
      }
      is StorageSuccess -> {
        // The new amount counts toward the total; with 8000 stored and a limit of 10000, a payment
        // of 1500 (9500 total) is eligible, while 2500 (10500 total) is not.
        if (storedAmount.parameters.amount + offlineTransactionAmount >
            features.latest(NumericFeature.OFFLINE_TOTAL_STORED_PAYMENTS_AMOUNT_LIMIT)
        ) {
          Ineligible(TotalStoredAmountOfflineLimitExceeded)
        } else {
          Eligible
        }
      }
    }
  }
}
