/*
 * Implements PaymentService by forwarding each call to the injected ConnectV2PaymentService. Each
 * StandardResponse it gets back becomes a Single of ReceivedResponse through receivedResponse().
 * The class keeps no state beyond the injected service. Whether a result counts as success
 * therefore follows the isSuccessful rule of the matching nested response class in
 * ConnectV2PaymentService.
 */
package com.squareup.services.payment

import com.squareup.protos.connect.v2.CompletePaymentRequest
import com.squareup.protos.connect.v2.CompletePaymentResponse
import com.squareup.protos.connect.v2.CreatePaymentProposalRequest
import com.squareup.protos.connect.v2.CreatePaymentProposalResponse
import com.squareup.protos.connect.v2.CreatePaymentRequest
import com.squareup.protos.connect.v2.CreatePaymentResponse
import com.squareup.protos.connect.v2.GetPaymentProposalResponse
import com.squareup.protos.connect.v2.GetPaymentRequest
import com.squareup.protos.connect.v2.GetPaymentResponse
import com.squareup.protos.connect.v2.SetEmvDataRequest
import com.squareup.protos.connect.v2.SetEmvDataResponse
import com.squareup.receiving.ReceivedResponse
import io.reactivex.Single
import javax.inject.Inject

/**
 * A simple implementation of [PaymentService] that delegates to a [ConnectV2PaymentService].
 */
class SimplePaymentService @Inject constructor(
  private val service: ConnectV2PaymentService
) : PaymentService {

  /**
   * Posts the request unchanged. Success follows CreatePaymentStandardResponse, which accepts
   * COMPLETED or APPROVED.
   */
  override fun createPayment(
    request: CreatePaymentRequest
  ): Single<ReceivedResponse<CreatePaymentResponse>> {
    return service.createPayment(request).receivedResponse()
  }

  override fun getPayment(
    paymentId: String,
    request: GetPaymentRequest
  ): Single<ReceivedResponse<GetPaymentResponse>> {
    return service.getPayment(paymentId).receivedResponse()
  }

  /**
   * Passes payment_id as the path segment and message as the body. Only a COMPLETED payment counts
   * as success.
   */
  override fun completePayment(
    payment_id: String,
    message: CompletePaymentRequest
  ): Single<ReceivedResponse<CompletePaymentResponse>> {
    return service.completePayment(payment_id, message).receivedResponse()
  }

  /**
   * Success here needs the payment to be APPROVED, not COMPLETED.
   */
  override fun setEmvData(
    payment_id: String,
    request: SetEmvDataRequest
  ): Single<ReceivedResponse<SetEmvDataResponse>> {
    return service.setEmvData(payment_id, request).receivedResponse()
  }

  /**
   * Success needs the returned proposal to be READY.
   */
  override fun createPaymentProposal(
    request: CreatePaymentProposalRequest
  ): Single<ReceivedResponse<CreatePaymentProposalResponse>> {
    return service.createPaymentProposal(request).receivedResponse()
  }

  /**
   * Any proposal carrying a non-null status is treated as success.
   */
  override fun getPaymentProposal(
    payment_proposal_id: String
  ): Single<ReceivedResponse<GetPaymentProposalResponse>> {
    return service.getPaymentProposal(payment_proposal_id).receivedResponse()
  }
}
