package com.squareup.server.analytics

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The event-stream upload endpoints (unauthenticated; v1 and v2 batches). */
interface EventStreamService {
  @POST("/1.0/log/eventstream")
  suspend fun logEvents(@Body request: LogEventStreamRequest): Response<Unit>

  @POST("/2.0/log/eventstream")
  suspend fun logEventsV2(@Body request: LogEventStreamRequest): Response<Unit>
}

/** One batch of events, each sent with its own fields. */
class LogEventStreamRequest(val events: List<Any>)
