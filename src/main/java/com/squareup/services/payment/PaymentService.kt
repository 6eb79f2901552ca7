/*
 * Declares the payments calls. Each returns an RxJava Single that emits one ReceivedResponse
 * wrapping the matching response proto. Calls on an existing payment take the payment id as a
 * separate String beside the request message.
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

/** The payments API calls, each answering with one [ReceivedResponse]. */
interface PaymentService {
  fun createPayment(request: CreatePaymentRequest): Single<ReceivedResponse<CreatePaymentResponse>>

  fun getPayment(paymentId: String, request: GetPaymentRequest): Single<ReceivedResponse<GetPaymentResponse>>

  /**
   * The snake-case parameter names are part of the signature, so Kotlin callers using named
   * arguments must spell them payment_id.
   */
  fun completePayment(
    payment_id: String,
    message: CompletePaymentRequest
  ): Single<ReceivedResponse<CompletePaymentResponse>>

  fun setEmvData(payment_id: String, request: SetEmvDataRequest): Single<ReceivedResponse<SetEmvDataResponse>>

  fun createPaymentProposal(
    request: CreatePaymentProposalRequest
  ): Single<ReceivedResponse<CreatePaymentProposalResponse>>

  /**
   * The only call with no request message: the proposal is named by its id alone.
   */
  fun getPaymentProposal(payment_proposal_id: String): Single<ReceivedResponse<GetPaymentProposalResponse>>
}
