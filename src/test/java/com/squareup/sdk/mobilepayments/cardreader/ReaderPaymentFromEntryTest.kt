package com.squareup.sdk.mobilepayments.cardreader

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.cardreader.lcr.CardEntry
import com.squareup.cardreader.lcr.CrCommsVersionResult
import com.squareup.cardreader.lcr.EmoneyCard
import com.squareup.cardreader.lcr.PresentedCard
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.cardreader.ReaderChangedEvent.Change.ADDED
import com.squareup.sdk.mobilepayments.cardreader.ReaderChangedEvent.Change.CHANGED_STATE
import com.squareup.sdk.mobilepayments.cardreader.ReaderChangedEvent.Change.FIRMWARE_PROGRESS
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
import com.squareup.sdk.mobilepayments.payment.manager.MobilePaymentsSdkPaymentActivity
import com.squareup.sdk.mobilepayments.payment.offline.EntrySession
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.EmoneyStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen
import com.squareup.sdk.mobilepayments.testserver.LocalPaymentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Card payments on a reader paired from the public entry, against the server and reader device stand-ins: the reader
 * starts with the seller's settings and sets its secure session up through the server; cards are dipped, tapped and
 * swiped, chosen between and verified by PIN on the payment screens, declined, canceled, and taken offline, on a
 * reader that first needs a firmware update, and tapped on the phone's own reader with no reader paired (a PIN card's
 * PIN typed on the phone); for a seller in yen on a reader that takes e-money taps, an e-money card's balance is
 * checked and payments that the reader has the e-money server approve are completed as the server's payment with what
 * is left on the card.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderPaymentFromEntryTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private lateinit var sdk: EntrySession
  private val server get() = sdk.server
  // The device the component's natives stand for: the cards are presented to it.
  private val device = RealHardwareCardreadersModule.paymentFeatureNative()
  private val results = mutableListOf<Result<Payment, PaymentErrorCode>>()

  private fun start(seller: (LocalPaymentServer) -> LocalPaymentServer.Seller = { it.defaultSeller }) {
    // The phone has NFC, off until a test turns it on.
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
    sdk = EntrySession(seller)
  }

  @After fun stop() {
    device.removeCard()
    device.takesEmoney = false
    resetReaderDevice()
    sdk.close()
  }

  @Test fun dippedTappedAndSwipedCardsArePaidOnThePairedReader() {
    start()
    sdk.pairReader()
    val cards = listOf(
      PresentedCard(CardEntry.CONTACT, "4111111111111111", "VISA", "1229") to "EMV",
      PresentedCard(CardEntry.CONTACTLESS, "5555555555554444", "MASTERCARD", "0128") to "CONTACTLESS",
      PresentedCard(CardEntry.SWIPE, "4111111111111111", "VISA", "1229", "A BUYER") to "SWIPED",
    )
    for ((card, entryMethod) in cards) {
      val payment = payWith(card, 1_250, "idem-${card.entry}") as Payment.OnlinePayment
      val stored = server.payment(payment.id)!!
      assertEquals(card.entry.name, listOf("COMPLETED", entryMethod, "NONE", card.last4), listOf(
        stored["status"].asString, stored.getAsJsonObject("card_details")["entry_method"].asString,
        stored.getAsJsonObject("card_details")["verification_method"].asString, payment.cardDetails!!.card.lastFourDigits,
      ))
      device.removeCard()
    }
  }

  /** A PIN card tapped is asked to be dipped; dipped, its PIN entered on the screen verifies it. */
  @Test fun pinCardTappedIsDippedAndPaidWithItsPin() {
    start()
    sdk.pairReader()
    pay(2_000, "pin")
    sdk.await("payment running") { device.amount }
    val card = PresentedCard(CardEntry.CONTACTLESS, "4000056655665556", "VISA", "1229", pin = true)
    device.presentCard(card)
    sdk.await("insert asked") { (sdk.screen as? MobilePaymentsSdkScreen.StatusScreen)?.glyph?.takeIf { it == CHIP } }
    device.presentCard(card.copy(entry = CardEntry.CONTACT))
    assertEquals(listOf("EMV", "PIN"), paidWithPinOnThePad())
  }

  /** Canceled on the screen, the reader's payment ends; the buyer's application and account are chosen on the screen. */
  @Test fun cardApplicationAndAccountAreChosenOnTheScreen() {
    start()
    sdk.pairReader()
    val card = PresentedCard(
      CardEntry.CONTACT, "6011000990139424", "VISA", "1229", applications = listOf("VISA", "DISCOVER"),
      accounts = listOf("CHEQUING", "SAVINGS"),
    )
    pay(3_000, "dual-canceled")
    sdk.await("payment running") { device.amount }
    device.presentCard(card)
    sdk.await("applications") { sdk.screen as? MobilePaymentsSdkScreen.SelectionScreen }.cancel.onCancel()
    assertEquals(PaymentErrorCode.CANCELED, (sdk.await("canceled") { results.firstOrNull() } as Result.Failure).errorCode)
    sdk.await("reader's payment canceled") { Unit.takeIf { device.amount == null } }
    device.removeCard()

    results.clear()
    pay(3_000, "dual-paid")
    sdk.await("prompt") { sdk.screen as? MobilePaymentsSdkScreen.PaymentPromptScreen }
    sdk.await("payment running") { device.amount }
    device.presentCard(card)
    val applications = sdk.await("applications") { sdk.screen as? MobilePaymentsSdkScreen.SelectionScreen }
    assertEquals(listOf("VISA", "DISCOVER"), applications.options.map { it.evaluate(app).toString() })
    applications.onSelected(1)
    sdk.await("accounts") { (sdk.screen as? MobilePaymentsSdkScreen.SelectionScreen)?.takeIf { it != applications } }.onSelected(0)
    val payment = (sdk.await("paid") { results.firstOrNull() } as Result.Success).value as Payment.OnlinePayment
    val stored = server.payment(payment.id)!!.getAsJsonObject("card_details").getAsJsonObject("card")
    assertEquals(listOf("DISCOVER", "DISCOVER"), listOf(payment.cardDetails!!.card.brand.name, stored["card_brand"].asString))
  }

  /** Offline, a dip is approved by the card within the session's window, stored, and uploaded once back online. */
  @Test fun chipCardDippedOfflineIsStoredAndUploadedLater() {
    start()
    sdk.pairReader()
    sdk.setOnline(false)
    val stored = payWith(PresentedCard(CardEntry.CONTACT, "4111111111111111", "VISA", "1229"), 1_500, "offline-dip")
      as Payment.OfflinePayment
    assertEquals(listOf(stored.localId to Payment.OfflineStatus.QUEUED), sdk.queued().map { it.localId to it.status })
    assertEquals(emptyList<Any>(), server.payments())

    sdk.setOnline(true)
    sdk.await("upload") { sdk.queued().single().takeIf { it.status == Payment.OfflineStatus.UPLOADED } }
    assertEquals(stored.localId, server.uploads("/v2/payments/offline").single().asJsonObject["payment_id"].asString)
  }

  /** Offline, a dip once the session's window has closed is declined by the card, and nothing is stored. */
  @Test fun chipCardDippedOfflineOutsideTheSessionsWindowIsDeclined() {
    start()
    server.secureSessions.storeAndForwardWindowMillis = 0
    sdk.pairReader()
    sdk.setOnline(false)
    pay(1_500, "offline-declined")
    sdk.await("payment running") { device.amount }
    device.presentCard(PresentedCard(CardEntry.CONTACT, "4111111111111111", "VISA", "1229"))
    val declined = sdk.await("declined") { (sdk.screen as? MobilePaymentsSdkScreen.StatusScreen)?.takeIf { it.glyph == ERROR } }
    assertEquals(app.getString(R.string.mpsdk_declined_by_card_subtitle), declined.subtitle.evaluate(app).toString())
    declined.cancel!!.onCancel()
    assertEquals(PaymentErrorCode.CANCELED, (sdk.await("result") { results.firstOrNull() } as Result.Failure).errorCode)
    assertEquals(emptyList<Any>(), sdk.queued())
  }

  /** A Japanese seller's reader starts with the seller's settings; a session the server refuses leaves it not ready. */
  @Test fun readerStartsWithTheSellersSettingsAndARefusedSessionLeavesItNotReady() {
    start { it.addSeller("EAAA-JP-TOKEN", "L-JP-1", country = "JP", currency = "JPY") }
    server.secureSessions.refused = true
    sdk.pairReader(ready = false)
    assertEquals(listOf(5999, 392), listOf(device.mcc, device.currencyCode))
    assertEquals(1.toShort(), RealHardwareCardreadersModule.cardreaderNative().lcrFeatureFlags["cvm_limits_jp"])
    assertEquals(1.toShort(), RealHardwareCardreadersModule.systemFeatureNative().readerFeatureFlags["store_and_forward"])
    sdk.await("session refused") { MobilePaymentsSdk.readerManager().readers.singleOrNull()?.takeIf { it.state == ReaderInfo.State.DISABLED } }

    pay(1_000, "jp-not-ready", CurrencyCode.JPY)
    assertEquals(app.getString(R.string.mpsdk_connect_hardware_to_take_payments), promptText())
    assertNull(device.amount)
  }

  @Test fun aSuicaCardsBalanceIsCheckedAndItPaysWhatItHolds() {
    start { it.addSeller("EAAA-JP-TOKEN", "L-JP-1", country = "JP", currency = "JPY") }
    device.takesEmoney = true
    sdk.pairReader()
    val card = EmoneyCard("SUICA", 3_000)
    device.presentEmoneyCard(card)
    // First-party e-money requests reach the runner the component built.
    val runner = sdk.loggedIn().paymentWorkflowRunner()
    fun start(continuation: EmoneyContinuation, amount: Long): List<PaymentEngineOutput.Result> {
      val results = mutableListOf<PaymentEngineOutput.Result>()
      val parameters = PaymentParameters.Builder(Money(amount, JPY), "emoney-$amount-${continuation.javaClass.simpleName}").build()
      val props = CreatePaymentProperties(parameters, firstPartyParameters = FirstPartyParameters(paymentContinuation = continuation))
      runner.startPayment(app, StartPaymentProperties(props, PromptParameters(PromptMode.DEFAULT, emptyList()))) { results += it }
      return results
    }

    val check = start(EmoneyContinuation.CheckBalanceContinuation(Card.Brand.SUICA), 1)
    val balance = sdk.await("balance") { (sdk.screen as? EmoneyStatusScreen)?.subtitle?.evaluate(app)?.toString()?.takeIf { it.isNotEmpty() } }
    assertTrue(balance, "¥3,000" in balance)
    sdk.screen!!.cancel!!.onCancel()
    assertEquals(PaymentEngineOutput.Result.Finished(null), sdk.await("balance checked") { check.firstOrNull() })

    val pay = start(EmoneyContinuation.PaymentProcessingContinuation(Card.Brand.SUICA), 500)
    val payment = (sdk.await("paid") { pay.firstOrNull() } as PaymentEngineOutput.Result.Finished).payment as Payment.OnlinePayment
    val stored = server.payment(payment.id)!!
    assertEquals(
      listOf("COMPLETED", 500L, Money(500, JPY), Money(2_500, JPY), 2_500L),
      listOf(stored["status"].asString, stored["amount_money"].asJsonObject["amount"].asLong, payment.amountMoney, payment.remainingBalance, card.balance),
    )

    val short = start(EmoneyContinuation.PaymentProcessingContinuation(Card.Brand.SUICA), 5_000)
    val declined = sdk.await("declined") { (sdk.screen as? GenericStatusScreen)?.takeIf { it.glyph == ERROR } }
    assertEquals(2_500L, card.balance)
    declined.cancel!!.onCancel()
    val canceled = sdk.await("result") { short.firstOrNull() } as PaymentEngineOutput.Result.Canceled
    assertEquals(DeclinedByTmn(null, Money(2_500, JPY), Money(5_000, JPY)), (canceled.reason as UserCanceledAfterFatalError).reason)
    assertEquals(listOf(payment.id), server.payments().map { it["id"].asString })
  }

  @Test fun aReaderNeedingAnUpdateIsUpdatedWithProgressThenTakesAPayment() {
    start()
    RealHardwareCardreadersModule.cardreaderNative().commsVersionResult =
      CrCommsVersionResult.CR_CARDREADER_COMMS_VERSION_RESULT_FIRMWARE_UPDATE_REQUIRED
    val changes = mutableListOf<ReaderChangedEvent>()
    MobilePaymentsSdk.readerManager().setReaderChangedCallback { changes += it }
    sdk.pairReader()

    // The server has an update for the reader's version; the reader takes it in four blocks, then runs it.
    sdk.await("update installed") { changes.lastOrNull()?.takeIf { it.state == ReaderInfo.State.READY } }
    assertEquals(ReaderInfo.State.UPDATING_FIRMWARE, changes.first().state)
    assertEquals(listOf(ADDED) + List(5) { FIRMWARE_PROGRESS } + CHANGED_STATE, changes.map { it.change })
    assertEquals("2.0.0", RealHardwareCardreadersModule.systemFeatureNative().firmwareVersion)
    payWith(PresentedCard(CardEntry.CONTACTLESS, "5555555555554444", "MASTERCARD", "0128"), 1_250, "updated")
  }

  @Test fun aCardTappedOnThePhoneIsPaidWithNoReaderPaired() {
    start()
    // The seller may use the phone's own reader (the server says so); it connects once NFC is on.
    shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
    app.sendBroadcast(Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_ON))
    sdk.await("the phone's reader") {
      MobilePaymentsSdk.readerManager().readers.singleOrNull()?.takeIf { it.name == "ECR" && it.state == ReaderInfo.State.READY }
    }

    // The card read on the phone, the tap-to-pay animation plays before the server is asked.
    val screens = mutableListOf<MobilePaymentsSdkScreen>()
    val watching = CoroutineScope(Dispatchers.Main).launch { sdk.loggedIn().paymentWorkflowRunner().renderings.collect { screens += it } }
    pay(1_250, "phone")
    // The payment activity shows the screens; the tap-to-pay view ends its animation there.
    val intent = sdk.await("payment activity") { shadowOf(app).nextStartedActivity }
    Robolectric.buildActivity(MobilePaymentsSdkPaymentActivity::class.java, intent).setup()
    sdk.await("payment running") { device.amount }
    device.presentCard(PresentedCard(CardEntry.CONTACTLESS, "4111111111111111", "VISA", "1229"))
    val payment = (sdk.await("paid") { results.firstOrNull() } as Result.Success).value as Payment.OnlinePayment
    watching.cancel()
    assertTrue(screens.any { it is MobilePaymentsSdkScreen.TapToPayAnimatingScreen })
    assertEquals("CONTACTLESS", server.payment(payment.id)!!.getAsJsonObject("card_details")["entry_method"].asString)

    // A PIN card tapped on the phone has its PIN typed on the phone's pad; the phone's reader encrypts it.
    results.clear()
    pay(15_500, "phone-pin")
    sdk.await("payment running") { device.amount }
    device.presentCard(PresentedCard(CardEntry.CONTACTLESS, "4000056655665556", "VISA", "0930", pin = true))
    assertEquals(listOf("CONTACTLESS", "PIN"), paidWithPinOnThePad())
  }

  /** Keys a PIN on the payment's PIN pad; the paid payment's entry and verification methods, as the server kept them. */
  private fun paidWithPinOnThePad(): List<String> {
    val pad = sdk.await("PIN pad") { sdk.screen as? MobilePaymentsSdkScreen.PinEntryScreen }.pinDialogScreen
    listOf(1, 2, 3, 4).forEach(pad.pinDigitEntered)
    pad.pinSubmitClicked()
    val payment = (sdk.await("paid") { results.firstOrNull() } as Result.Success).value as Payment.OnlinePayment
    val cardDetails = server.payment(payment.id)!!.getAsJsonObject("card_details")
    return listOf(cardDetails["entry_method"].asString, cardDetails["verification_method"].asString)
  }

  private fun promptText() = runBlocking {
    sdk.await("prompt") { sdk.screen as? MobilePaymentsSdkScreen.PaymentPromptScreen }.promptText.first().evaluate(app).toString()
  }

  private fun pay(amount: Long, idempotencyKey: String, currency: CurrencyCode = CurrencyCode.USD) {
    MobilePaymentsSdk.paymentManager().startPaymentActivity(
      PaymentParameters.Builder(Money(amount, currency), idempotencyKey).build(), PromptParameters(PromptMode.DEFAULT, emptyList()),
    ) { results += it }
  }

  private fun payWith(card: PresentedCard, amount: Long, idempotencyKey: String): Payment {
    results.clear()
    pay(amount, idempotencyKey)
    sdk.await("payment running") { device.amount }
    device.presentCard(card)
    return when (val result = sdk.await("result of ${card.entry}") { results.firstOrNull() }) {
      is Result.Success -> result.value
      is Result.Failure -> throw AssertionError("${card.entry} failed: $result")
    }
  }

  private companion object {
    val CHIP = MobilePaymentsSdkScreen.StatusScreen.Glyph.CHIP_CARD
    val ERROR = MobilePaymentsSdkScreen.StatusScreen.Glyph.ERROR
  }
}
