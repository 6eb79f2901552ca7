/*
 * Declares Retrofit endpoints for creating, reading and completing Connect v2 payments, attaching
 * EMV data to a payment, and creating and reading payment proposals. Each method's annotation
 * gives the HTTP verb and path, and @Path arguments fill the braced segment. Each method returns a
 * nested StandardResponse subclass whose isSuccessful override judges the decoded body. Every rule
 * requires an empty errors list, then checks a status that differs by endpoint.
 */
package com.squareup.services.payment

import com.squareup.protos.connect.v2.CompletePaymentRequest
import com.squareup.protos.connect.v2.CompletePaymentResponse
import com.squareup.protos.connect.v2.CreatePaymentProposalRequest
import com.squareup.protos.connect.v2.CreatePaymentProposalResponse
import com.squareup.protos.connect.v2.CreatePaymentRequest
import com.squareup.protos.connect.v2.CreatePaymentResponse
import com.squareup.protos.connect.v2.GetPaymentProposalResponse
import com.squareup.protos.connect.v2.GetPaymentResponse
import com.squareup.protos.connect.v2.PaymentProposalStatus
import com.squareup.protos.connect.v2.SetEmvDataRequest
import com.squareup.protos.connect.v2.SetEmvDataResponse
import com.squareup.server.StandardResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * This is a subset of the Connect v2 payments API.
 */
interface ConnectV2PaymentService {

  /**
   * Wraps the create-payment result and sets the success rule for createPayment.
   */
  class CreatePaymentStandardResponse(factory: StandardResponse.Factory<CreatePaymentResponse>)
      : StandardResponse<CreatePaymentResponse>(factory) {
    override fun isSuccessful(response: CreatePaymentResponse): Boolean {
      // Both outcomes count because a created payment may already be COMPLETED or only APPROVED.
      // If payment is null, both comparisons are false, so errors=[] with no payment gives false.
      return response.errors.isEmpty() &&
          (response.payment?.status == "COMPLETED" || response.payment?.status == "APPROVED")
    }
  }

  /**
   * Wraps the fetched payment and sets the success rule for getPayment.
   */
  class GetPaymentStandardResponse(factory: StandardResponse.Factory<GetPaymentResponse>)
      : StandardResponse<GetPaymentResponse>(factory) {
    override fun isSuccessful(response: GetPaymentResponse): Boolean {
      // Same rule as creation. For example, status "APPROVED" with no errors gives true, and any
      // other status string, or a null payment, gives false.
      return response.errors.isEmpty() &&
          (response.payment?.status == "COMPLETED" || response.payment?.status == "APPROVED")
    }
  }

  /**
   * Wraps the result of completePayment.
   */
  class CompletePaymentStandardResponse(factory: StandardResponse.Factory<CompletePaymentResponse>)
      : StandardResponse<CompletePaymentResponse>(factory) {
    override fun isSuccessful(response: CompletePaymentResponse): Boolean {
      // This is stricter than create and get: APPROVED here counts as failure, because only
      // COMPLETED shows that completion took effect.
      return response.errors.isEmpty() && response.payment?.status == "COMPLETED"
    }
  }

  /**
   * Wraps the result of setEmvData.
   */
  class EmvDataStandardResponse(factory: StandardResponse.Factory<SetEmvDataResponse>)
      : StandardResponse<SetEmvDataResponse>(factory) {
    override fun isSuccessful(response: SetEmvDataResponse): Boolean {
      // The opposite of completion: only APPROVED passes, so a payment reported as COMPLETED after
      // EMV data is set is judged unsuccessful.
      return response.errors.isEmpty() && response.payment?.status == "APPROVED"
    }
  }

  /**
   * Wraps the result of createPaymentProposal.
   */
  class CreatePaymentProposalStandardResponse(factory: StandardResponse.Factory<CreatePaymentProposalResponse>)
    : StandardResponse<CreatePaymentProposalResponse>(factory) {
    override fun isSuccessful(response: CreatePaymentProposalResponse): Boolean {
      // Compares against the PaymentProposalStatus enum rather than a string. Any status other
      // than READY fails, as does a null proposal.
      return response.errors.isEmpty() && response.payment_proposal?.status == PaymentProposalStatus.READY
    }
  }

  /**
   * Wraps the result of getPaymentProposal.
   */
  class GetPaymentProposalStandardResponse(factory: StandardResponse.Factory<GetPaymentProposalResponse>)
    : StandardResponse<GetPaymentProposalResponse>(factory) {
    override fun isSuccessful(response: GetPaymentProposalResponse): Boolean {
      // Any non-null status passes, whichever value it has. Only errors, a missing proposal or a
      // missing status make this false.
      return response.errors.isEmpty() && response.payment_proposal?.status != null
    }
  }

  /** POST /v2/payments */
  @POST("/v2/payments")
  fun createPayment(@Body request: CreatePaymentRequest): ConnectV2PaymentService.CreatePaymentStandardResponse

  /** GET /v2/payments/{payment_id} */
  @GET("/v2/payments/{payment_id}")
  fun getPayment(@Path("payment_id") payment_id: String)
      : ConnectV2PaymentService.GetPaymentStandardResponse

  /** POST /v2/payments/{payment_id}/complete */
  @POST("/v2/payments/{payment_id}/complete")
  fun completePayment(
    @Path("payment_id") payment_id: String,
    @Body message: CompletePaymentRequest
  ): ConnectV2PaymentService.CompletePaymentStandardResponse

  /** POST /v2/payments/{payment_id}/emv_data */
  @POST("/v2/payments/{payment_id}/emv_data")
  fun setEmvData(
    @Path("payment_id") payment_id: String,
    @Body request: SetEmvDataRequest
  ): ConnectV2PaymentService.EmvDataStandardResponse

  /** POST /v2/payments/proposals */
  @POST("/v2/payments/proposals")
  fun createPaymentProposal(
    @Body request: CreatePaymentProposalRequest
  ): ConnectV2PaymentService.CreatePaymentProposalStandardResponse

  /** GET /v2/payments/proposals/{proposal_id} */
  @GET("/v2/payments/proposals/{proposal_id}")
  fun getPaymentProposal(@Path("proposal_id") payment_proposal_id: String)
    : ConnectV2PaymentService.GetPaymentProposalStandardResponse
}
