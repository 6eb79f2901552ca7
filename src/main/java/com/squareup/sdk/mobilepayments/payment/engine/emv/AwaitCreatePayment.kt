package com.squareup.sdk.mobilepayments.payment.engine.emv

import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/**
 * Suspends until the create payment result is available.
 */
internal suspend fun Single<CreatePaymentResult>.awaitCreatePayment() = await()
