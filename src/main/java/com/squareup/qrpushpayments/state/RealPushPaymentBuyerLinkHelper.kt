/*
 * Turns a direct payment request to a known buyer into the same QrCodeResponse that QR code
 * fetches produce, so callers can handle both the same way. The call goes through
 * RealPushPaymentServiceHelper.createPushPayment, then the retry wrapper, then a map that reads
 * push_payment from an accepted answer.
 */
package com.squareup.qrpushpayments.state

import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper.QrCodeResponse
import com.squareup.qrpushpayments.buyerlink.toQrCodeErrorReason
import com.squareup.qrpushpayments.service.RealPushPaymentServiceHelper
import com.squareup.receiving.FailureMessageFactory
import com.squareup.receiving.ReceivedResponse
import com.squareup.receiving.retryExponentialBackoff
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.thread.Computation
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Sends the request to the buyer, trying again (1 s, 2 s, 4 s) after network or server errors. The
 * answer carries no image: the buyer pays in their wallet app.
 */
@SingleIn(AppScope::class)
class RealPushPaymentBuyerLinkHelper @Inject constructor(
  private val serviceHelper: RealPushPaymentServiceHelper,
  fetchStatusRequester: FetchPushPaymentStatusRequester,
  statusSettingsManager: PushPaymentStatusSettingsManager,
  failureMessageFactory: FailureMessageFactory,
  @Computation private val computationScheduler: Scheduler
) : PushPaymentBuyerLinkHelper {
  /**
   * The request, with transactionId as its idempotency key, is built once here, so any repeated
   * call sends the same key; the wrapper gets 3 retries, a 1 second first delay and the
   * computation scheduler.
   */
  override fun requestPayment(buyer: PushPaymentBuyer, amount: Money, transactionId: String): Single<QrCodeResponse> =
    serviceHelper.createPushPayment(buyer, amount, transactionId)
      .retryExponentialBackoff(MAX_RETRIES, 1, TimeUnit.SECONDS, computationScheduler)
      .map { received ->
        val pushPayment = (received as? ReceivedResponse.Okay.Accepted)?.response?.push_payment
        // An accepted answer without push_payment still counts as a failure and maps to
        // QR_CODE_GENERATION_ERROR, because every Okay maps to that reason.
        if (pushPayment != null) {
          // The image is an empty array, and a missing expires_at becomes 0.
          QrCodeResponse.Success(ByteArray(0), pushPayment.id, pushPayment.expires_at ?: 0L)
        } else {
          QrCodeResponse.Failure(received.toQrCodeErrorReason())
        }
      }

  private companion object {
    const val MAX_RETRIES = 3
  }
}
