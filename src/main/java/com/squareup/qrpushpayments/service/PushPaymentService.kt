package com.squareup.qrpushpayments.service

import com.squareup.server.AcceptedResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The server's push (QR wallet) payment service. */
interface PushPaymentService {
  /** Sends a payment request straight to a known buyer. */
  @POST("/v2/push-payments")
  fun createPushPayment(@Body request: CreatePushPaymentRequest): AcceptedResponse<PushPaymentResponse>

  /** [id] is the push payment's id, or the idempotency key of a QR code the seller showed. */
  @GET("/v2/push-payments/{id}")
  fun getPushPayment(@Path("id") id: String): AcceptedResponse<PushPaymentResponse>
}

class MoneyJson(val amount: Long, val currency: String)

/** [type]: CASH_APP or MULTI_QR; one of [buyer_cashtag] / [buyer_wallet] (a DigitalWallet name). */
class CreatePushPaymentRequest(
  val idempotency_key: String,
  val amount_money: MoneyJson,
  val type: String,
  val buyer_cashtag: String?,
  val buyer_wallet: String?
)

class PushPaymentResponse(val push_payment: PushPaymentJson?)

/** [status]: PENDING, SCANNED, COMPLETED, EXPIRED or DECLINED; [payment] once COMPLETED; [expires_at] epoch ms. */
class PushPaymentJson(val id: String, val status: String?, val expires_at: Long?, val payment: PaymentJson?)

/** [status]: a Payment.Status name; [wallet_brand]: the wallet that paid. */
class PaymentJson(
  val id: String,
  val status: String?,
  val location_id: String,
  val amount_money: MoneyJson?,
  val wallet_brand: String?,
  val buyer_cashtag: String?
)
