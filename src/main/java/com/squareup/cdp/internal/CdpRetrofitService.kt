package com.squareup.cdp.internal

import com.squareup.cdp.internal.json.CdpTimestampAdapter
import com.squareup.cdp.internal.json.MessageBatch
import com.squareup.logdriver.uploading.LogBatchUploader
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The CDP batch endpoint: the messages as {"batch": [...]}, authorised with the API key. */
internal interface CdpRetrofitService {
  @POST("v1/batch")
  suspend fun uploadBatch(@Header("Authorization") authToken: String, @Body batch: MessageBatch): Response<Unit>
}

/** 2xx is a success; a timeout, rate limit or server error is retried; other client errors drop the batch. */
internal fun Response<*>.asUploadResult(): LogBatchUploader.Result = when (code()) {
  in 200..299 -> LogBatchUploader.Result.SUCCESS
  408, 429, in 500..599 -> LogBatchUploader.Result.RETRY
  else -> LogBatchUploader.Result.FAILURE
}

/** The uploader for the CDP server at [baseUrl], sending with [client] (unauthenticated: the key is the credential). */
internal fun createCdpBatchUploader(client: OkHttpClient, baseUrl: String, authApiKey: String): CdpBatchUploader {
  val moshi = Moshi.Builder().add(CdpTimestampAdapter()).build()
  val service = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(client)
    .addConverterFactory(MoshiConverterFactory.create(moshi))
    .build()
    .create(CdpRetrofitService::class.java)
  return CdpBatchUploader(service, authApiKey)
}
