/*
 * Watches one push payment on the server and creates new ones for a known buyer. paymentStatus
 * turns a timer into a chain of GET calls, keeps only answers it can read as a known status, drops
 * repeats, and stops after the first status other than BuyerScanned. createPushPayment picks the
 * PushPaymentType from the buyer's subtype and takes that type's properties from
 * PushPaymentTypePropertiesFactory. It then hands the call to PushPaymentServiceRequestFactory
 * with transactionId as the idempotency key.
 */
package com.squareup.qrpushpayments.service

import com.squareup.qrpushpayments.PushPaymentType
import com.squareup.qrpushpayments.PushPaymentTypePropertiesFactory
import com.squareup.qrpushpayments.qrcode.PushPaymentServiceRequestFactory
import com.squareup.qrpushpayments.service.PushPaymentServiceHelper.PushPaymentStatus
import com.squareup.qrpushpayments.state.PushPaymentBuyer
import com.squareup.receiving.ReceivedResponse
import com.squareup.sdk.mobilepayments.payment.CurrencyCode
import com.squareup.sdk.mobilepayments.payment.DigitalWalletDetails
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Polls the push payment every [POLL_INTERVAL_SECONDS] and reports each new status until it ends
 * (completed, expired, declined). Failed polls and PENDING are skipped.
 */
class RealPushPaymentServiceHelper @Inject constructor(
  private val service: PushPaymentService,
  private val requestFactory: PushPaymentServiceRequestFactory,
  private val typePropertiesFactory: PushPaymentTypePropertiesFactory
) : PushPaymentServiceHelper {
  /**
   * concatMapSingle waits for each call to finish before starting the next, so a slow answer
   * delays later calls instead of overlapping them; the first call goes out at once because the
   * initial delay is 0.
   */
  override fun paymentStatus(paymentRequestId: String): Observable<PushPaymentStatus> =
    Observable.interval(0, POLL_INTERVAL_SECONDS, TimeUnit.SECONDS)
      .concatMapSingle { service.getPushPayment(paymentRequestId).receivedResponse() }
      .concatMap { received ->
        val status = (received as? ReceivedResponse.Okay.Accepted)?.response?.push_payment?.toStatus()
        // Turning null into an empty result, not an error, keeps the interval running past failed
        // calls, missing bodies and unknown statuses.
        if (status == null) Observable.empty() else Observable.just(status)
      }
      .distinctUntilChanged()
      .takeUntil { it !is PushPaymentStatus.BuyerScanned }

  /** Sends the payment request to [buyer]; [transactionId] keeps a retry from charging twice. */
  fun createPushPayment(buyer: PushPaymentBuyer, amount: Money, transactionId: String): Single<ReceivedResponse<PushPaymentResponse>> {
    // The when has no else, so a new PushPaymentBuyer subtype will not compile until it is mapped
    // here.
    val type = when (buyer) {
      is PushPaymentBuyer.CashAppBuyer -> PushPaymentType.CashApp
      is PushPaymentBuyer.MultiQrCodeBuyer -> PushPaymentType.MultiQrCode
    }
    return requestFactory.createPushPayment(buyer, amount, typePropertiesFactory.create(type), transactionId).receivedResponse()
  }

  /**
   * A COMPLETED answer without a payment body gives null and is skipped, so polling goes on until
   * the body arrives; a null status also falls to else.
   */
  private fun PushPaymentJson.toStatus(): PushPaymentStatus? = when (status) {
    "SCANNED" -> PushPaymentStatus.BuyerScanned
    "COMPLETED" -> payment?.let { PushPaymentStatus.Completed(it.toPayment()) }
    "EXPIRED" -> PushPaymentStatus.Expired
    "DECLINED" -> PushPaymentStatus.Declined
    else -> null
  }

  private fun PaymentJson.toPayment(): Payment {
    val amount = amount_money?.let { Money(it.amount, CurrencyCode.valueOf(it.currency)) }
    // A missing or unknown status name falls back to COMPLETED, because runCatching absorbs the
    // exception valueOf throws for names it does not know.
    val status = status?.let { runCatching { Payment.Status.valueOf(it) }.getOrNull() } ?: Payment.Status.COMPLETED
    return Payment.OnlinePayment.Builder(id, amount, status, location_id, Payment.SourceType.WALLET).build()
      .copy(digitalWalletDetails = DigitalWalletDetails(wallet_brand, buyer_cashtag))
  }

  private companion object {
    /**
     * With the 0 s start, calls are due at about 0, 2 and 4 s, each one waiting for the previous
     * call to finish.
     */
    const val POLL_INTERVAL_SECONDS = 2L
  }
}
