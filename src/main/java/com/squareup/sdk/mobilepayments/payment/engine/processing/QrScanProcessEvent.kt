/*
 * Defines the analytics events for the QR flow: each subclass carries the transaction id and
 * passes an enum value to the base event, which reads its display string through value().
 */
package com.squareup.sdk.mobilepayments.payment.engine.processing

import com.squareup.sdk.mobilepayments.shared.analytics.BaseMobilePaymentsSdkActionEvent
import com.squareup.sdk.mobilepayments.shared.analytics.EventValue

sealed class QrScanProcessEvent(
  value: QrScanProcessEventValue,
) : BaseMobilePaymentsSdkActionEvent(value) {

  abstract val transaction_id: String

  data class QrDisplayedEvent(
    val type: String,
    override val transaction_id: String,
  ) : QrScanProcessEvent(QrScanProcessEventValue.QR_DISPLAYED_EVENT)

  data class QrScannedEvent(
    val time_until_scan: Long,
    override val transaction_id: String,
  ) : QrScanProcessEvent(QrScanProcessEventValue.QR_SCANNED_EVENT)

  data class QrTimedOutEvent(
      override val transaction_id: String
  ) : QrScanProcessEvent(QrScanProcessEventValue.QR_TIMED_OUT_EVENT)

  /**
   * Each constant holds the human-readable event name that value() returns.
   */
  enum class QrScanProcessEventValue(val value: String): EventValue {
    QR_DISPLAYED_EVENT("QR Displayed Event"),
    QR_SCANNED_EVENT("QR Scanned Event"),
    QR_TIMED_OUT_EVENT("QR Timed Out Event");

    override fun value(): String = value
  }
}
