package com.squareup.sdk.mobilepayments.payment.engine

import android.graphics.Bitmap
import com.squareup.qrpushpayments.DigitalWallet
import com.squareup.qrpushpayments.PushPaymentType

sealed class PaymentEngineRendering {

  data class QrDisplay(
    val image: Bitmap,
    val pushPaymentType: PushPaymentType,
    val expiresAt: Long,
    val cancelHandler: () -> Unit
  ) : PaymentEngineRendering() {
    /**
     * No alternate payment methods are offered while the QR code is shown.
     */
    override val alternateMethods = emptyList<PaymentMethod>()
  }

  sealed interface QrPaymentDetails {
    data class MultiQrCode(val wallet: DigitalWallet) : QrPaymentDetails

    data class CashApp(val cashTag: String): QrPaymentDetails
    /**
     * Fallback for details that are neither a wallet QR code nor a Cash App tag.
     */
    data object Unknown: QrPaymentDetails
  }

  data class TapToPayAnimating(
    val animationCompleteHandler: () -> Unit,
    val cancelHandler: () -> Unit
  ) : PaymentEngineRendering() {
    /**
     * No alternate payment methods are offered during the tap-to-pay animation.
     */
    override val alternateMethods = emptyList<PaymentMethod>()
  }
}
