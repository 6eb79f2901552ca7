package com.squareup.sdk.mobilepayments.refund

import com.squareup.gson.WireGsonProvider
import com.squareup.protos.connect.v2.CashPaymentDetails
import com.squareup.protos.connect.v2.CreatePaymentRequest
import com.squareup.protos.connect.v2.CreatePaymentResponse
import com.squareup.protos.connect.v2.common.Currency
import com.squareup.receiving.ReceivedResponse
import com.squareup.server.StandardResponseCallAdapterFactory
import com.squareup.services.payment.ConnectV2PaymentService
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.payment.CurrencyCode.USD
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.offline.EntrySession
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.MobilePaymentsSdkRefundActivity
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Glyph
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.squareup.protos.connect.v2.common.Money as ProtoMoney

/**
 * Issue 13 job 8: card-not-present refunds through the logged-in component's RfTester and refund
 * runner, shown in MobilePaymentsSdkRefundActivity (which injects itself from that component), with
 * the SDK started and authorized from its public entry, against the local server stand-in. EBT
 * refunds: payment/EbtFromEntryTest.
 */
@RunWith(RobolectricTestRunner::class)
class RealRefundWorkflowRunnerTest {
  private val sdk = EntrySession()
  private val runner = sdk.loggedIn().refundWorkflowRunner()
  private val screens = CoroutineScope(Dispatchers.Main)
  private var screen: MobilePaymentsSdkScreen? = null

  @Before fun follow() {
    screens.launch { runner.renderings.collect { screen = it } }
  }

  @After fun stop() {
    screens.cancel()
    sdk.close()
  }

  @Test fun cardNotPresentRefund() {
    val paymentId = payCash(1_500)
    sdk.loggedIn().rfTester().doR(sdk.app, Money(500, USD), paymentId, isSnpr = false)
    val activity = startedActivity()

    idleUntil("refund") { !runner.isRefundWorkflowRunning }
    val refund = sdk.server.refundsOf(paymentId).single()
    assertEquals(500L, refund["amount_money"].asJsonObject["amount"].asLong)
    assertTrue(activity.isFinishing)
  }

  /** The server refuses a refund above what was paid; the buyer sees it declined and closes it. */
  @Test fun refundAbovePaidAmountIsDeclined() {
    val paymentId = payCash(1_500)
    sdk.loggedIn().rfTester().doR(sdk.app, Money(2_000, USD), paymentId, isSnpr = false)
    startedActivity()

    idleUntil("decline") { (screen as? GenericStatusScreen)?.glyph == Glyph.ERROR }
    val failed = screen as GenericStatusScreen
    assertEquals(sdk.app.getString(R.string.mpsdk_refund_declined), failed.subtitle.evaluate(sdk.app).toString())
    assertTrue(runner.isRefundWorkflowRunning)

    failed.cancel!!.onCancel()
    idleUntil("closed") { !runner.isRefundWorkflowRunning }
    assertTrue(sdk.server.refundsOf(paymentId).isEmpty())
  }

  /**
   * A cash payment made at the server (the entry's own online swipe ends in an engine fault,
   * RealPaymentEngine.kt:1185, reported to the lead).
   */
  private fun payCash(amount: Long): String {
    val token = sdk.server.sessionFor()
    val service = Retrofit.Builder().baseUrl(sdk.server.baseUrl)
      .client(OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
      }.build())
      .addConverterFactory(GsonConverterFactory.create(WireGsonProvider.gson()))
      .addCallAdapterFactory(StandardResponseCallAdapterFactory()).build()
      .create(ConnectV2PaymentService::class.java)
    val money = ProtoMoney(amount, Currency.USD)
    val answer = service.createPayment(
      CreatePaymentRequest.Builder().source_id("CASH").idempotency_key(UUID.randomUUID().toString())
        .amount_money(money).location_id("L-LOCAL-1").cash_details(CashPaymentDetails(buyer_supplied_money = money)).build()
    ).receivedResponse().blockingGet()
    return (answer as ReceivedResponse.Okay.Accepted<CreatePaymentResponse>).response.payment!!.id!!
  }

  private fun startedActivity(): MobilePaymentsSdkRefundActivity =
    Robolectric.buildActivity(MobilePaymentsSdkRefundActivity::class.java, shadowOf(sdk.app).nextStartedActivity)
      .setup().get()

  private fun idleUntil(what: String, done: () -> Boolean) = sdk.idleUntil("$what at $screen") { done() }
}
