package com.squareup.sdk.mobilepayments.payment.emoney

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.CreatePaymentProperties
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.FirstPartyParameters
import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties.PaymentContinuation
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.CurrencyCode.JPY
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.PaymentParameters
import com.squareup.sdk.mobilepayments.payment.PromptMode
import com.squareup.sdk.mobilepayments.payment.PromptParameters
import com.squareup.sdk.mobilepayments.payment.engine.FatalErrorReason
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput
import com.squareup.sdk.mobilepayments.payment.engine.PaymentEngineOutput.Result.Canceled.CanceledReason
import com.squareup.sdk.mobilepayments.payment.manager.PaymentWorkflowRunner.Properties.StartPaymentProperties
import com.squareup.sdk.mobilepayments.payment.offline.EntrySession
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Glyph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Issue 10 job 5 / issue 13 job 7 from the component the entry created: a first-party e-money
 * balance check and payment go RealPaymentWorkflowRunner → RealPaymentEngine → RealEmoneyWorkflow
 * → RealCardreaderPayments.startTmnInteraction. No reader here takes e-money (TMN) taps, so each
 * request ends in the reader's error (no reader connected) and the buyer's cancel; the reader-driven paths are in
 * RealEmoneyWorkflowTest.
 */
@RunWith(RobolectricTestRunner::class)
class EmoneyFromEntryTest {
  private val sdk = EntrySession()

  @After fun stop() = sdk.close()

  @Test fun balanceCheckAndPaymentEndInTheReadersErrorWithoutATmnReader() {
    for (continuation in listOf(
      PaymentContinuation.EmoneyContinuation.CheckBalanceContinuation(Card.Brand.SUICA),
      PaymentContinuation.EmoneyContinuation.PaymentProcessingContinuation(Card.Brand.SUICA),
    )) {
      val results = mutableListOf<PaymentEngineOutput.Result>()
      val before = sdk.screen
      val props = CreatePaymentProperties(
        PaymentParameters.Builder(Money(500, JPY), "emoney-${continuation.javaClass.simpleName}").build(),
        firstPartyParameters = FirstPartyParameters(paymentContinuation = continuation)
      )
      sdk.loggedIn().paymentWorkflowRunner()
        .startPayment(sdk.app, StartPaymentProperties(props, PromptParameters(PromptMode.DEFAULT, emptyList()))) { results += it }
      sdk.idleUntil("reader error") { sdk.screen !== before && (sdk.screen as? GenericStatusScreen)?.glyph == Glyph.ERROR }
      sdk.screen!!.cancel!!.onCancel()
      sdk.idleUntil("result") { results.isNotEmpty() }
      val reason = ((results.single() as PaymentEngineOutput.Result.Canceled).reason as CanceledReason.UserCanceledAfterFatalError).reason
      val failed = reason as FatalErrorReason.ServerFatalErrorReason.TmnFailed
      assertEquals("ERROR_STARTING_INTERACTION", failed.tmnErrorCode)
      assertEquals("E-money interaction could not start: NotConnected", failed.developerErrorMessage)
    }
  }
}
