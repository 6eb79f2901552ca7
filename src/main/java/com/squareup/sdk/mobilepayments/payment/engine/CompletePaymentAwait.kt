/*
 * Suspends the calling coroutine until the RxJava Single emits its complete-payment result,
 * rethrowing any error instead.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.services.payment.CompletePaymentResult
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

internal suspend fun Single<CompletePaymentResult>.awaitCompletePayment(): CompletePaymentResult {
  return await()
}
