package com.squareup.sdk.mobilepayments.services.payment

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.appengine.selection.AppEngineStateReader
import com.squareup.appengine.selection.getAppScopeOrNull
import com.squareup.dagger.Components
import com.squareup.protos.connect.v2.resources.Error
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkComponent
import com.squareup.sdk.mobilepayments.SdkEntry
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentAttribution
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.CurrencyCode.USD
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.PaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.CardPresentOptions
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.FallbackType.NONE
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters.SourceDataParameters
import io.reactivex.Single
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The payment messenger the component gives the payment engine, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConnectPaymentServiceMessengerTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private lateinit var entry: SdkEntry
  private val server get() = entry.server

  @Before fun start() {
    entry = SdkEntry.start("sq0idp-messenger-test", app)
    var authorized = false
    MobilePaymentsSdk.authorizationManager().authorize("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1") { authorized = true }
    idleUntil { authorized }
  }

  @After fun stop() {
    entry.close()
  }

  /** The component has no accessor for it: it is read from the provider the payment engine is built with. */
  private fun messenger(): ConnectPaymentServiceMessenger {
    val appScope = AppEngineStateReader.fromSystemService().getAppEngineState().value.getAppScopeOrNull()!!
    val component = Components.component<MobilePaymentsSdkComponent>(appScope)
    val provider = component.javaClass.getDeclaredField("connectPaymentServiceMessengerProvider")
      .apply { isAccessible = true }.get(component) as Provider<*>
    return provider.get() as ConnectPaymentServiceMessenger
  }

  /** Answers come on the main thread; retries wait on the clock. */
  private fun <T : Any> Single<T>.answer(): T {
    val observer = test()
    idleUntil(30_000) { observer.valueCount() > 0 || observer.errorCount() > 0 }
    return observer.values().single()
  }

  private fun idleUntil(millis: Long = 10_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
  }

  private fun params(source: SourceDataParameters, autocomplete: Boolean = true) = CreatePaymentParameters(
    false,
    PaymentParameters.Builder(Money(1500, USD), "key-${source.inputMethod}-$autocomplete").autocomplete(autocomplete).build(),
    PaymentAttribution(),
    CardPresentOptions(emvReadersReady = false, fallbackType = NONE),
    source
  )

  @Test fun eachServerAnswerIsMappedToItsResult() {
    val messenger = messenger()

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
    MobilePaymentsSdk.authorizationManager().deauthorize()
    assertTrue(messenger.create(params(SourceDataParameters.forCash(Money(2000, USD)))).answer() is CreatePaymentResult.PaymentFailure.AuthenticationError)
    server.close()
    assertEquals(
      CompletePaymentResult.PaymentFailure.NetworkError(listOf(ConnectPaymentServiceMessenger.networkError)),
      messenger.complete(CompletePaymentParameters(approved.id, authorizationCode = null)).answer()
    )
  }
}
