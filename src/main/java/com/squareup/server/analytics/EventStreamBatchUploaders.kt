package com.squareup.server.analytics

import com.squareup.eventstream.v1.EventStreamEvent
import com.squareup.logdriver.uploading.LogBatchUploader
import java.io.IOException
import javax.inject.Inject
import retrofit2.Response

/** Uploads batches of v1 events to the event stream. */
class Es1BatchUploader @Inject constructor(
  private val service: EventStreamService,
) : LogBatchUploader<EventStreamEvent> {
  override suspend fun upload(logs: List<EventStreamEvent>): LogBatchUploader.Result =
    uploadWith { service.logEvents(LogEventStreamRequest(logs)) }
}

/** Uploads batches of v2 events to the event stream. */
class Es2BatchUploader @Inject constructor(
  private val service: EventStreamService,
) : LogBatchUploader<Any> {
  override suspend fun upload(logs: List<Any>): LogBatchUploader.Result =
    uploadWith { service.logEventsV2(LogEventStreamRequest(logs)) }
}

/** 2xx is a success; no answer, a timeout, rate limit or server error is retried; other client errors drop the batch. */
private suspend fun uploadWith(call: suspend () -> Response<Unit>): LogBatchUploader.Result {
  val code = try {
    call().code()
  } catch (e: IOException) {
    return LogBatchUploader.Result.RETRY
  }
  return when (code) {
    in 200..299 -> LogBatchUploader.Result.SUCCESS
    408, 429, in 500..599 -> LogBatchUploader.Result.RETRY
    else -> LogBatchUploader.Result.FAILURE
  }
}
