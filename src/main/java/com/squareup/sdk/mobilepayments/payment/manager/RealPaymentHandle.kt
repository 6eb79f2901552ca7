/*
 * Ties a running payment to the host's `cancel()`. Construction subscribes to the payment's
 * renderings and keeps the latest screen. `cancel()` runs that screen's cancel action if it has
 * one. The two subclasses add only the identifiers of a start or a complete.
 */
package com.squareup.sdk.mobilepayments.payment.manager

import com.squareup.sdk.mobilepayments.payment.PaymentHandle
import com.squareup.sdk.mobilepayments.payment.PromptMode
import com.squareup.sdk.mobilepayments.shared.ui.MobilePaymentsSdkScreen
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * The host's handle on a running payment: canceling it cancels the screen shown now, when that
 * screen can be canceled.
 */
internal sealed class RealPaymentHandle(paymentRenderings: Observable<MobilePaymentsSdkScreen>) : PaymentHandle {
  @Volatile private var current: MobilePaymentsSdkScreen? = null
  private val subscription: Disposable = paymentRenderings.subscribe({ current = it }, { current = null })

  override fun cancel(): Boolean {
    // Returns false when no screen has arrived yet or when the current screen offers no cancel
    // action.
    val onCancel = current?.cancel?.onCancel ?: return false
    onCancel()
    subscription.dispose()
    return true
  }

  class StartPaymentHandle(
    paymentRenderings: Observable<MobilePaymentsSdkScreen>,
    val idempotencyKey: String,
    val promptMode: PromptMode
  ) : RealPaymentHandle(paymentRenderings)

  class CompletePaymentHandle(
    paymentRenderings: Observable<MobilePaymentsSdkScreen>,
    val paymentId: String
  ) : RealPaymentHandle(paymentRenderings)
}
