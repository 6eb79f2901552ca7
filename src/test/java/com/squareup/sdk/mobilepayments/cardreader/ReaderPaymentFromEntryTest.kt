package com.squareup.sdk.mobilepayments.cardreader

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.cardreader.lcr.CardEntry
import com.squareup.cardreader.lcr.EmoneyCard
import com.squareup.cardreader.lcr.PresentedCard
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule
import com.squareup.dagger.Components
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.MobilePaymentsSdkLoggedInComponent
import com.squareup.sdk.mobilepayments.SdkEntry
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.FirstPartyParameters
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.PaymentContinuation.EmoneyContinuation
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.CurrencyCode
import com.squareup.sdk.mobilepayments.payment.CurrencyCode.JPY
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.PaymentErrorCode
import com.squareup.sdk.mobilepayments.payment.PaymentParameters
import com.squareup.sdk.mobilepayments.payment.PromptMode
import com.squareup.sdk.mobilepayments.payment.PromptParameters
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason.ServerFatalErrorReason.DeclinedByTmn
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason.UserCanceledAfterFatalError
import com.squareup.sdk.mobilepayments.payment.manager.PaymentWorkflowRunner.Properties.StartPaymentProperties
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.EmoneyStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Glyph
import java.time.Duration
import kotlinx.coroutines.MainScope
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
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Payments on a paired reader, from the public entry: a card dipped, tapped and swiped; and, for a seller in yen on a
 * reader that takes e-money taps, an e-money card's balance checked and payments that the reader has the e-money
 * server approve, completed as the server's payment with what is left on the card.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderPaymentFromEntryTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private val adapter = app.getSystemService(BluetoothManager::class.java).adapter
  private lateinit var entry: SdkEntry
  private val server get() = entry.server
  private val screens = MainScope()
  private var screen: MobilePaymentsSdkScreen? = null

  @Before fun start() {
    app.applicationInfo.targetSdkVersion = Build.VERSION_CODES.S
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, BLUETOOTH_SCAN, BLUETOOTH_CONNECT)
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(connectivity).setNetworkCapabilities(
      connectivity.activeNetwork,
      ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) },
    )
    shadowOf(adapter).setEnabled(true)
    entry = SdkEntry.start("sq0idp-reader-payment-test", app)
  }

  @After fun stop() {
    RealHardwareCardreadersModule.paymentFeatureNative().takesEmoney = false
    screens.cancel()
    entry.close()
  }

  private fun signIn(accessToken: String, locationId: String) {
    var authorized = false
    MobilePaymentsSdk.authorizationManager().authorize(accessToken, locationId) { authorized = true }
    await("authorized") { authorized.takeIf { it } }
  }

  @Test fun dippedTappedAndSwipedCardsArePaidOnThePairedReader() {
    signIn("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1")
    pairReaderFoundByTheScan()
    // The reader's secure session with the server comes up; the device the component's natives stand for is the one
    // the cards are presented to.
    RealHardwareCardreadersModule.secureSessionFeatureNative().establish()
    val device = RealHardwareCardreadersModule.paymentFeatureNative()

    val cards = listOf(
      PresentedCard(CardEntry.CONTACT, "4111111111111111", "VISA", "1229") to "EMV",
      PresentedCard(CardEntry.CONTACTLESS, "5555555555554444", "MASTERCARD", "0128") to "CONTACTLESS",
      PresentedCard(CardEntry.SWIPE, "4111111111111111", "VISA", "1229", "A BUYER") to "SWIPED",
    )
    for ((card, entryMethod) in cards) {
      val results = mutableListOf<Result<Payment, PaymentErrorCode>>()
      val parameters = PaymentParameters.Builder(Money(1_250, CurrencyCode.USD), "idem-${card.entry}").build()
      MobilePaymentsSdk.paymentManager().startPaymentActivity(parameters, PromptParameters(PromptMode.DEFAULT, emptyList())) {
        results += it
      }
      val activity = startedActivity()
      await("payment running") { device.amount }
      device.presentCard(card)
      val payment = when (val result = await("result of ${card.entry}") { results.firstOrNull() }) {
        is Result.Success -> result.value as Payment.OnlinePayment
        is Result.Failure -> throw AssertionError("${card.entry} failed: $result")
      }
      val stored = server.payment(payment.id)!!
      assertEquals(card.entry.name, listOf("COMPLETED", entryMethod, card.last4), listOf(
        stored["status"].asString, stored.getAsJsonObject("card_details")["entry_method"].asString, payment.cardDetails!!.card.lastFourDigits,
      ))
      device.removeCard()
      activity.finish()
    }
  }

  @Test fun aSuicaCardsBalanceIsCheckedAndItPaysWhatItHolds() {
    server.addSeller("EAAA-JP-TOKEN", "L-JP-1", country = "JP", currency = "JPY")
    signIn("EAAA-JP-TOKEN", "L-JP-1")
    val device = RealHardwareCardreadersModule.paymentFeatureNative()
    device.takesEmoney = true
    pairReaderFoundByTheScan()
    RealHardwareCardreadersModule.secureSessionFeatureNative().establish()
    await("reader ready") { MobilePaymentsSdk.readerManager().readers.singleOrNull()?.takeIf { it.state == ReaderInfo.State.READY } }
    val card = EmoneyCard("SUICA", 3_000)
    device.presentEmoneyCard(card)
    // First-party e-money requests reach the runner the component built.
    val runner = Components.component<MobilePaymentsSdkLoggedInComponent>(AppDelegate.Locator.appDelegate.loggedInScope)
      .paymentWorkflowRunner()
    screens.launch { runner.renderings.collect { screen = it } }
    fun start(continuation: EmoneyContinuation, amount: Long): List<PaymentEngineOutput.Result> {
      val results = mutableListOf<PaymentEngineOutput.Result>()
      val parameters = PaymentParameters.Builder(Money(amount, JPY), "emoney-$amount-${continuation.javaClass.simpleName}").build()
      val props = CreatePaymentProperties(parameters, firstPartyParameters = FirstPartyParameters(paymentContinuation = continuation))
      runner.startPayment(app, StartPaymentProperties(props, PromptParameters(PromptMode.DEFAULT, emptyList()))) { results += it }
      return results
    }

    val check = start(EmoneyContinuation.CheckBalanceContinuation(Card.Brand.SUICA), 1)
    val balance = await("balance") { (screen as? EmoneyStatusScreen)?.subtitle?.evaluate(app)?.toString()?.takeIf { it.isNotEmpty() } }
    assertTrue(balance, "¥3,000" in balance)
    screen!!.cancel!!.onCancel()
    assertEquals(PaymentEngineOutput.Result.Finished(null), await("balance checked") { check.firstOrNull() })

    val pay = start(EmoneyContinuation.PaymentProcessingContinuation(Card.Brand.SUICA), 500)
    val payment = (await("paid") { pay.firstOrNull() } as PaymentEngineOutput.Result.Finished).payment as Payment.OnlinePayment
    val stored = server.payment(payment.id)!!
    assertEquals(
      listOf("COMPLETED", 500L, Money(500, JPY), Money(2_500, JPY), 2_500L),
      listOf(stored["status"].asString, stored["amount_money"].asJsonObject["amount"].asLong, payment.amountMoney, payment.remainingBalance, card.balance),
    )

    val short = start(EmoneyContinuation.PaymentProcessingContinuation(Card.Brand.SUICA), 5_000)
    val declined = await("declined") { (screen as? GenericStatusScreen)?.takeIf { it.glyph == Glyph.ERROR } }
    assertEquals(2_500L, card.balance)
    declined.cancel!!.onCancel()
    val canceled = await("result") { short.firstOrNull() } as PaymentEngineOutput.Result.Canceled
    assertEquals(DeclinedByTmn(null, Money(2_500, JPY), Money(5_000, JPY)), (canceled.reason as UserCanceledAfterFatalError).reason)
    assertEquals(listOf(payment.id), server.payments().map { it["id"].asString })
  }

  private fun pairReaderFoundByTheScan() {
    var paired: Result<Boolean, PairingErrorCode>? = null
    MobilePaymentsSdk.readerManager().pairReader { paired = it }
    val scan = await("scan") { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.singleOrNull() }
    val found = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:01")
    shadowOf(found).setName("Square Reader (EE01)")
    scan.onScanResult(1, ScanResult(found, null, -50, 0L))
    assertEquals(Result.Success(true), await("paired") { paired })
  }

  /** Builds the activity the SDK started last, as the system would. */
  private fun startedActivity(): Activity {
    val intent = await("started activity") { shadowOf(app).nextStartedActivity }
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
  }

  private fun <T : Any> await(what: String, value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
      value()?.let { return it }
      check(System.currentTimeMillis() < deadline) { "timed out waiting for $what at $screen; requests ${server.requests.filter { "eventstream" !in it }.takeLast(6)} ${server.payments()}" }
      Thread.sleep(20)
    }
  }
}
