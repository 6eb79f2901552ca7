package com.squareup.sdk.mobilepayments.refund

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.analytics.EventStreamAnalytics_Factory
import com.squareup.analytics.HideEs1
import com.squareup.analytics.HideEs2
import com.squareup.analytics.HoldLogEventsStatus
import com.squareup.cardreader.lcr.CardreaderNativeInterface
import com.squareup.cardreader.CardBrand
import com.squareup.cardreader.CardDescription
import com.squareup.cardreader.CardIssuerBank
import com.squareup.cardreader.CardreaderType
import com.squareup.cdx.payment.CardreaderPayments
import com.squareup.cdx.payment.SwipeEvent
import com.squareup.cdx.payment.createSuccessfulSwipe
import com.squareup.dagger.Components
import com.squareup.time.RealCurrentTime
import com.squareup.time.RealCurrentTimeZone
import com.squareup.time.TimeInfoChangedMonitor
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import com.squareup.eventstream.v1.EventStream
import com.squareup.gson.WireGsonProvider
import com.squareup.money.MoneyFormatter
import com.squareup.money.MoneyLocaleFormatter
import com.squareup.pinpad.dialog.RealPinPadWorkflow
import com.squareup.sdk.mobilepayments.payment.ui.MobilePaymentsSdkBuyerLocaleOverride
import com.squareup.util.ResourcesRes
import com.squareup.posencryption.HieroglyphKeyEncryptor
import com.squareup.posencryption.HieroglyphKeyProperties
import com.squareup.posencryption.HieroglyphKeyResult
import com.squareup.posencryption.HieroglyphKeyProvider
import com.squareup.posencryption.RealHieroglyphKeyWorkflow
import com.squareup.protos.connect.v2.CashPaymentDetails
import com.squareup.protos.connect.v2.CreatePaymentRequest
import com.squareup.protos.connect.v2.common.Currency
import com.squareup.receiving.ReceivedResponse
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.cardreader.RealReadCardWorkflow
import com.squareup.sdk.mobilepayments.payment.CurrencyCode.USD
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.refund.engine.CreateRefundCallWorkflow
import com.squareup.sdk.mobilepayments.refund.engine.EbtDestinationActionFactory
import com.squareup.sdk.mobilepayments.refund.engine.RealEbtDestinationWorkflow
import com.squareup.sdk.mobilepayments.refund.engine.RealRefundEngine
import com.squareup.sdk.mobilepayments.refund.engine.RefundEngineActionFactory
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.MobilePaymentsSdkRefundActivity
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.MobilePaymentsSdkRefundActivity_MembersInjector
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RealRefundStatusViewRegistry
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RealRefundTester
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RealRefundWorkflowRunner
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RefundActivityController
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.RefundLoggedInComponent
import com.squareup.sdk.mobilepayments.refund.ui.RealRefundUiWorkflow
import com.squareup.sdk.mobilepayments.services.payment.RealBase64Encoder
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Glyph
import com.squareup.sdk.mobilepayments.testserver.LocalPaymentServer
import com.squareup.server.StandardResponseCallAdapterFactory
import com.squareup.services.payment.ConnectV2PaymentService
import com.squareup.services.refund.ConnectV2RefundService
import com.squareup.services.refund.SimpleRefundService
import com.squareup.util.Unique
import java.util.Base64
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.asObservable
import mortar.MortarScope
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import shadow.com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * Issue 13 job 8, EBT: RfTester → RealRefundWorkflowRunner → RealRefundUiWorkflow → RealRefundEngine
 * with the EBT destination (swipe and PIN), shown in MobilePaymentsSdkRefundActivity, against the
 * local server stand-in. Joined by hand as the logged-in component joins it, with a stand-in PIN key:
 * the component's key needs the device's AndroidKeyStore (Robolectric has none), and its key request
 * goes out as "Authorization: Session <token>", which the server stand-in refuses (401). The
 * card-not-present refunds run from the component in RealRefundWorkflowRunnerTest.
 */
@RunWith(RobolectricTestRunner::class)
class EbtRefundTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private val server = LocalPaymentServer().start()
  private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl)
    .client(OkHttpClient.Builder().addInterceptor { chain ->
      chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${server.sessionFor()}").build())
    }.build())
    .addConverterFactory(GsonConverterFactory.create(WireGsonProvider.gson()))
    .addCallAdapterFactory(StandardResponseCallAdapterFactory()).build()
  private val eventStream = EventStream()
  private val analytics = MobilePaymentsSdkAnalytics(
    EventStreamAnalytics_Factory.create(
      { HideEs1(eventStream) }, { HideEs2() }, { Locale.US },
      { RxSharedPreferences.create(app.getSharedPreferences("logging", 0)).getString("onboard") },
      { HoldLogEventsStatus() },
    ).get(),
    app, "refund-test",
  )
  private val controller = RefundActivityController()
  private val moneyFormatter = MoneyFormatter({ Locale.US }, MoneyLocaleFormatter())
  // The device's PIN key store (Android KeyStore, not under Robolectric): the key is held, and
  // encrypting reverses the bytes so the server sees a PIN block that is not the plain one.
  private val encryptor = object : HieroglyphKeyEncryptor { override fun encrypt(data: ByteArray) = data.reversedArray() }
  private val keyWorkflow = RealHieroglyphKeyWorkflow(
    object : HieroglyphKeyProvider {
      override suspend fun refreshKey(properties: HieroglyphKeyProperties) = HieroglyphKeyResult.HieroglyphKeyReady
      override fun currentKey() = null
    },
    Dispatchers.Unconfined
  )
  private val swipes = PublishSubject.create<SwipeEvent>()
  private val readCardWorkflow = RealReadCardWorkflow(
    object : CardreaderPayments {
      override val readerReadinessStates get() = error("unused")
      override val swipes: Observable<SwipeEvent> = this@EbtRefundTest.swipes
      override fun startEmvPayment(amount: Long, storeAndForward: Boolean) = error("unused")
      override fun startTmnInteraction(brand: Card.Brand, amount: Money?) = error("unused")
    },
    RealCurrentTime(RealCurrentTimeZone(TimeInfoChangedMonitor(app)))
  )
  private val runner = RealRefundWorkflowRunner(
    RealRefundUiWorkflow(
      RealRefundEngine(
        CreateRefundCallWorkflow(SimpleRefundService(retrofit.create(ConnectV2RefundService::class.java))),
        RealEbtDestinationWorkflow(
          EbtDestinationActionFactory(encryptor, CardreaderNativeInterface()),
          keyWorkflow, readCardWorkflow, analytics
        ),
        RealBase64Encoder(), analytics, RefundEngineActionFactory(analytics)
      ),
      moneyFormatter,
      RealPinPadWorkflow(MobilePaymentsSdkBuyerLocaleOverride(ResourcesRes(app.resources), app, Locale.US, moneyFormatter)),
      analytics
    ),
    Dispatchers.Main, controller
  )
  private val tester = RealRefundTester(
    AppDelegate.AppDelegateLocator(),
    object : Unique { override fun generate() = UUID.randomUUID().toString() },
    analytics
  )
  private val component = object : RefundLoggedInComponent {
    override fun inject(activity: MobilePaymentsSdkRefundActivity) {
      MobilePaymentsSdkRefundActivity_MembersInjector.injectViewRegistry(activity, RealRefundStatusViewRegistry())
      MobilePaymentsSdkRefundActivity_MembersInjector.injectRefundRunner(activity, runner)
      MobilePaymentsSdkRefundActivity_MembersInjector.injectActivityController(activity, controller)
    }
    override fun refundWorkflowRunner() = runner
    override fun rfTester() = tester
  }
  private var screen: MobilePaymentsSdkScreen? = null

  @Before fun setUp() {
    val scope = MortarScope.buildRootScope().withService(Components.SERVICE_NAME, component).build("logged-in")
    AppDelegate.Locator.appDelegate = object : AppDelegate {
      override val loggedInScope = scope
      override val settingsWorkflowRunner get() = error("unused")
    }
    runner.renderings.asObservable().subscribe { screen = it }
  }

  @After fun tearDown() = server.close()

  @Test fun ebtRefundWithSwipeAndPin() {
    val paymentId = payCash(1_500)
    component.rfTester().doR(app, Money(700, USD), paymentId, isSnpr = true)
    startedActivity()

    idleUntil { (screen as? GenericStatusScreen)?.glyph == Glyph.SWIPE_CARD }
    swipes.onNext(
      createSuccessfulSwipe(
        listOf<Byte>(1, 2, 3, 4),
        CardDescription(CardBrand.EBT, "4321", null, CardIssuerBank.UNKNOWN, null, null, null),
        CardreaderType.T2
      )
    )
    idleUntil { screen is MobilePaymentsSdkScreen.PinEntryScreen }
    val pinPad = (screen as MobilePaymentsSdkScreen.PinEntryScreen).pinDialogScreen
    listOf(1, 2, 3, 4).forEach { pinPad.pinDigitEntered(it) }
    shadowOf(Looper.getMainLooper()).idle()
    (screen as MobilePaymentsSdkScreen.PinEntryScreen).pinDialogScreen.pinSubmitClicked()

    idleUntil { !runner.isRefundWorkflowRunning }
    val refund = server.refundsOf(paymentId).single()
    assertEquals(700L, refund["amount_money"].asJsonObject["amount"].asLong)
    val source = String(Base64.getDecoder().decode(refund["destination_id"].asString.removePrefix("swipe:")))
    assertTrue(source, source.contains("\"card_data\":\"AQIDBA==\"") && source.contains("\"account_type\":\"EBT_FOOD\""))
    // The 8-byte PIN block, encrypted: never the digits themselves.
    assertTrue(source, Regex("\"pin_data\":\"[^\"]{12}\"").containsMatchIn(source))
  }

  /** Unreadable swipes are retried with a prompt to swipe again; the third one ends the EBT refund. */
  @Test fun ebtRefundEndsAfterThreeFailedSwipes() {
    val paymentId = payCash(1_500)
    component.rfTester().doR(app, Money(700, USD), paymentId, isSnpr = true)
    startedActivity()

    idleUntil { (screen as? GenericStatusScreen)?.glyph == Glyph.SWIPE_CARD }
    repeat(2) {
      swipes.onNext(SwipeEvent.FailedSwipe)
      shadowOf(Looper.getMainLooper()).idle()
      val again = screen as GenericStatusScreen
      assertEquals(app.getString(R.string.mpsdk_refund_swipe_again), again.subtitle.evaluate(app).toString())
    }
    swipes.onNext(SwipeEvent.FailedSwipe)
    idleUntil { (screen as? GenericStatusScreen)?.glyph == Glyph.ERROR }
    val failed = screen as GenericStatusScreen
    assertEquals(app.getString(R.string.mpsdk_ebt_key_max_failed_swipes), failed.subtitle.evaluate(app).toString())
    assertTrue(server.refundsOf(paymentId).isEmpty())
  }

  private fun payCash(amount: Long): String {
    val money = com.squareup.protos.connect.v2.common.Money(amount, Currency.USD)
    val answer = retrofit.create(ConnectV2PaymentService::class.java).createPayment(
      CreatePaymentRequest.Builder().source_id("CASH").idempotency_key(UUID.randomUUID().toString())
        .amount_money(money).location_id("L-LOCAL-1")
        .cash_details(CashPaymentDetails(buyer_supplied_money = money)).build()
    ).receivedResponse().blockingGet()
    return (answer as ReceivedResponse.Okay.Accepted<com.squareup.protos.connect.v2.CreatePaymentResponse>).response.payment!!.id!!
  }

  private fun startedActivity(): MobilePaymentsSdkRefundActivity =
    Robolectric.buildActivity(MobilePaymentsSdkRefundActivity::class.java, shadowOf(app).nextStartedActivity)
      .setup().get()

  private fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
      check(System.currentTimeMillis() < end) { "timed out at $screen" }
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(5)
    }
  }
}
