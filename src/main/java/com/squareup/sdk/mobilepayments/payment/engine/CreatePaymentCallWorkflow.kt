package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentParameters
import com.squareup.sdk.mobilepayments.services.payment.CreatePaymentResult
import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger
import com.squareup.sdk.mobilepayments.shared.service.ServiceCallWorkflow

import io.reactivex.Single

import javax.inject.Inject

/**
 * A [ServiceCallWorkflow] for making a create payment call to the server and getting back a result.
 * @param serviceMessenger A [PaymentServiceMessenger] instance with which to create the payment.
 */
internal class CreatePaymentCallWorkflow @Inject constructor(
  val serviceMessenger: PaymentServiceMessenger
) : ServiceCallWorkflow<CreatePaymentParameters, CreatePaymentResult>() {
  /**
   * Differs from the key of CompletePaymentCallWorkflow, so the two workflows' calls stay
   * distinct.
   */
  override val callKey = "CreatePaymentCall"
  /**
   * Returns the messenger's Single directly, with no retry or error mapping here.
   */
  override fun doCall(params: CreatePaymentParameters): Single<CreatePaymentResult> =
    serviceMessenger.create(params)
}
