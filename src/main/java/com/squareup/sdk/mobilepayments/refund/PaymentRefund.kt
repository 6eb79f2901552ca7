/*
 * Immutable value holder for a recorded refund, so equality and copy cover every field; id,
 * status, both times, amount and the fee list are always set, and the rest may be null.
 */
package com.squareup.sdk.mobilepayments.refund

import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.PaymentProcessingFee

/** A refund as the server recorded it; times are RFC 3339 strings. */
data class PaymentRefund(
  val id: String,
  val status: Status,
  val createdAt: String,
  val updatedAt: String,
  val paymentId: String?,
  val amount: Money,
  val appFeeAmount: Money?,
  val locationId: String?,
  val orderId: String?,
  val teamMemberId: String?,
  val processingFees: List<PaymentProcessingFee>,
  val reason: String?
) {
  enum class Status { PENDING, FAILED, COMPLETED, REJECTED, UNKNOWN }
}
