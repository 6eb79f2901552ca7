package com.squareup.qrpushpayments.buyerlink

import com.squareup.qrpushpayments.PushPaymentType
import com.squareup.sdk.mobilepayments.payment.Money
import io.reactivex.Single

/** Asks the server for a QR code a buyer scans to pay [Money] from a wallet app. */
interface QrCodeHelper {
  fun fetchQrCode(amount: Money, type: PushPaymentType, transactionId: String): Single<QrCodeResponse>

  sealed class QrCodeResponse {
    /** [qrCodeImage] is the encoded image; the payment request expires at [expiresAt] (epoch ms). */
    class Success(val qrCodeImage: ByteArray, val paymentRequestId: String, val expiresAt: Long) :
      QrCodeResponse()

    data class Failure(val reason: QrCodeErrorReason) : QrCodeResponse() {
      enum class QrCodeErrorReason {
        NETWORK_ERROR, SERVER_ERROR, QR_CODE_GENERATION_ERROR, CLIENT_ERROR, SESSION_EXPIRED
      }
    }
  }
}
