/*
 * Wraps a create-payment result as a lazy message function whose invoke builds "Auth result" text.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult

internal class AuthResultMessage(private val result: CreatePaymentResult) : () -> String {

  override fun invoke(): String {
    return "Auth result: $result"
  }
}
