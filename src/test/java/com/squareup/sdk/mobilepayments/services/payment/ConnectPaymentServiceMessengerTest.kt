package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.deviceid.DeviceIdProvider
import com.squareup.devicename.DeviceNameSettings
import com.squareup.gson.WireGsonProvider
import com.squareup.location.ValidatedLocationCacheProvider
import com.squareup.protos.connect.v2.resources.Error
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentAttribution
import com.squareup.sdk.mobilepayments.payment.CurrencyCode.USD
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.PaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.CardPresentOptions
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.FallbackType.NONE
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.SourceDataParameters
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider
import com.squareup.sdk.mobilepayments.testserver.LocalPaymentServer
import com.squareup.server.StandardResponseCallAdapterFactory
import com.squareup.services.payment.ConnectV2PaymentService
import com.squareup.services.payment.SimplePaymentService
import io.reactivex.Single
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit.MINUTES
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
class ConnectPaymentServiceMessengerTest {
  private val server = LocalPaymentServer().start()
  private val scheduler = TestScheduler()

  @After fun tearDown() = server.close()

  private fun messenger(token: String?): ConnectPaymentServiceMessenger {
    val client = OkHttpClient.Builder().addInterceptor { chain ->
      chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
    }.build()
    val service = Retrofit.Builder().baseUrl(server.baseUrl).client(client)
      .addConverterFactory(GsonConverterFactory.create(WireGsonProvider.gson()))
      .addCallAdapterFactory(StandardResponseCallAdapterFactory()).build()
      .create(ConnectV2PaymentService::class.java)
    val encoder = RealBase64Encoder()
    val requestFactory = CreatePaymentRequestFactory(
      encoder, WireJsonSerializer(WireGsonProvider.gson()),
      // Not read by the request factory; it stands only for the component's argument.
      UNSAFE.allocateInstance(ValidatedLocationCacheProvider::class.java) as ValidatedLocationCacheProvider,
      object : MerchantLocationProvider { override fun merchantLocationId() = "L-LOCAL-1" },
      object : DeviceIdProvider { override fun getDeviceId(allowHardwareId: Boolean) = error("unused") },
      "installation", object : DeviceNameSettings { override fun get() = "device" }, DateTimeFormat(),
      "1.0", 1
    )
    return ConnectPaymentServiceMessenger(SimplePaymentService(service), encoder, requestFactory, scheduler)
  }

  private fun <T : Any> Single<T>.answer(): T {
    val observer = test()
    scheduler.advanceTimeBy(1, MINUTES)
    return observer.values().single()
  }

  private fun params(source: SourceDataParameters, autocomplete: Boolean = true) = CreatePaymentParameters(
    false,
    PaymentParameters.Builder(Money(1500, USD), "key-${source.inputMethod}-$autocomplete").autocomplete(autocomplete).build(),
    PaymentAttribution(),
    CardPresentOptions(emvReadersReady = false, fallbackType = NONE),
    source
  )

  @Test fun eachServerAnswerIsMappedToItsResult() {
    val messenger = messenger(server.sessionFor())

    val cash = messenger.create(params(SourceDataParameters.forCash(Money(2000, USD)))).answer()
    val cashPayment = (cash as CreatePaymentResult.SuccessfulPayment).payment as Payment.OnlinePayment
    assertEquals(Payment.Status.COMPLETED, cashPayment.status)
    assertEquals(cashPayment, (messenger.get(cashPayment.id).answer() as GetPaymentResult.SuccessfulGetPayment).payment)
    assertTrue(messenger.get("nope").answer() is GetPaymentResult.GetPaymentFailure.SdkInternalError)

    val declined = messenger.create(params(SourceDataParameters.forCardOnFile("cnon:card-nonce-declined"))).answer()
    assertEquals(Error.Code.GENERIC_DECLINE.name, (declined as CreatePaymentResult.PaymentFailure.Declined).errors.single().code)

    // A delayed card payment gets its EMV data, then is completed (captured).
    val delayed = messenger.create(params(SourceDataParameters.forCardOnFile("ccof:card-1"), autocomplete = false)).answer()
    val approved = (delayed as CreatePaymentResult.SuccessfulPayment).payment as Payment.OnlinePayment
    assertEquals(Payment.Status.APPROVED, approved.status)
    assertTrue(messenger.setEmvData(SetEmvDataParameters(approved.id, byteArrayOf(1, 2))).answer() is SetEmvDataResult.Success)
    val completed = messenger.complete(CompletePaymentParameters(approved.id, authorizationCode = null)).answer()
    assertEquals(Payment.Status.COMPLETED, ((completed as CompletePaymentResult.SuccessfulPayment).payment as Payment.OnlinePayment).status)

    val props = CreatePaymentProperties(PaymentParameters.Builder(Money(700, USD), "proposal-key").build())
    val proposal = (messenger.createProposal(props).answer() as CreatePaymentProposalResult.SuccessfulPaymentProposal).paymentProposal
    val read = messenger.getProposal(proposal.id).answer() as GetPaymentProposalResult.SuccessfulGetPaymentProposal
    assertEquals(proposal.id, read.paymentProposal.id)
    assertTrue(messenger.getProposal("nope").answer() is GetPaymentProposalResult.PaymentProposalFailure.NotFound)

    // Without a session every call is refused; once the server is gone, retries end in a network error.
    val signedOut = messenger(null)
    assertTrue(signedOut.create(params(SourceDataParameters.forCash(Money(2000, USD)))).answer() is CreatePaymentResult.PaymentFailure.AuthenticationError)
    server.close()
    assertEquals(
      CompletePaymentResult.PaymentFailure.NetworkError(listOf(ConnectPaymentServiceMessenger.networkError)),
      messenger.complete(CompletePaymentParameters(approved.id, authorizationCode = null)).answer()
    )
  }

  private companion object {
    val UNSAFE = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
      .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
  }
}
