package com.squareup.cdphelper

import com.squareup.cdp.internal.json.CdpMessageJson
import com.squareup.logdriver.filtering.LogFilterPolicy
import com.squareup.logdriver.uploading.LogBatchUploader
import com.squareup.logobserver.LogObserver
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The CDP analytics client: each event allowed by the filter policy becomes a message about this
 * installation ([anonymousId]) with the common properties and the signed-in user, is kept in the
 * [store] (up to [maxQueuedMessages], oldest dropped first) and is uploaded in batches of
 * [batchSize] on [ioContext]. A batch the server takes or refuses is dropped; one that failed on
 * the way is kept for the next upload.
 */
class CdpAnalyticsFactory internal constructor(
  private val anonymousId: String,
  private val commonProperties: Map<String, Any?>,
  private val store: CdpMessageStore,
  private val uploader: LogBatchUploader<CdpMessageJson>,
  private val filterPolicy: LogFilterPolicy,
  private val observer: LogObserver,
  ioContext: CoroutineContext,
  private val maxQueuedMessages: Int,
  private val batchSize: Int = 20,
) {
  private val scope = CoroutineScope(SupervisorJob() + ioContext)
  private val uploadLock = Mutex()

  /** The signed-in user the following events are about; null when signed out. */
  @Volatile var userToken: String? = null

  fun logEvent(event: String, properties: Map<String, Any?> = emptyMap()) {
    if (!filterPolicy.isAllowed(event)) return
    val message = CdpMessageJson(
      messageId = UUID.randomUUID().toString(),
      type = "track",
      event = event,
      anonymousId = anonymousId,
      timestamp = System.currentTimeMillis(),
      properties = commonProperties + properties + (USER_TOKEN to userToken),
    )
    observer.onLogWritten(event, message.toString())
    val full = synchronized(store) {
      store.add(message)
      val count = store.count()
      if (count > maxQueuedMessages) store.dropOldest(count - maxQueuedMessages)
      count >= batchSize
    }
    if (full) scope.launch { upload() }
  }

  /** Uploads what is queued, a batch at a time, until the queue is empty or an upload must wait. */
  suspend fun upload() = uploadLock.withLock {
    while (true) {
      val (batch, lastId) = synchronized(store) { store.oldest(batchSize) }
      if (batch.isEmpty()) return@withLock
      when (uploader.upload(batch)) {
        LogBatchUploader.Result.RETRY -> return@withLock
        LogBatchUploader.Result.SUCCESS, LogBatchUploader.Result.FAILURE -> synchronized(store) { store.deleteThrough(lastId) }
      }
    }
  }

  private companion object {
    const val USER_TOKEN = "user_token"
  }
}
