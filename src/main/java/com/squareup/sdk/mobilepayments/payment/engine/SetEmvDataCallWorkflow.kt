/*
 * Service-call workflow that sends EMV data to the payment service through the injected messenger
 * and hands back its result as a Single.
 */
package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.sdk.mobilepayments.services.payment.PaymentServiceMessenger
import com.squareup.sdk.mobilepayments.services.payment.SetEmvDataParameters
import com.squareup.sdk.mobilepayments.services.payment.SetEmvDataResult
import com.squareup.sdk.mobilepayments.shared.service.ServiceCallWorkflow

import io.reactivex.Single

import javax.inject.Inject

internal class SetEmvDataCallWorkflow @Inject constructor(
  val serviceMessenger: PaymentServiceMessenger
) : ServiceCallWorkflow<SetEmvDataParameters, SetEmvDataResult>() {

  /**
   * Fixed key that the ServiceCallWorkflow base reads through this override.
   */
  override val callKey: String = "SetEmvDataCall"

  override fun doCall(params: SetEmvDataParameters): Single<SetEmvDataResult> {
    // Passes params through unchanged, adding no retries or result mapping of its own.
    return serviceMessenger.setEmvData(params)
  }
}
