package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.protos.connect.v2.CompletePaymentResponse
import com.squareup.protos.connect.v2.resources.Error
import com.squareup.sdk.mobilepayments.MobilePaymentsSdk
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.payment.PaymentErrorCode
import com.squareup.sdk.mobilepayments.payment.offline.EntrySession
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.GenericStatusScreen
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen.StatusScreen.Glyph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The server's failures on completing a payment, as the payment messenger maps them, the payment
 * screens show them and the host gets them.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectPaymentServiceMessengerTest {
  private val sdk = EntrySession()

  @After fun stop() = sdk.close()

  @Test fun completionFailuresEndAsTheServerAnswers() {
    // A payment the server doesn't know: its invalid-request answer is a fatal error that hands the
    // host the server's own detail.
    assertEquals(null, complete("nope").retry)
    val unknown = sdk.results.last() as Result.Failure
    assertEquals(PaymentErrorCode.USAGE_ERROR, unknown.errorCode)
    assertTrue(unknown.debugMessage, unknown.debugMessage.endsWith("Payment nope not found"))

    // Once the server is gone, the call ends in a network error the seller may retry, or cancel.
    sdk.server.close()
    assertEquals(sdk.app.getString(R.string.mpsdk_retryable_network_error_subtitle), complete("pay-1").subtitle.evaluate(sdk.app).toString())
    assertEquals(PaymentErrorCode.CANCELED, (sdk.results.last() as Result.Failure).errorCode)
  }

  @Test fun completionFailsRetryablyForTheServerAndFatallyForThePaymentMethod() {
    fun failure(category: Error.Category, code: Error.Code) = ConnectPaymentServiceMessenger.toCompletePaymentFailureResult(
      CompletePaymentResponse(listOf(Error.Builder().category(category).code(code).detail("failed").build()))
    )
    assertTrue(failure(Error.Category.API_ERROR, Error.Code.INTERNAL_SERVER_ERROR) is CompletePaymentResult.PaymentFailure.ServerError)
    assertTrue(failure(Error.Category.PAYMENT_METHOD_ERROR, Error.Code.GENERIC_DECLINE) is CompletePaymentResult.PaymentFailure.SdkInternalError)
  }

  /** Completes [paymentId] from the host and returns the error shown, once the seller has canceled it. */
  private fun complete(paymentId: String): GenericStatusScreen {
    val (before, previous) = sdk.results.size to sdk.screen
    MobilePaymentsSdk.paymentManager().completePayment(paymentId) { sdk.results += it }
    sdk.idleUntil("error") { sdk.screen !== previous && (sdk.screen as? GenericStatusScreen)?.glyph == Glyph.ERROR }
    val shown = sdk.screen as GenericStatusScreen
    shown.cancel!!.onCancel()
    sdk.idleUntil("result") { sdk.results.size > before }
    return shown
  }
}
