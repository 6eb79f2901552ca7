/*
 * Assembles RealPaymentEngine with real analytics, gift cards and action factory. It uses a
 * messenger whose create records its parameters and always returns a successful payment, and
 * readers that report nothing connected. Every other dependency is absent(). Each test renders the
 * engine with renderWorkflowIn and waits for an alternate method on the Starting rendering, then
 * triggers it. One test checks that a card on file offered for another customer stops at a
 * FatalError before any create call. The other checks that a keyed card's bytes reach the create
 * request as manual entry.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.squareup.analytics.EventStreamAnalytics_Factory
import com.squareup.analytics.HideEs1
import com.squareup.analytics.HideEs2
import com.squareup.analytics.HoldLogEventsStatus
import com.squareup.cardreaders.InteractionReadiness
import com.squareup.cardreaders.Readiness.NotReady
import com.squareup.cdx.payment.CardreaderPayments
import com.squareup.cdx.payment.EmvPaymentInteraction
import com.squareup.cdx.payment.SwipeEvent
import com.squareup.eventstream.v1.EventStream
import com.squareup.giftcard.GiftCardSettings
import com.squareup.giftcard.GiftCards
import com.squareup.sdk.mobilepayments.awaitOnMainLooper
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.payment.CurrencyCode.USD
import com.squareup.sdk.mobilepayments.payment.InputMethod
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.PaymentParameters
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering.PaymentMethod
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult
import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger
import com.squareup.sdk.mobilepayments.services.payment.RealBase64Encoder
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature
import com.squareup.util.bitmap.RealBitmapConverter
import com.squareup.workflow1.renderWorkflowIn
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The engine's branches that the entry tests (payment/PaymentFromEntryTest) can't reach: a card
 * keyed and encrypted by a first-party host, and the customer check of card on file. RealPaymentEngine
 * is joined with its action factory and child workflows as the component joins them; the server
 * messenger and the reader are stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class RealPaymentEngineTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
  /**
   * Each create call appends here. Tests check it for zero or one entry, and payment() numbers ids
   * by its size.
   */
  private val created = mutableListOf<CreatePaymentParameters>()
  private val swipes = PublishSubject.create<SwipeEvent>()

  /**
   * Only create is overridden. Any other messenger call goes to the absent() proxy and throws.
   */
  private val messenger = object : PaymentServiceMessenger by absent() {
    // fromCallable delays recording until the engine subscribes, so created grows only when a
    // create actually runs.
    override fun create(parameters: CreatePaymentParameters) = Single.fromCallable<CreatePaymentResult> {
      created += parameters
      // The payment is built after the append, so the first create returns "pay-1".
      CreatePaymentResult.SuccessfulPayment(payment(parameters), byteArrayOf(5, 5), false)
    }
  }

  private val readers = object : CardreaderPayments {
    override val readerReadinessStates = MutableStateFlow(
      InteractionReadiness(NotReady.NotConnected, NotReady.NotConnected, NotReady.NotConnected, false)
    )
    // The test's subject, which the shown tests never emit on.
    override val swipes = this@RealPaymentEngineTest.swipes
    override fun startTmnInteraction(brand: com.squareup.sdk.mobilepayments.payment.Card.Brand, amount: Money?) =
      Observable.never<com.squareup.cdx.payment.TmnPaymentInteractionEvent>()
    override fun startEmvPayment(amount: Long, storeAndForward: Boolean): EmvPaymentInteraction = absent()
  }

  @After fun tearDown() = scope.cancel()

  /**
   * Features passed in read true and all others read false. The shown tests pass none.
   */
  private fun engine(vararg enabled: Feature): RealPaymentEngine {
    val analytics = MobilePaymentsSdkAnalytics(
      EventStreamAnalytics_Factory.create(
        { HideEs1(EventStream()) }, { HideEs2() }, { Locale.US }, { absent() }, { HoldLogEventsStatus() },
      ).get(),
      app, "engine-test",
    )
    val features = object : Features {
      override fun latest(feature: Feature) = MutableStateFlow(feature in enabled)
    }
    val actionFactory = PaymentEngineActionFactory(
      analytics, GiftCards(object : GiftCardSettings { override val giftCardNames = listOf("GIFT") }),
      absent(), absent(), absent(), readers,
    )
    return RealPaymentEngine(
      readers, messenger, ApplicationStateObserver(), Schedulers.computation(), analytics, absent(),
      features, actionFactory, absent(), absent(), absent(), absent(), absent(), absent(),
      RealBitmapConverter(), absent(), absent(), absent(), absent(), RealBase64Encoder(),
    )
  }

  private class Run(val renderings: () -> PaymentEngineRendering, val outputs: List<PaymentEngineOutput>)

  /**
   * Rendering and output collection use the shared scope, and outputs is synchronized because they
   * arrive from other threads.
   */
  private fun run(engine: RealPaymentEngine, props: PaymentEngineProperties): Run {
    val outputs = java.util.Collections.synchronizedList(mutableListOf<PaymentEngineOutput>())
    val flow = renderWorkflowIn(engine, scope, MutableStateFlow(props)) { outputs += it }
    return Run({ flow.value.rendering }, outputs)
  }

  private fun <T : Any> await(what: String, value: () -> T?): T = awaitOnMainLooper({ what }, value = value)

  /**
   * Waits for the first Result output and fails with a ClassCastException if it is not Finished.
   */
  private fun Run.finished() = await("result") {
    outputs.toList().filterIsInstance<PaymentEngineOutput.Result>().firstOrNull()
  } as PaymentEngineOutput.Result.Finished

  /**
   * Waits until the Starting rendering offers a method of type M and returns the first one.
   */
  private inline fun <reified M : PaymentMethod> Run.method(): M = await("method ${M::class.simpleName}") {
    (renderings() as? PaymentEngineRendering.Starting)?.alternateMethods?.filterIsInstance<M>()?.firstOrNull()
  }

  /**
   * The customer id defaults to null. The location is always L1, and the key is "idem-" plus the
   * amount, for example "idem-1500".
   */
  private fun props(amount: Long = 1_500, customerId: String? = null) = CreatePaymentProperties(
    PaymentParameters.Builder(Money(amount, USD), "idem-$amount").customerId(customerId).locationId("L1").build()
  )

  @Test fun aCardOnFileOfAnotherCustomerEndsInAFatalError() {
    val run = run(engine(), props(customerId = "cust-1"))
    // The props name cust-1 while the method is triggered for cust-2.
    run.method<PaymentMethod.RecordCardOnFilePayment>().trigger("cust-2", "ccof:card-9")
    val error = await("fatal error") { run.renderings() as? PaymentEngineRendering.FatalError }
    assertEquals(FatalErrorReason.ClientFatalErrorReason.CustomerIdMismatch("cust-1", "cust-2"), error.reason)
    // The mismatch is caught before any create reaches the messenger.
    assertEquals(emptyList<CreatePaymentParameters>(), created)
  }

  @Test fun keyedCardIsPaidWithItsCardData() {
    val keyed = run(engine(), props())
    val card = com.squareup.sdk.mobilepayments.payment.Card.Builder(
      com.squareup.sdk.mobilepayments.payment.Card.Brand.VISA, "4242"
    ).build()
    // The card and the bytes 7, 7 are triggered together. The bytes are expected unchanged in the
    // create request.
    keyed.method<PaymentMethod.ManualEntryAuthorization>().trigger(card, byteArrayOf(7, 7))
    keyed.finished()
    // single() also requires that exactly one create was made.
    assertEquals(InputMethod.MANUAL_ENTRY, created.single().sourceDataParameters.inputMethod)
    assertArrayEquals(byteArrayOf(7, 7), created.single().sourceDataParameters.data)
  }


  /**
   * The amount is taken from the create request, or null when none is given. Every payment is
   * COMPLETED and reported as a swiped VISA ending 1111.
   */
  private fun payment(parameters: CreatePaymentParameters?) = Payment.OnlinePayment(
    "pay-${created.size}", Payment.Status.COMPLETED, "L1", Payment.SourceType.CARD, parameters?.apiParameters?.amountMoney,
    cardDetails = com.squareup.sdk.mobilepayments.payment.CardPaymentDetails.OnlineCardPaymentDetails(
      com.squareup.sdk.mobilepayments.payment.Card.Builder(
        com.squareup.sdk.mobilepayments.payment.Card.Brand.VISA, "1111"
      ).build(),
      com.squareup.sdk.mobilepayments.payment.CardPaymentDetails.EntryMethod.SWIPED,
    ),
  )
}

/** Something these paths never call: an interface proxy, or an object built without a constructor. */
internal inline fun <reified T> absent(): T {
  // Interfaces get a proxy. Any other type gets an instance allocated without running a
  // constructor.
  val type = T::class.java
  if (type.isInterface) {
    // Every call on the proxy throws naming the interface and method, including toString, equals
    // and hashCode, which proxies also route through the handler.
    return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
      error("${type.simpleName}.${method.name} is not expected here")
    } as T
  }
  // allocateInstance creates the object with all fields at their default null, zero or false, and
  // runs no constructor or initializer.
  val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
  return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type) as T
}
