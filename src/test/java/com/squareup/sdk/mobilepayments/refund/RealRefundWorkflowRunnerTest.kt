package com.squareup.sdk.mobilepayments.refund

import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.payment.CurrencyCode.USD
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import com.squareup.sdk.mobilepayments.payment.offline.EntrySession
import com.squareup.sdk.mobilepayments.refund.thirdpartyapi.MobilePaymentsSdkRefundActivity
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Glyph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Refunds: card-not-present refunds through the logged-in component's RfTester and refund
 * runner, shown in MobilePaymentsSdkRefundActivity (which injects itself from that component), with
 * the SDK started and authorized from its public entry, against the local server stand-in. EBT
 * refunds: payment/EbtFromEntryTest.
 */
@RunWith(RobolectricTestRunner::class)
class RealRefundWorkflowRunnerTest {
  private val sdk = EntrySession()
  private val runner = sdk.loggedIn().refundWorkflowRunner()
  private val screens = CoroutineScope(Dispatchers.Main)
  private var screen: MobilePaymentsSdkScreen? = null

  @Before fun follow() {
    screens.launch { runner.renderings.collect { screen = it } }
  }

  @After fun stop() {
    screens.cancel()
    sdk.close()
  }

  @Test fun cardNotPresentRefund() {
    val paymentId = paid(1_500)
    sdk.loggedIn().rfTester().doR(sdk.app, Money(500, USD), paymentId, isSnpr = false)
    // A second refund asked for while this one runs is refused, and refunds nothing.
    assertThrows(IllegalStateException::class.java) {
      sdk.loggedIn().rfTester().doR(sdk.app, Money(500, USD), paymentId, isSnpr = false)
    }
    val activity = startedActivity()

    idleUntil("refund") { !runner.isRefundWorkflowRunning }
    val refund = sdk.server.refundsOf(paymentId).single()
    assertEquals(500L, refund["amount_money"].asJsonObject["amount"].asLong)
    assertTrue(activity.isFinishing)
  }

  /** The server refuses a refund above what was paid; the buyer sees it declined and closes it. */
  @Test fun refundAbovePaidAmountIsDeclined() {
    val paymentId = paid(1_500)
    sdk.loggedIn().rfTester().doR(sdk.app, Money(2_000, USD), paymentId, isSnpr = false)
    startedActivity()

    idleUntil("decline") { (screen as? GenericStatusScreen)?.glyph == Glyph.ERROR }
    val failed = screen as GenericStatusScreen
    assertEquals(sdk.app.getString(R.string.mpsdk_refund_declined), failed.subtitle.evaluate(sdk.app).toString())
    assertTrue(runner.isRefundWorkflowRunning)

    failed.cancel!!.onCancel()
    idleUntil("closed") { !runner.isRefundWorkflowRunning }
    assertTrue(sdk.server.refundsOf(paymentId).isEmpty())
  }

  /** A card swiped on the paired reader, paid from the host; its payment id. */
  private fun paid(amount: Long): String {
    sdk.pairReader()
    sdk.pay(amount, "refund-test-$amount")
    sdk.swipe()
    sdk.idleUntil("payment") { sdk.results.isNotEmpty() }
    shadowOf(sdk.app).clearNextStartedActivities() // the payment's activity, not built here
    return ((sdk.results.single() as Result.Success).value as Payment.OnlinePayment).id
  }

  private fun startedActivity(): MobilePaymentsSdkRefundActivity =
    Robolectric.buildActivity(MobilePaymentsSdkRefundActivity::class.java, shadowOf(sdk.app).nextStartedActivity)
      .setup().get()

  private fun idleUntil(what: String, done: () -> Boolean) = sdk.idleUntil("$what at $screen") { done() }
}
