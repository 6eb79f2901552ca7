/*
 * Uploads payments stored offline in a single POST. CreateQueuebertRequestFactory turns each
 * stored payment into an UploadPaymentsRequest.Payment, keyed by its idempotency key with its
 * encrypted payload in base64. QueuebertService sends the batch, and the response lists a status
 * for each payment id.
 */
package com.squareup.sdk.mobilepayments.services.queuebert

import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.StoredPayment
import com.squareup.server.AcceptedResponse
import javax.inject.Inject
import okio.ByteString.Companion.toByteString
import retrofit2.http.Body
import retrofit2.http.POST

/** The store-and-forward service that takes the payments stored offline. */
interface QueuebertService {
  @POST("/v2/payments/offline")
  fun uploadPayments(@Body request: UploadPaymentsRequest): AcceptedResponse<UploadPaymentsResponse>
}

class UploadPaymentsRequest(val payments: List<Payment>) {
  class Payment(
    val payment_id: String,
    val encrypted_payload: String,
    val location_id: String,
    val application_id: String,
    val client_version: String,
    val sdk_version: Int
  )
}

/**
 * results is nullable, so a response can come back with no list and so no status for any payment.
 */
class UploadPaymentsResponse(val results: List<Result>?) {
  class Result(val payment_id: String, val status: String)
}

/** Puts stored payments into the upload request of the host app, each under its idempotency key. */
class CreateQueuebertRequestFactory @Inject constructor() {
  fun create(payments: List<StoredPayment>, applicationId: String) = UploadPaymentsRequest(
    payments.map {
      // Arguments are positional: the idempotency key fills payment_id, and the encrypted payload
      // is encoded to bytes and then written as base64.
      UploadPaymentsRequest.Payment(
        it.idempotencyKey, it.encryptedPaymentPayload.encode().toByteString().base64(),
        it.payment.locationId, applicationId, it.clientVersion, it.sdkVersion
      )
    }
  )
}
