/*
 * Checks RealDbTester from the logged-in scope. fillDb puts five queued VISA entries in the
 * offline store and cleanDb empties it. Between the two, a RealOfflinePaymentEligibilityChecker
 * over the same OfflineStorage counts the stored total against a stored-amount limit of 2,500, set
 * by a stub NumericFeatures.
 */
package com.squareup.sdk.mobilepayments.payment.offline

import com.squareup.sdk.mobilepayments.account.status.NumericFeatures
import com.squareup.sdk.mobilepayments.account.status.NumericFeatures.NumericFeature.OFFLINE_TOTAL_STORED_PAYMENTS_AMOUNT_LIMIT
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Payment.OfflineStatus
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason.OfflineReason
import com.squareup.sdk.mobilepayments.payment.offline.OfflinePaymentEligibilityChecker.PaymentEligibility.Eligible
import com.squareup.sdk.mobilepayments.payment.offline.OfflinePaymentEligibilityChecker.PaymentEligibility.Ineligible
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The offline store's test tool: the logged-in scope's RealDbTester fills and cleans it, seen
 * through the host's offline queue; the stored total counts against the offline limit.
 */
@RunWith(RobolectricTestRunner::class)
class RealDbTesterTest {
  private val sdk = EntrySession()

  @After fun stop() = sdk.close()

  @Test fun fillsAndCleansTheOfflineStore() {
    val tester = sdk.loggedIn().loggedInScoped().filterIsInstance<RealDbTester>().single()

    tester.fillDb()
    // Filling is asynchronous, so the queue is polled until all five entries show.
    sdk.idleUntil("filled") { sdk.queued().size == 5 }
    val stored = sdk.queued()
    assertEquals(5, stored.map { it.localId }.distinct().size)
    assertEquals(setOf(OfflineStatus.QUEUED), stored.map { it.status }.toSet())
    assertEquals(Card.Brand.VISA, stored.first().cardDetails!!.card.brand)

    // The total not yet uploaded (5 × 420) counts toward the stored-amount limit; equal passes.
    val checker = RealOfflinePaymentEligibilityChecker(
      sdk.appScoped<OfflineStorage>(),
      object : NumericFeatures {
        // Only the stored-amount limit is overridden; every other feature keeps its default value.
        override fun latest(feature: NumericFeatures.NumericFeature) =
          if (feature == OFFLINE_TOTAL_STORED_PAYMENTS_AMOUNT_LIMIT) 2_500L else feature.defaultValue
      }
    )
    // With 2,100 stored, 400 brings the total to exactly 2,500 and passes, while 401 makes 2,501
    // and is refused.
    assertEquals(Eligible, checker.isEligible(400))
    assertEquals(Ineligible(OfflineReason.TotalStoredAmountOfflineLimitExceeded), checker.isEligible(401))

    tester.cleanDb()
    sdk.idleUntil("cleaned") { sdk.queued().isEmpty() }
    // Once the store is cleaned nothing counts against the limit, so a single payment of the whole
    // 2,500 passes.
    assertEquals(Eligible, checker.isEligible(2_500))
  }
}
