/*
 * Lets coroutine code suspend on an RxJava Single of complete-payment results.
 */
package com.squareup.sdk.mobilepayments.payment.engine.emv

import com.squareup.sdk.mobilepayments.services.payment.CompletePaymentResult
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/**
 * Resumes with the emitted result, or throws the Single's error.
 */
internal suspend fun Single<CompletePaymentResult>.awaitCompletePayment() = await()
