package com.squareup.cdp.internal.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Upload payload, written as a JSON object whose "batch" array holds the messages.
 */
@JsonClass(generateAdapter = true)
internal data class MessageBatch(@Json(name = "batch") val messages: List<CdpMessageJson>)
