package com.squareup.sdk.mobilepayments.payment.offline

import com.squareup.connectivity.ConnectivityMonitor
import com.squareup.connectivity.InternetState
import com.squareup.gson.WireGsonProvider
import com.squareup.protos.client.store_and_forward.v2payments.StoreAndForwardV2Payment
import com.squareup.sdk.mobilepayments.SdkTestGraph
import com.squareup.sdk.mobilepayments.account.status.NumericFeatures
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.protos.connect.v2.CashPaymentDetails
import com.squareup.protos.connect.v2.CreatePaymentRequest
import com.squareup.protos.connect.v2.common.Currency
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.util.Clock
import com.squareup.util.Unique
import com.squareup.protos.connect.v2.common.Money as ProtoMoney
import com.squareup.sdk.mobilepayments.payment.Payment.OfflinePayment
import com.squareup.sdk.mobilepayments.payment.Payment.OfflineStatus
import com.squareup.sdk.mobilepayments.payment.Payment.SourceType
import com.squareup.sdk.mobilepayments.payment.PaymentErrorCode
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ClientFatalErrorReason.OfflineReason
import com.squareup.sdk.mobilepayments.payment.manager.RealOfflinePaymentQueue
import com.squareup.sdk.mobilepayments.payment.offline.OfflinePaymentEligibilityChecker.PaymentEligibility.Eligible
import com.squareup.sdk.mobilepayments.payment.offline.OfflinePaymentEligibilityChecker.PaymentEligibility.Ineligible
import com.squareup.sdk.mobilepayments.services.payment.FeatureFlagPaymentHealthStatusService
import com.squareup.sdk.mobilepayments.services.queuebert.CreateQueuebertRequestFactory
import com.squareup.sdk.mobilepayments.services.queuebert.QueuebertService
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat
import com.squareup.server.StandardResponseCallAdapterFactory
import com.squareup.settings.server.Features
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import mortar.MortarScope
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class OfflinePaymentsTest {
  private val graph = SdkTestGraph()

  @After fun tearDown() = graph.close()

  @Test fun checksEligibilityStoresWhileOfflineAndUploadsThroughTheQueueLater() {
    var signedIn = false
    graph.authorizationManager.authorize("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1") { signedIn = true }
    graph.idleUntil { signedIn }
    val queuebert = Retrofit.Builder().baseUrl(graph.server.baseUrl).client(graph.client)
      .addConverterFactory(GsonConverterFactory.create(WireGsonProvider.gson()))
      .addCallAdapterFactory(StandardResponseCallAdapterFactory()).build()
      .create(QueuebertService::class.java)
    val internet = BehaviorSubject.createDefault(InternetState.NOT_CONNECTED)
    val features = object : Features { override fun latest(feature: Features.Feature) = MutableStateFlow(false) }
    val storage = RealOfflineStorage(
      RealOfflinePaymentsDatabase(OfflinePaymentsSqliteDriver(graph.app)), "2024-01-18", 1,
      graph.holder, Dispatchers.Unconfined, DateTimeFormat(), graph.analytics
    )
    val monitor = RealNetworkAndSystemHealthMonitor(
      object : ConnectivityMonitor { override fun internetState() = internet }, Dispatchers.Unconfined,
      queuebert, FeatureFlagPaymentHealthStatusService(features), graph.analytics
    )
    val coordinator = RealUploadCoordinator(
      storage, monitor, queuebert, graph.holder, CreateQueuebertRequestFactory(), Dispatchers.Unconfined,
      "sdk-test-app", DateTimeFormat(), graph.analytics
    )
    val queue = RealOfflinePaymentQueue(graph.analytics, graph.uiHandler, graph.app.resources, graph.holder, coordinator)
    MortarScope.buildRootScope().build("app").apply { register(monitor); register(coordinator); register(queue) }
    val checker = RealOfflinePaymentEligibilityChecker(
      storage,
      object : NumericFeatures {
        override fun latest(feature: NumericFeatures.NumericFeature) =
          if (feature == NumericFeatures.NumericFeature.OFFLINE_TOTAL_STORED_PAYMENTS_AMOUNT_LIMIT) 2000L else feature.defaultValue
      }
    )

    assertEquals(Eligible, checker.isEligible(1500))
    assertEquals(Ineligible(OfflineReason.TransactionAmountOfflineLimitExceeded), checker.isEligible(100_001))
    // The engine hands a cash payment taken offline over as a payload; its offline record is stored.
    val cash = ProtoMoney(1500, Currency.USD)
    val payload = PaymentEngineOutput.Result.PaymentPayload.CreatePaymentPayload(
      CreatePaymentRequest(amount_money = cash, location_id = "L-LOCAL-1", cash_details = CashPaymentDetails(buyer_supplied_money = cash)),
      InputMethod.CASH, null
    )
    val clock = object : Clock {
      override val currentTimeMillis get() = System.currentTimeMillis()
      override fun getUptimeMillis() = 0L
    }
    val payment = RealOfflinePaymentCreator(object : Unique { override fun generate() = "local-1" }, clock)
      .createOfflinePayment(payload)
    assertEquals(SourceType.CASH, payment.sourceType)
    runBlocking {
      storage.storePayment(
        OfflineStorage.OfflineStorageInput(payment, payment.localId, StoreAndForwardV2Payment("sealed".encodeUtf8(), "k1"), "sdk-test-app")
      )
    }
    assertEquals(
      Ineligible(OfflineReason.TotalStoredAmountOfflineLimitExceeded),
      checker.isEligible(1000)
    )
    fun queued(): List<OfflinePayment> {
      var result: Result<List<OfflinePayment>, PaymentErrorCode>? = null
      queue.getPayments { result = it }
      graph.idleUntil { result != null }
      return (result as Result.Success).value
    }
    assertEquals(listOf(OfflineStatus.QUEUED), queued().map { it.status })
    assertEquals(emptyList<Any>(), graph.server.uploads("/v2/payments/offline"))

    internet.onNext(InternetState.CONNECTED)
    graph.idleUntil { queued().single().status == OfflineStatus.UPLOADED }
    val upload = graph.server.uploads("/v2/payments/offline").single().asJsonObject
    assertEquals("local-1", upload["payment_id"].asString)
    assertEquals(StoreAndForwardV2Payment("sealed".encodeUtf8(), "k1").encodeByteString().base64(), upload["encrypted_payload"].asString)
    assertEquals(Eligible, checker.isEligible(1000))
  }
}
