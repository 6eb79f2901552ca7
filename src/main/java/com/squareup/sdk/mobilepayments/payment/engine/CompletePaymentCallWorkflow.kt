/*
 * Sends a request to complete a payment through PaymentServiceMessenger.complete, wrapped as a
 * ServiceCallWorkflow so the shared service-call base class runs it under a fixed call key.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.services.payment.CompletePaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.CompletePaymentResult
import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger
import com.squareup.sdk.mobilepayments.shared.service.ServiceCallWorkflow

import io.reactivex.Single

import javax.inject.Inject

/**
 * A [ServiceCallWorkflow] for completing a payment.
 * @param serviceMessenger A [PaymentServiceMessenger] instance with which to complete the payment.
 */
internal class CompletePaymentCallWorkflow @Inject constructor(
  val serviceMessenger: PaymentServiceMessenger
) : ServiceCallWorkflow<CompletePaymentParameters, CompletePaymentResult>() {
  override val callKey = "CompletePaymentCall"
  /**
   * Passes the parameters straight to the messenger and returns its Single unchanged, so results
   * and errors reach the base class as they are.
   */
  override fun doCall(params: CompletePaymentParameters): Single<CompletePaymentResult> =
    serviceMessenger.complete(params)
}
