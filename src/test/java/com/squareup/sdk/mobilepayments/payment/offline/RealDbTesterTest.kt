package com.squareup.sdk.mobilepayments.payment.offline

import com.squareup.sdk.mobilepayments.SdkTestGraph
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.OfflineStorageResult.StorageSuccess
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.StoredAmount
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealDbTesterTest {
  private val graph = SdkTestGraph()

  @After fun tearDown() = graph.close()

  @Test fun fillsAndCleansTheOfflineStore() {
    var signedIn = false
    graph.authorizationManager.authorize("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1") { signedIn = true }
    graph.idleUntil { signedIn }
    val storage = RealOfflineStorage(
      RealOfflinePaymentsDatabase(OfflinePaymentsSqliteDriver(graph.app)), "2024-01-18", 1,
      graph.holder, Dispatchers.Unconfined, DateTimeFormat(), graph.analytics
    )
    val tester = RealDbTester(storage, graph.holder, "sdk-test-app", Dispatchers.Unconfined)

    tester.fillDb()
    assertEquals(StorageSuccess(StoredAmount(5 * 420L)), storage.getCurrentLocationStoredAmount())
    val stored = (runBlocking { storage.getPayments("L-LOCAL-1") } as StorageSuccess).parameters
    assertEquals(5, stored.map { it.localId }.distinct().size)
    assertEquals(Card.Brand.VISA, stored.first().cardDetails!!.card.brand)

    tester.cleanDb()
    assertEquals(StorageSuccess(StoredAmount(0L)), storage.getCurrentLocationStoredAmount())
  }
}
