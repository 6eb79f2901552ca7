package com.squareup.qrpushpayments

import android.content.res.Resources
import javax.inject.Inject

/** How a [PushPaymentType] is named to the server, how long its code is good for and its size on screen. */
class PushPaymentTypeProperties(val serverType: String, val lifetimeMillis: Long, val qrCodeSizePx: Int)

class PushPaymentTypePropertiesFactory @Inject constructor(private val resources: Resources) {
  fun create(type: PushPaymentType): PushPaymentTypeProperties {
    val sizePx = (QR_CODE_SIZE_DP * resources.displayMetrics.density).toInt()
    return when (type) {
      PushPaymentType.CashApp -> PushPaymentTypeProperties("CASH_APP", QR_CODE_LIFETIME_MILLIS, sizePx)
      PushPaymentType.MultiQrCode -> PushPaymentTypeProperties("MULTI_QR", QR_CODE_LIFETIME_MILLIS, sizePx)
    }
  }

  private companion object {
    const val QR_CODE_SIZE_DP = 240
    const val QR_CODE_LIFETIME_MILLIS = 5 * 60 * 1000L
  }
}
