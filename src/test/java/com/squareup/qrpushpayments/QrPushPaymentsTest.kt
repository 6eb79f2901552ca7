/*
 * Tests the push-payment service helper and the buyer-link helper over a PushPaymentService built
 * here. It records create requests and answers create and status calls from two first-in,
 * first-out queues. Time is driven by one TestScheduler, and advanceTimeBy runs every delayed step
 * up to that point. The first test installs it as RxJava's computation scheduler for the status
 * polling. The second passes it to RealPushPaymentBuyerLinkHelper for its retries. RxJavaPlugins
 * is reset after each test so the scheduler override does not carry into the next one.
 */
package com.squareup.qrpushpayments

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper.QrCodeResponse
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper.QrCodeResponse.Failure.QrCodeErrorReason
import com.squareup.qrpushpayments.qrcode.PushPaymentServiceRequestFactory
import com.squareup.qrpushpayments.service.CreatePushPaymentRequest
import com.squareup.qrpushpayments.service.MoneyJson
import com.squareup.qrpushpayments.service.PaymentJson
import com.squareup.qrpushpayments.service.PushPaymentJson
import com.squareup.qrpushpayments.service.PushPaymentResponse
import com.squareup.qrpushpayments.service.PushPaymentService
import com.squareup.qrpushpayments.service.PushPaymentServiceHelper.PushPaymentStatus
import com.squareup.qrpushpayments.service.RealPushPaymentServiceHelper
import com.squareup.qrpushpayments.state.FetchPushPaymentStatusRequester
import com.squareup.qrpushpayments.state.PushPaymentBuyer
import com.squareup.qrpushpayments.state.PushPaymentStatusSettingsManager
import com.squareup.qrpushpayments.state.RealPushPaymentBuyerLinkHelper
import com.squareup.receiving.FailureMessageFactory
import com.squareup.receiving.ReceivedResponse
import com.squareup.sdk.mobilepayments.payment.CurrencyCode
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.server.AcceptedResponse
import com.squareup.util.ResourcesRes
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrPushPaymentsTest {
  private val scheduler = TestScheduler()
  private val app = ApplicationProvider.getApplicationContext<Application>()
  private val statusAnswers = ArrayDeque<ReceivedResponse<PushPaymentResponse>>()
  private val createAnswers = ArrayDeque<ReceivedResponse<PushPaymentResponse>>()
  private val created = mutableListOf<CreatePushPaymentRequest>()

  private val service = object : PushPaymentService {
    override fun createPushPayment(request: CreatePushPaymentRequest) =
      AcceptedResponse { Single.fromCallable { created += request; createAnswers.removeFirst() } }

    override fun getPushPayment(id: String) = AcceptedResponse { Single.fromCallable { statusAnswers.removeFirst() } }
  }
  private val types = PushPaymentTypePropertiesFactory(app.resources)
  private val helper = RealPushPaymentServiceHelper(service, PushPaymentServiceRequestFactory(service), types)
  private val amount = Money(1500, CurrencyCode.USD)

  @After fun reset() = RxJavaPlugins.reset()

  /**
   * Builds an accepted response for push payment "pp-1" with the given status and optional
   * payment.
   */
  private fun answer(status: String, payment: PaymentJson? = null) =
    ReceivedResponse.Okay.Accepted(PushPaymentResponse(PushPaymentJson("pp-1", status, 99L, payment)))

  @Test fun statusPollingSkipsPendingAndErrorsAndEndsWithThePayment() {
    // The test relies on the polling delays running on the computation scheduler, which now
    // resolves to the TestScheduler.
    RxJavaPlugins.setComputationSchedulerHandler { scheduler }
    // Five answers in order. The network error and PENDING should be skipped, and the two SCANNED
    // answers should yield a single BuyerScanned. COMPLETED should end the stream with the
    // payment.
    statusAnswers += listOf(
      ReceivedResponse.Error.NetworkError, answer("PENDING"), answer("SCANNED"), answer("SCANNED"),
      answer("COMPLETED", PaymentJson("pay-1", "COMPLETED", "L1", MoneyJson(1500, "USD"), "PAYPAY", null))
    )
    val observer = helper.paymentStatus("tx-1").test()
    // Advancing 20 virtual seconds lets every queued poll run, as the empty queue checked at the
    // end shows.
    scheduler.advanceTimeBy(20, TimeUnit.SECONDS)

    observer.assertComplete()
    assertEquals(PushPaymentStatus.BuyerScanned, observer.values()[0])
    val payment = (observer.values()[1] as PushPaymentStatus.Completed).payment as Payment.OnlinePayment
    assertEquals(2, observer.valueCount())
    // MoneyJson(1500, "USD") has to map back to Money(1500, USD).
    assertEquals(amount, payment.amountMoney)
    assertEquals("PAYPAY", payment.digitalWalletDetails?.brand)
    assertEquals(0, statusAnswers.size)
  }

  @Test fun buyerRequestRetriesTransientErrorsButNotRefusals() {
    // The TestScheduler is passed in directly, so these retries wait on it without the plugin
    // override.
    val linkHelper = RealPushPaymentBuyerLinkHelper(
      helper, FetchPushPaymentStatusRequester(), PushPaymentStatusSettingsManager(helper),
      FailureMessageFactory(ResourcesRes(app.resources)), scheduler
    )
    val buyer = PushPaymentBuyer.CashAppBuyer("\$buyer")

    // A network error and a 503 come first, so the create call has to be retried twice before the
    // PENDING answer succeeds.
    createAnswers += listOf(ReceivedResponse.Error.NetworkError, ReceivedResponse.Error.ServerError(503), answer("PENDING"))
    val ok = linkHelper.requestPayment(buyer, amount, "tx-2").test()
    scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
    assertEquals("pp-1", (ok.values().single() as QrCodeResponse.Success).paymentRequestId)
    // Every attempt sent the CASH_APP type. The last request carries the buyer's cashtag and uses
    // the transaction id as its idempotency key.
    assertEquals(listOf("CASH_APP"), created.map { it.type }.distinct())
    assertEquals("\$buyer", created.last().buyer_cashtag)
    assertEquals("tx-2", created.last().idempotency_key)

    created.clear()
    // A 400 client error is not retried: exactly one create request goes out and the result maps
    // to CLIENT_ERROR.
    createAnswers += ReceivedResponse.Error.ClientError(null, 400)
    val refused = linkHelper.requestPayment(buyer, amount, "tx-3").test()
    scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
    assertEquals(QrCodeResponse.Failure(QrCodeErrorReason.CLIENT_ERROR), refused.values().single())
    assertEquals(1, created.size)

    // Four 500 answers: created grows from 1 to 5, so all four were tried, one attempt plus three
    // retries, before the helper fails with SERVER_ERROR.
    createAnswers += List(4) { ReceivedResponse.Error.ServerError(500) }
    val failed = linkHelper.requestPayment(buyer, amount, "tx-4").test()
    scheduler.advanceTimeBy(30, TimeUnit.SECONDS)
    assertEquals(QrCodeResponse.Failure(QrCodeErrorReason.SERVER_ERROR), failed.values().single())
    assertEquals(5, created.size)
  }
}
