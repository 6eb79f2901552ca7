package com.squareup.server.analytics

import com.google.gson.Gson
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import com.squareup.logdriver.featureflags.LogdriverFeatureFlagsProvider
import com.squareup.logdriver.filtering.LogFilterPolicy
import com.squareup.logdriver.uploading.LogBatchUploader
import com.squareup.logobserver.LogObserver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Takes what is logged to [eventStream] about once a [periodMillis] and uploads it in batches: events the
 * [filterPolicy] refuses or larger than the flags' max event size are dropped; the rest are told to the
 * [observer] and kept (up to the in-memory storage size, oldest dropped first) until an upload takes them.
 * A batch the server refuses is dropped; one that must wait is tried again next time.
 */
class Es1EventUploader(
  private val eventStream: EventStream,
  private val uploader: LogBatchUploader<EventStreamEvent>,
  private val gson: Gson,
  private val filterPolicy: LogFilterPolicy,
  private val flags: LogdriverFeatureFlagsProvider,
  private val observer: LogObserver,
  private val periodMillis: Long = 1_000,
) {
  private class Pending(val event: EventStreamEvent, val size: Int)

  private val pending = ArrayDeque<Pending>()

  fun start(context: CoroutineContext) {
    CoroutineScope(context + SupervisorJob()).launch {
      while (true) {
        delay(periodMillis)
        uploadLogged()
      }
    }
  }

  /** One round: queue what was logged, then upload batches until the queue is empty or must wait. */
  suspend fun uploadLogged() {
    for (event in eventStream.drain()) {
      if (!filterPolicy.isAllowed(event.eventValue)) continue
      val json = gson.toJson(event)
      if (json.length > flags.maxEventSizeBytes) continue
      observer.onLogWritten(event.eventValue, json)
      pending.addLast(Pending(event, json.length))
    }
    var kept = pending.sumOf { it.size }
    while (kept > flags.inMemoryStorageSizeBytes && pending.isNotEmpty()) kept -= pending.removeFirst().size
    while (pending.isNotEmpty()) {
      val batch = pending.take(BATCH_SIZE)
      if (uploader.upload(batch.map { it.event }) == LogBatchUploader.Result.RETRY) return
      repeat(batch.size) { pending.removeFirst() }
    }
  }

  private companion object {
    const val BATCH_SIZE = 100
  }
}
