/*
 * Stores offline payments as database rows and reads them back as payment objects. Each row holds
 * the payment as Gson JSON, the encrypted payload as base64 of its encoded proto, and the client
 * and SDK versions in force when it was stored. The suspend calls reach guarded through io, which
 * first moves to the IO context, while getCurrentLocationStoredAmount runs on the caller's thread.
 */
package com.squareup.sdk.mobilepayments.payment.offline

import com.google.gson.Gson
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.http.ConnectVersion
import com.squareup.protos.client.store_and_forward.v2payments.StoreAndForwardV2Payment
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkLoggedInStatusProvider
import com.squareup.sdk.mobilepayments.payment.Payment.OfflinePayment
import com.squareup.sdk.mobilepayments.payment.Payment.OfflineStatus
import com.squareup.sdk.mobilepayments.payment.offline.OfflinePaymentsDatabase.Column
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.OfflineStorageResult
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.OfflineStorageResult.StorageError
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.OfflineStorageResult.StorageSuccess
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.StoredAmount
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.StoredPayment
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.thread.IO
import com.squareup.util.ProductVersionCode
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import mortar.MortarScope
import mortar.Scoped
import okio.ByteString.Companion.decodeBase64
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * Keeps offline payments in [database] with the client versions that took them. Every failure of
 * the database becomes a [StorageError].
 */
@SingleIn(AppScope::class)
@ContributesBinding(AppScope::class)
class RealOfflineStorage @Inject constructor(
  private val database: OfflinePaymentsDatabase,
  @ConnectVersion private val squareVersion: String,
  @ProductVersionCode private val mobilePaymentsSdkVersion: Int,
  private val authHolder: MobilePaymentsSdkLoggedInStatusProvider,
  @IO private val ioContext: CoroutineContext,
  dateTimeFormat: DateTimeFormat,
  analytics: MobilePaymentsSdkAnalytics
) : OfflineStorage, Scoped {
  private val gson = Gson()

  override fun onEnterScope(scope: MortarScope) {
  }

  override fun onExitScope() {
  }

  override suspend fun storePayment(input: OfflineStorage.OfflineStorageInput) = io {
    val payment = input.offlinePayment
    // createdAt falls back to the current time when the payment has none, since the column is NOT
    // NULL and orders every read; status is saved by enum name, the form NOT_UPLOADED and
    // toPayment expect.
    database.insert(
      OfflinePaymentRow(
        localId = payment.localId,
        idempotencyKey = input.idempotencyKey,
        applicationId = input.applicationId,
        locationId = payment.locationId,
        amount = payment.amountMoney.amount,
        status = payment.status.name,
        createdAt = payment.createdAt?.time ?: System.currentTimeMillis(),
        paymentJson = gson.toJson(payment),
        payload = input.encryptedPaymentPayload.encodeByteString().base64(),
        clientVersion = squareVersion,
        sdkVersion = mobilePaymentsSdkVersion.toLong()
      )
    )
  }

  override suspend fun deletePaymentsWithDifferentAppId(applicationId: String) = io {
    database.deleteWithDifferentAppId(applicationId)
  }

  override fun getCurrentLocationStoredAmount(): OfflineStorageResult<StoredAmount> = guarded {
    // When nobody is signed in, checkNotNull throws an IllegalStateException that guarded turns
    // into a StorageError carrying the message.
    val locationId = checkNotNull(authHolder.locationId) { "Not signed in." }
    StoredAmount(database.sumAmount(locationId, NOT_UPLOADED))
  }

  override suspend fun getPayments(locationId: String) = io {
    database.select(Column.location_id, locationId).map { it.toPayment() }
  }

  override suspend fun getPaymentsToUpload() = io {
    // Each select is oldest first only within its status, so the merged list is sorted again:
    // QUEUED rows at 5 and 20 with a FAILED_TO_UPLOAD row at 10 come out 5, 10, 20. A payload that
    // isn't valid base64 makes the !! throw, so the whole call returns a StorageError.
    NOT_UPLOADED.flatMap { database.select(Column.status, it) }.sortedBy { it.createdAt }
      .map {
        StoredPayment(
          it.toPayment(), it.idempotencyKey,
          StoreAndForwardV2Payment.ADAPTER.decode(it.payload.decodeBase64()!!),
          it.clientVersion, it.sdkVersion.toInt()
        )
      }
  }

  override suspend fun updateStatus(localId: String, status: OfflineStatus) = io {
    database.updateStatus(localId, status.name)
  }

  /**
   * The status column wins over the status inside the JSON, because updateStatus changes only the
   * column and the JSON keeps the status the payment had when stored.
   */
  private fun OfflinePaymentRow.toPayment() =
    gson.fromJson(paymentJson, OfflinePayment::class.java).copy(status = OfflineStatus.valueOf(status))

  private suspend fun <T> io(block: () -> T): OfflineStorageResult<T> =
    withContext(ioContext) { guarded(block) }

  private fun <T> guarded(block: () -> T): OfflineStorageResult<T> = try {
    StorageSuccess(block())
  } catch (e: Exception) {
    StorageError(e.toString())
  }

  private companion object {
    /**
     * Enum names, matching how storePayment and updateStatus write the status column.
     */
    val NOT_UPLOADED = listOf(OfflineStatus.QUEUED.name, OfflineStatus.FAILED_TO_UPLOAD.name)
  }
}
