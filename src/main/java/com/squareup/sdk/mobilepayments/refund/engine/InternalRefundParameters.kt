package com.squareup.sdk.mobilepayments.refund.engine

import com.squareup.sdk.mobilepayments.payment.PromptMode
import com.squareup.sdk.mobilepayments.refund.RefundParameters
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import java.util.Locale

/**
 * Parameters controlling portions of the refund workflow behavior.
 *
 * This includes fields that aren't part of the caller's [RefundParameters], like the idempotency key and the prompt
 * mode.
 */
internal data class InternalRefundParameters(
  val apiParams: RefundParameters,
  val paymentVersionToken: String?,
  val ebtProgram: CreatePaymentParameters.EbtAccountType? = null,
  val idempotencyKey: String,
  val buyerLocale: Locale,
  val promptMode: PromptMode = PromptMode.DEFAULT,
) {
  /**
   * Read once from apiParams when constructed.
   */
  val isCNPRefund: Boolean = apiParams.isCNPRefund()
  val isEbtRefund: Boolean = apiParams.isEbtRefund

  /**
   * CNP is checked first, so a refund flagged as both reports "CNP"; one flagged as neither throws
   * IllegalStateException.
   */
  fun refundType(): String = when {
    isCNPRefund -> "CNP"
    isEbtRefund -> "EBT"
    else -> error("only CNP and EBT refunds supported")
  }
}
