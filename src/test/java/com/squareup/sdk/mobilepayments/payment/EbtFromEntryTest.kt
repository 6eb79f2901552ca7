package com.squareup.sdk.mobilepayments.payment

import android.app.Activity
import android.os.Looper
import com.squareup.cardreader.lcr.CardEntry
import com.squareup.cardreader.lcr.PresentedCard
import com.squareup.cdx.cardreaders.RealHardwareCardreadersModule
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.payment.CurrencyCode.USD
import com.squareup.sdk.mobilepayments.payment.offline.EntrySession
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.PinEntryScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Glyph
import com.squareup.sdk.mobilepayments.testdevice.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * EBT with PIN from the SDK's public entry, on a paired reader against the server stand-in: a swiped EBT card is paid
 * once the buyer keys its PIN on the SDK's PIN pad (the PIN key imported into the device's key store), and the
 * payment is refunded to the card through RfTester with a swipe and the PIN.
 */
@RunWith(RobolectricTestRunner::class)
class EbtFromEntryTest {
  private lateinit var sdk: EntrySession
  private val device get() = RealHardwareCardreadersModule.paymentFeatureNative()
  private val card = PresentedCard(CardEntry.SWIPE, "5077081234567890", "EBT", "1229", "A BUYER")
  private val screens = CoroutineScope(Dispatchers.Main)
  private var refundScreen: MobilePaymentsSdkScreen? = null

  /** The device's key store, and a reader paired. */
  @Before fun start() {
    AndroidKeyStoreStandIn.install()
    sdk = EntrySession()
    sdk.pairReader()
  }

  @After fun stop() {
    screens.cancel()
    sdk.close()
  }

  @Test fun swipedEbtCardIsPaidWithItsPin() {
    val payment = payWithEbt(1_500)

    val stored = sdk.server.payment(payment.id)!!
    val details = stored.getAsJsonObject("card_details")
    assertEquals(
      listOf("COMPLETED", "SWIPED", "EBT", "EBT_FOOD", "PIN"),
      listOf(
        stored["status"], details["entry_method"], details.getAsJsonObject("card")["card_brand"], details["account_type"],
        details["verification_method"],
      ).map { it.asString },
    )
    assertEquals("1234", sdk.server.ebtPin(payment.id))
  }

  @Test fun ebtPaymentIsRefundedToTheCardWithASwipeAndThePin() {
    val payment = payWithEbt(1_500)
    val runner = sdk.loggedIn().refundWorkflowRunner()
    screens.launch { runner.renderings.collect { refundScreen = it } }

    MobilePaymentsSdk.rfTester().doR(sdk.app, Money(700, USD), payment.id, isSnpr = true)
    startedActivity()
    sdk.await("swipe prompt") { (refundScreen as? GenericStatusScreen)?.takeIf { it.glyph == Glyph.SWIPE_CARD } }
    device.presentCard(card)
    enterPin { refundScreen }
    sdk.await("refund") { sdk.server.refundsOf(payment.id).singleOrNull() }

    val refund = sdk.server.refundsOf(payment.id).single()
    assertEquals(700L, refund["amount_money"].asJsonObject["amount"].asLong)
    assertEquals("1234", sdk.server.ebtPin(refund["id"].asString))
  }

  /** Pays [amount] with the EBT card swiped on the reader and its PIN keyed in when the server asks for it. */
  private fun payWithEbt(amount: Long): Payment.OnlinePayment {
    var result: Result<Payment, PaymentErrorCode>? = null
    val parameters = PaymentParameters.Builder(Money(amount, USD), "idem-ebt-$amount").build()
    MobilePaymentsSdk.paymentManager().startPaymentActivity(parameters, PromptParameters(PromptMode.DEFAULT, emptyList())) {
      result = it
    }
    val activity = startedActivity()
    sdk.await("payment running") { device.amount }
    device.presentCard(card)
    enterPin { sdk.screen }
    val paid = sdk.await("result") { result }
    activity.finish()
    return ((paid as? Result.Success)?.value ?: throw AssertionError("the EBT payment failed: $paid")) as Payment.OnlinePayment
  }

  private fun enterPin(screen: () -> MobilePaymentsSdkScreen?) {
    val pinPad = sdk.await("PIN pad") { (screen() as? PinEntryScreen)?.pinDialogScreen }
    listOf(1, 2, 3, 4).forEach(pinPad.pinDigitEntered)
    shadowOf(Looper.getMainLooper()).idle()
    (screen() as PinEntryScreen).pinDialogScreen.pinSubmitClicked()
  }

  /** Builds the activity the SDK started last, as the system would. */
  private fun startedActivity(): Activity {
    val intent = sdk.await("started activity") { shadowOf(sdk.app).nextStartedActivity }
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
  }
}
