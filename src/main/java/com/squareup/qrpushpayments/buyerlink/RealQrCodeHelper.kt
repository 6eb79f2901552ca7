package com.squareup.qrpushpayments.buyerlink

import android.net.Uri
import com.squareup.qrcodegenerator.RealQrCodeGenerator
import com.squareup.qrpushpayments.PushPaymentType
import com.squareup.qrpushpayments.PushPaymentTypePropertiesFactory
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper.QrCodeResponse
import com.squareup.qrpushpayments.buyerlink.QrCodeHelper.QrCodeResponse.Failure.QrCodeErrorReason
import com.squareup.receiving.ReceivedResponse
import com.squareup.sdk.mobilepayments.payment.Money
import io.reactivex.Single
import javax.inject.Inject

/**
 * The QR code holds the buyer link of the payment request: the server makes the request when a
 * wallet opens the link; [transactionId] names it, so the seller side follows it by that id.
 */
class RealQrCodeHelper @Inject constructor(
  private val qrCodeGenerator: RealQrCodeGenerator,
  private val typePropertiesFactory: PushPaymentTypePropertiesFactory
) : QrCodeHelper {
  override fun fetchQrCode(amount: Money, type: PushPaymentType, transactionId: String): Single<QrCodeResponse> {
    val properties = typePropertiesFactory.create(type)
    val link = Uri.parse(BUYER_LINK_BASE).buildUpon()
      .appendPath(transactionId)
      .appendQueryParameter("type", properties.serverType)
      .appendQueryParameter("amount", amount.amount.toString())
      .appendQueryParameter("currency", amount.currencyCode.name)
      .build().toString()
    return qrCodeGenerator.generate(link, properties.qrCodeSizePx).map { received ->
      if (received is ReceivedResponse.Okay.Accepted) {
        QrCodeResponse.Success(received.response, transactionId, System.currentTimeMillis() + properties.lifetimeMillis)
      } else {
        QrCodeResponse.Failure(received.toQrCodeErrorReason())
      }
    }
  }

  private companion object {
    const val BUYER_LINK_BASE = "https://squareup.com/pay/qr"
  }
}

/** Why a call for a QR code (or buyer request) failed; a rejected answer means no code could be made. */
internal fun ReceivedResponse<*>.toQrCodeErrorReason(): QrCodeErrorReason = when (this) {
  is ReceivedResponse.Okay -> QrCodeErrorReason.QR_CODE_GENERATION_ERROR
  is ReceivedResponse.Error.SessionExpired -> QrCodeErrorReason.SESSION_EXPIRED
  is ReceivedResponse.Error.ClientError -> QrCodeErrorReason.CLIENT_ERROR
  is ReceivedResponse.Error.ServerError -> QrCodeErrorReason.SERVER_ERROR
  ReceivedResponse.Error.NetworkError -> QrCodeErrorReason.NETWORK_ERROR
}
