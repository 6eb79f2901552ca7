/*
 * Builds RealPaymentEngine with the real e-money check-balance, processing and miryo workflows and
 * a RealDanglingMiryo store. The engine is started on a SUICA payment-processing continuation. The
 * reader is faked: startTmnInteraction records each start and hands back one PublishSubject.
 * send() pushes interaction events into that subject once the engine subscribes. The test checks
 * that the dangling-miryo flag is raised after a MiryoResult, and that it is cleared by the
 * completing retap. It also checks that the completion carries the second interaction's payment
 * id, and that only one interaction was ever started.
 */
package com.squareup.sdk.mobilepayments.payment.emoney

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.squareup.analytics.EventStreamAnalytics_Factory
import com.squareup.analytics.HideEs1
import com.squareup.analytics.HideEs2
import com.squareup.analytics.HoldLogEventsStatus
import com.squareup.cardreader.TmnMessage
import com.squareup.cardreader.TmnTransactionResult
import com.squareup.cardreaders.InteractionReadiness
import com.squareup.cardreaders.Readiness.NotReady
import com.squareup.cdx.payment.CardreaderPayments
import com.squareup.cdx.payment.TmnPaymentInteractionEvent
import com.squareup.cdx.payment.TmnPaymentInteractionEvent.Request.DisplayRequest
import com.squareup.emoney.miryo.EmoneyMiryoModule
import com.squareup.emoney.miryo.RealDanglingMiryo
import com.squareup.eventstream.v1.EventStream
import com.squareup.giftcard.GiftCardSettings
import com.squareup.giftcard.GiftCards
import com.squareup.posencryption.HieroglyphKeyEncryptor
import com.squareup.sdk.mobilepayments.awaitOnMainLooper
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CompletePaymentProperties.TmnPaymentData.HasTmnPayment
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.FirstPartyParameters
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.PaymentContinuation
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.CurrencyCode.JPY
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.PaymentParameters
import com.squareup.sdk.mobilepayments.payment.emoney.checkbalance.RealEmoneyCheckBalanceWorkflow
import com.squareup.sdk.mobilepayments.payment.emoney.miryo.RealEmoneyMiryoWorkflow
import com.squareup.sdk.mobilepayments.payment.emoney.paymentprocessing.RealEmoneyPaymentProcessingWorkflow
import com.squareup.sdk.mobilepayments.payment.engine.ApplicationStateObserver
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineActionFactory
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Event.TmnPaymentApproved
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineRendering
import com.squareup.sdk.mobilepayments.payment.engine.RealPaymentEngine
import com.squareup.sdk.mobilepayments.payment.engine.absent
import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger
import com.squareup.sdk.mobilepayments.services.payment.RealBase64Encoder
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature
import com.squareup.util.bitmap.RealBitmapConverter
import com.squareup.workflow1.renderWorkflowIn
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An e-money payment whose card write went unconfirmed (miryo), resolved by a retap, through RealPaymentEngine and the
 * e-money workflows as the component joins them, with the reader's interaction events fed in: the payment stays
 * dangling until the retap, then goes on as the completion of the server's payment.
 */
@RunWith(RobolectricTestRunner::class)
class RealEmoneyWorkflowTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  /**
   * Rendering runs off the main thread, and SupervisorJob keeps a failing child from cancelling
   * the others. tearDown cancels the scope.
   */
  private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
  /**
   * Written from startTmnInteraction on the engine's threads and read by the test, hence the
   * synchronized wrapper.
   */
  private val started = Collections.synchronizedList(mutableListOf<Pair<Card.Brand, Money?>>())
  /**
   * The subject is hot, so events sent before the engine subscribes are lost. send() waits for an
   * observer first.
   */
  private val reader = PublishSubject.create<TmnPaymentInteractionEvent>()
  /**
   * Holds whatever the miryo providers store with Gson. It is removed in tearDown.
   */
  private val dir = java.nio.file.Files.createTempDirectory("emoney").toFile()
  /**
   * The same instance is given to the processing workflow, so the test reads the flag the workflow
   * sets.
   */
  private val dangling = RealDanglingMiryo(
    EmoneyMiryoModule.provideAtomicBoolean(Gson(), dir),
    EmoneyMiryoModule.provideMiryoConnectionId(Gson(), dir),
    EmoneyMiryoModule.provideMiryoTransactionId(Gson(), dir),
  )

  private val readers = object : CardreaderPayments {
    // Every reader reports NotConnected, and swipes never emit. Only the TMN path is usable, and
    // startEmvPayment throws if reached.
    override val readerReadinessStates = MutableStateFlow(
      InteractionReadiness(NotReady.NotConnected, NotReady.NotConnected, NotReady.NotConnected, false)
    )
    override val swipes = Observable.never<com.squareup.cdx.payment.SwipeEvent>()
    override fun startEmvPayment(amount: Long, storeAndForward: Boolean) = error("no EMV payment here")
    // Every start returns the same subject, so a retap on a second start would still receive the
    // events sent by the test.
    override fun startTmnInteraction(brand: Card.Brand, amount: Money?): Observable<TmnPaymentInteractionEvent> {
      started += brand to amount
      return reader
    }
  }

  @After fun tearDown() {
    scope.cancel()
    dir.deleteRecursively()
  }

  /**
   * Each call builds a fresh engine. The messenger and encryptor are absent(), so any server call
   * or encryption on this path throws.
   */
  private fun engine(): RealPaymentEngine {
    val analytics = MobilePaymentsSdkAnalytics(
      EventStreamAnalytics_Factory.create(
        { HideEs1(EventStream()) }, { HideEs2() }, { Locale.US }, { absent() }, { HoldLogEventsStatus() },
      ).get(),
      app, "emoney-test",
    )
    val features = object : Features {
      // Every feature flag reads false.
      override fun latest(feature: Feature) = MutableStateFlow(false)
    }
    val messenger = absent<PaymentServiceMessenger>()
    val encryptor = absent<HieroglyphKeyEncryptor>()
    // The messenger and readers given here are the same ones the engine gets.
    val emoney = RealEmoneyWorkflow(
      RealEmoneyCheckBalanceWorkflow(),
      RealEmoneyPaymentProcessingWorkflow(RealEmoneyMiryoWorkflow(), analytics, messenger, dangling),
      readers,
      messenger,
    )
    val actionFactory = PaymentEngineActionFactory(
      analytics, GiftCards(object : GiftCardSettings { override val giftCardNames = listOf("GIFT") }),
      encryptor, absent(), absent(), readers,
    )
    return RealPaymentEngine(
      readers, messenger, ApplicationStateObserver(), Schedulers.computation(), analytics, absent(),
      features, actionFactory, absent(), emoney, absent(), absent(), absent(), absent(),
      RealBitmapConverter(), absent(), absent(), absent(), encryptor, RealBase64Encoder(),
    )
  }

  private class Run(val rendering: () -> PaymentEngineRendering, val outputs: List<PaymentEngineOutput>)

  /**
   * Amounts are in JPY, 500 by default. The continuation goes in through FirstPartyParameters.
   */
  private fun run(continuation: PaymentContinuation, amount: Long = 500): Run {
    val props = CreatePaymentProperties(
      PaymentParameters.Builder(Money(amount, JPY), "idem-$amount").locationId("L1").build(),
      firstPartyParameters = FirstPartyParameters(paymentContinuation = continuation),
    )
    val outputs = Collections.synchronizedList(mutableListOf<PaymentEngineOutput>())
    val flow = renderWorkflowIn(engine(), scope, MutableStateFlow(props)) { outputs += it }
    /**
     * The rendering is read lazily, so each call sees the latest value.
     */
    return Run({ flow.value.rendering }, outputs)
  }

  private fun <T : Any> await(what: String, value: () -> T?): T = awaitOnMainLooper({ what }, value = value)

  /**
   * The failure text includes the rendering seen when the description was built.
   */
  private inline fun <reified R : PaymentEngineRendering> Run.shows(): R =
    await("rendering ${R::class.simpleName}, last ${rendering()}") { rendering() as? R }

  /** Events are sent once the workflow follows the reader's interaction. */
  private fun send(vararg events: TmnPaymentInteractionEvent) {
    // takeIf turns false into null, so await keeps polling until the engine has subscribed.
    await("the interaction's subscriber") { reader.hasObservers().takeIf { it } }
    events.forEach { reader.onNext(it) }
  }

  @Test fun lostCardWriteIsResolvedByRetap() {
    val pay = run(PaymentContinuation.EmoneyContinuation.PaymentProcessingContinuation(Card.Brand.SUICA))
    // The first interaction starts a card write and ends in MiryoResult, which leaves the write
    // unconfirmed.
    send(
      DisplayRequest(TmnMessage.TMN_MSG_WAITING, Money(1_000, JPY)),
      TmnPaymentInteractionEvent.CardWriteStarted,
      TmnPaymentInteractionEvent.Result.MiryoResult,
    )
    pay.shows<PaymentEngineRendering.Emoney.MiryoReadyForTap>()
    // Checked after MiryoReadyForTap is shown, so the flag has been set by then.
    assertTrue(dangling.hasDanglingMiryo)
    send(
      DisplayRequest(TmnMessage.TMN_MSG_COMPLETE, Money(500, JPY)),
      TmnPaymentInteractionEvent.Result.TerminalResult.TmnPaymentComplete(TmnTransactionResult.SUCCESS, "pay-1"),
    )
    // toList copies the synchronized list before filtering, since outputs may still be appended
    // concurrently.
    val approved = await("completion") { pay.outputs.toList().filterIsInstance<TmnPaymentApproved>().firstOrNull() }
    // The payment id comes from TmnPaymentComplete. The expected amount is the payment's 500 JPY,
    // not the 1,000 in the first display request.
    assertEquals("pay-1" to HasTmnPayment(Card.Brand.SUICA, Money(500, JPY)), approved.completion.let { it.paymentId to it.tmnPaymentData })
    assertFalse(dangling.hasDanglingMiryo)
    // The retap's events reach the engine without a second startTmnInteraction.
    assertEquals(1, started.size)
  }
}
