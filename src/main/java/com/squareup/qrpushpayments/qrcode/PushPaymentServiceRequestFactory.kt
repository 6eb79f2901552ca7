/*
 * Turns a buyer, an amount and a type's server properties into one CreatePushPaymentRequest and
 * hands it to PushPaymentService.
 */
package com.squareup.qrpushpayments.qrcode

import com.squareup.qrpushpayments.PushPaymentTypeProperties
import com.squareup.qrpushpayments.service.CreatePushPaymentRequest
import com.squareup.qrpushpayments.service.MoneyJson
import com.squareup.qrpushpayments.service.PushPaymentResponse
import com.squareup.qrpushpayments.service.PushPaymentService
import com.squareup.qrpushpayments.state.PushPaymentBuyer
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.server.AcceptedResponse
import javax.inject.Inject

/** Builds and makes the call that sends a payment request to [buyer]. */
class PushPaymentServiceRequestFactory @Inject constructor(private val service: PushPaymentService) {
  /**
   * Exactly one buyer field is set: a CashAppBuyer gives its cash tag and a null wallet, and a
   * MultiQrCodeBuyer gives the enum name, such as "PAYPAY", and a null tag.
   */
  fun createPushPayment(
    buyer: PushPaymentBuyer,
    amount: Money,
    properties: PushPaymentTypeProperties,
    idempotencyKey: String
  ): AcceptedResponse<PushPaymentResponse> = service.createPushPayment(
    CreatePushPaymentRequest(
      idempotency_key = idempotencyKey,
      amount_money = MoneyJson(amount.amount, amount.currencyCode.name),
      type = properties.serverType,
      buyer_cashtag = (buyer as? PushPaymentBuyer.CashAppBuyer)?.cashTag,
      buyer_wallet = (buyer as? PushPaymentBuyer.MultiQrCodeBuyer)?.wallet?.name
    )
  )
}
