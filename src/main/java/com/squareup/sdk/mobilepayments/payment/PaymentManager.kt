package com.squareup.sdk.mobilepayments.payment

import com.squareup.sdk.mobilepayments.core.Callback
import com.squareup.sdk.mobilepayments.core.Result

/** How the payment prompt is shown, and which other ways of paying it offers. */
data class PromptParameters(
  val mode: PromptMode,
  val additionalPaymentMethods: List<AdditionalPaymentMethod.Type>
)

/** DEFAULT: the SDK shows its own payment screens; CUSTOM: the host draws the prompt itself. */
enum class PromptMode { DEFAULT, CUSTOM }

/** A way of paying other than the card reader that a custom prompt can offer. */
sealed class AdditionalPaymentMethod {
  abstract val type: Type

  /** Keying the card number in by hand; [trigger] opens card entry. */
  class KeyedMethod(val label: Int, val trigger: () -> Unit) : AdditionalPaymentMethod() {
    override val type = Type.KEYED
  }

  enum class Type { KEYED, CASH_APP_QR, PAYPAY_QR }
}

/** A running payment. */
interface PaymentHandle {
  /** Cancels the payment if it can still be canceled; false otherwise. */
  fun cancel(): Boolean
}

enum class PaymentErrorCode {
  CANCELED, DEVICE_CLOCK_SKEWED, TIMEOUT, LOCATION_SERVICES_DISABLED, NOT_AUTHORIZED, USAGE_ERROR, UNEXPECTED_ERROR
}

/** The payments stored on this device while offline, waiting to be uploaded. */
interface OfflinePaymentQueue {
  fun getPayments(callback: Callback<Result<List<Payment.OfflinePayment>, PaymentErrorCode>>)
}

/** The host's entry for taking payments. */
interface PaymentManager {
  fun startPaymentActivity(
    paymentParameters: PaymentParameters,
    promptParameters: PromptParameters,
    callback: Callback<Result<Payment, PaymentErrorCode>>
  ): PaymentHandle

  /** Completes (captures) a delayed payment taken earlier. */
  fun completePayment(paymentId: String, callback: Callback<Result<Payment, PaymentErrorCode>>)

  fun getOfflinePaymentQueue(): OfflinePaymentQueue
}
