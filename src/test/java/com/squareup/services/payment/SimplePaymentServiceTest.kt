package com.squareup.services.payment

import com.squareup.gson.WireGsonProvider
import com.squareup.protos.connect.v2.CashPaymentDetails
import com.squareup.protos.connect.v2.CompletePaymentRequest
import com.squareup.protos.connect.v2.CreatePaymentRequest
import com.squareup.protos.connect.v2.GetPaymentRequest
import com.squareup.protos.connect.v2.common.Currency
import com.squareup.protos.connect.v2.common.Money
import com.squareup.receiving.ReceivedResponse
import com.squareup.sdk.mobilepayments.testserver.LocalPaymentServer
import com.squareup.server.StandardResponseCallAdapterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class SimplePaymentServiceTest {
  private val server = LocalPaymentServer().start()
  private val service: PaymentService = run {
    val token = server.sessionFor()
    val client = OkHttpClient.Builder()
      .addInterceptor { c -> c.proceed(c.request().newBuilder().header("Authorization", "Bearer $token").build()) }
      .build()
    val retrofit = Retrofit.Builder().baseUrl(server.baseUrl).client(client)
      .addConverterFactory(GsonConverterFactory.create(WireGsonProvider.gson()))
      .addCallAdapterFactory(StandardResponseCallAdapterFactory()).build()
    SimplePaymentService(PaymentServiceModule.connectV2PaymentService(retrofit))
  }

  @After fun stop() = server.close()

  private fun <T> ReceivedResponse<T>.accepted(): T = (this as ReceivedResponse.Okay.Accepted<T>).response

  @Test fun createsGetsAndCompletesACashPayment() {
    val created = service.createPayment(
      CreatePaymentRequest(
        source_id = "CASH", idempotency_key = "key-1", amount_money = Money(1_000, Currency.USD), autocomplete = false,
        location_id = "L-LOCAL-1", cash_details = CashPaymentDetails(buyer_supplied_money = Money(2_000, Currency.USD)),
      )
    ).blockingGet().accepted().payment!!
    assertEquals("APPROVED", created.status)

    val fetched = service.getPayment(created.id!!, GetPaymentRequest()).blockingGet().accepted().payment!!
    assertEquals(created.id, fetched.id)

    val completed = service.completePayment(created.id!!, CompletePaymentRequest(payment_id = created.id)).blockingGet()
    assertEquals("COMPLETED", completed.accepted().payment!!.status)
    assertEquals("COMPLETED", server.payment(created.id!!)!!["status"].asString)
  }

  @Test fun unknownPaymentIsAClientError() {
    val missing = service.getPayment("nope", GetPaymentRequest()).blockingGet()
    assertTrue(missing is ReceivedResponse.Error.ClientError && missing.statusCode == 404)
  }
}
