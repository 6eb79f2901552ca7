/*
 * Wraps a complete-payment result as a lazy message function producing "Capture result" text on
 * each invoke.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.services.payment.CompletePaymentResult

internal class CaptureResultMessage(private val result: CompletePaymentResult) : () -> String {

  override fun invoke(): String {
    return "Capture result: $result"
  }
}
