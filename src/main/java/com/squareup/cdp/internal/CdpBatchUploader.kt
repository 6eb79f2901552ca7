/*
 * Wraps the given CDP messages in one MessageBatch and posts it through the Retrofit service with
 * HTTP Basic credentials built from the API key. The response is turned into an upload result.
 */
package com.squareup.cdp.internal

import com.squareup.cdp.internal.json.CdpMessageJson
import com.squareup.cdp.internal.json.MessageBatch
import com.squareup.logdriver.uploading.LogBatchUploader
import java.io.IOException
import okhttp3.Credentials

/** Uploads a batch of messages. */
internal class CdpBatchUploader(
  private val service: CdpRetrofitService,
  private val authApiKey: String
) : LogBatchUploader<CdpMessageJson> {
  override suspend fun upload(logs: List<CdpMessageJson>): LogBatchUploader.Result {
    val batch = MessageBatch(logs)
    val credentials = Credentials.basic(authApiKey, password = "")
    val response = try {
      service.uploadBatch(authToken = credentials, batch)
    } catch (e: IOException) {
      return LogBatchUploader.Result.RETRY
    }

    return response.asUploadResult()
  }
}
