package com.squareup.services.refund

import com.squareup.protos.connect.v2.RefundPaymentRequest
import com.squareup.protos.connect.v2.RefundPaymentResponse
import com.squareup.server.StandardResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * This is a subset of the Connect v2 refunds API.
 */
interface ConnectV2RefundService {

  /** Counts a refund call as successful only when the server reports no errors and returns the refund. */
  class RefundPaymentStandardResponse(factory: StandardResponse.Factory<RefundPaymentResponse>)
      : StandardResponse<RefundPaymentResponse>(factory) {
    override fun isSuccessful(response: RefundPaymentResponse): Boolean {
      return response.errors.isEmpty() && response.refund != null
    }
  }

  /** POST /v2/refunds */
  @POST("/v2/refunds")
  fun refundPayment(@Body request: RefundPaymentRequest): ConnectV2RefundService.RefundPaymentStandardResponse
}
