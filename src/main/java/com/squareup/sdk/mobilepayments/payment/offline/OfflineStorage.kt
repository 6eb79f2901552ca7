package com.squareup.sdk.mobilepayments.payment.offline

import com.squareup.protos.client.store_and_forward.v2payments.StoreAndForwardV2Payment
import com.squareup.sdk.mobilepayments.payment.Payment.OfflinePayment
import com.squareup.sdk.mobilepayments.payment.Payment.OfflineStatus

/** The device's store of payments taken offline, until they are uploaded. */
interface OfflineStorage {
  suspend fun storePayment(input: OfflineStorageInput): OfflineStorageResult<Unit>

  /** Deletes every stored payment made under another application id; gives how many. */
  suspend fun deletePaymentsWithDifferentAppId(applicationId: String): OfflineStorageResult<Int>

  /** The total of the signed-in location's payments not yet uploaded. */
  fun getCurrentLocationStoredAmount(): OfflineStorageResult<StoredAmount>

  /** The stored payments of [locationId], oldest first. */
  suspend fun getPayments(locationId: String): OfflineStorageResult<List<OfflinePayment>>

  /** The payments waiting for upload, oldest first. */
  suspend fun getPaymentsToUpload(): OfflineStorageResult<List<StoredPayment>>

  suspend fun updateStatus(localId: String, status: OfflineStatus): OfflineStorageResult<Unit>

  data class OfflineStorageInput(
    val offlinePayment: OfflinePayment,
    val idempotencyKey: String,
    val encryptedPaymentPayload: StoreAndForwardV2Payment,
    val applicationId: String
  )

  data class StoredAmount(val amount: Long)

  /** A stored payment as the upload sends it. */
  class StoredPayment(
    val payment: OfflinePayment,
    val idempotencyKey: String,
    val encryptedPaymentPayload: StoreAndForwardV2Payment,
    val clientVersion: String,
    val sdkVersion: Int
  )

  sealed class OfflineStorageResult<out T> {
    data class StorageSuccess<out T>(val parameters: T) : OfflineStorageResult<T>()
    data class StorageError(val message: String) : OfflineStorageResult<Nothing>()
  }
}

/** Debug tool: fills the offline store with fake payments and empties it. */
interface DbTester {
  fun fillDb()

  fun cleanDb()
}
