/*
 * Keeps stored offline payments in step with the server. Once a scope is entered, each time the
 * health monitor reports healthy, the payments waiting in storage are sent in one request, and
 * each one's stored status is set from the server's answer. The coroutine scope created on entry
 * and cancelled on exit bounds that listening, and a mutex keeps two uploads from overlapping.
 * Reads of stored payments go straight to storage, filtered by the signed-in location.
 */
package com.squareup.sdk.mobilepayments.payment.offline

import com.squareup.ReaderSdkApplicationId
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.receiving.SuccessOrFailure.HandleSuccess
import com.squareup.sdk.mobilepayments.payment.Payment.OfflinePayment
import com.squareup.sdk.mobilepayments.payment.Payment.OfflineStatus
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.OfflineStorageResult
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.OfflineStorageResult.StorageSuccess
import com.squareup.sdk.mobilepayments.services.queuebert.CreateQueuebertRequestFactory
import com.squareup.sdk.mobilepayments.services.queuebert.QueuebertService
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.thread.IO
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mortar.MortarScope
import mortar.Scoped
import shadow.com.squareup.anvil.annotations.ContributesBinding

/** Sends the payments stored offline to the server whenever it can be reached. */
interface UploadCoordinator {
  /** The stored payments of the signed-in location, with their upload status. */
  suspend fun getPayments(): OfflineStorageResult<List<OfflinePayment>>
}

@SingleIn(AppScope::class)
@ContributesBinding(AppScope::class)
class RealUploadCoordinator @Inject constructor(
  private val offlineStorage: OfflineStorage,
  private val networkAndSystemHealthMonitor: NetworkAndSystemHealthMonitor,
  private val queuebertService: QueuebertService,
  private val merchantLocationProvider: MerchantLocationProvider,
  private val queuebertRequestFactory: CreateQueuebertRequestFactory,
  @IO private val ioContext: CoroutineContext,
  @ReaderSdkApplicationId private val applicationId: String,
  dateTimeFormat: DateTimeFormat,
  analytics: MobilePaymentsSdkAnalytics
) : UploadCoordinator, Scoped {
  /**
   * Null until onEnterScope. Cancelling this scope on exit stops the health listener and any
   * upload still running.
   */
  private var scope: CoroutineScope? = null
  /**
   * Held for a whole upload, from reading storage to the last status write, so a second call waits
   * until the first has written its statuses.
   */
  private val uploading = Mutex()

  /**
   * Each true value from isHealthy runs an upload inside the collector, so uploads follow one
   * another; false values are dropped.
   */
  override fun onEnterScope(scope: MortarScope) {
    this.scope = CoroutineScope(ioContext).apply {
      launch { networkAndSystemHealthMonitor.isHealthy.filter { it }.collect { upload() } }
    }
  }

  /**
   * An upload cancelled partway leaves the payments whose status was not yet written with their
   * old stored status.
   */
  override fun onExitScope() {
    scope?.cancel()
  }

  /**
   * Without a merchant location, storage is not read and a StorageError comes back; otherwise
   * storage's result, success or error, is passed through unchanged.
   */
  override suspend fun getPayments(): OfflineStorageResult<List<OfflinePayment>> {
    val locationId = merchantLocationProvider.merchantLocationId()
      ?: return OfflineStorageResult.StorageError("Not signed in.")
    return offlineStorage.getPayments(locationId)
  }

  /**
   * Uploads every payment waiting in storage. Those the server takes become UPLOADED; when the
   * upload fails they become FAILED_TO_UPLOAD and are sent again the next time.
   */
  private suspend fun upload() = uploading.withLock {
    // A storage error is treated like an empty list: the upload ends quietly and waits for the
    // next healthy signal.
    val stored = (offlineStorage.getPaymentsToUpload() as? StorageSuccess)?.parameters
    if (stored.isNullOrEmpty()) return@withLock
    val response = queuebertService.uploadPayments(queuebertRequestFactory.create(stored, applicationId))
      .awaitSuccessOrFailure()
    // Only results whose status string equals UPLOADED's enum name count, and a failed response
    // gives an empty set. Result ids are matched against each stored payment's idempotency key,
    // not its local id.
    val uploaded = (response as? HandleSuccess)?.response?.results.orEmpty()
      .filter { it.status == OfflineStatus.UPLOADED.name }.map { it.payment_id }.toSet()
    stored.forEach {
      // Example: A and B are sent, and the server reports A as UPLOADED and B with another status,
      // so A is stored as UPLOADED and B as FAILED_TO_UPLOAD; if the request fails outright, both
      // become FAILED_TO_UPLOAD.
      val status = if (it.idempotencyKey in uploaded) OfflineStatus.UPLOADED else OfflineStatus.FAILED_TO_UPLOAD
      offlineStorage.updateStatus(it.payment.localId, status)
    }
  }
}
