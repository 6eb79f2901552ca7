package com.squareup.services.refund

import com.squareup.protos.connect.v2.RefundPaymentRequest
import com.squareup.protos.connect.v2.RefundPaymentResponse
import com.squareup.receiving.ReceivedResponse
import io.reactivex.Single
import javax.inject.Inject

/**
 * Hands refund calls to a [ConnectV2RefundService]; the success rule comes from its StandardResponse.
 */
class SimpleRefundService @Inject constructor(
  private val service: ConnectV2RefundService
) {
  fun refundPayment(request: RefundPaymentRequest): Single<ReceivedResponse<RefundPaymentResponse>> {
    return service.refundPayment(request).receivedResponse()
  }
}
