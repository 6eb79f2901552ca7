/*
 * Maps a Retrofit response Single to ReceivedResponse outcomes.
 */
package com.squareup.sdk.mobilepayments.shared.service

import com.squareup.receiving.ReceivedResponse
import io.reactivex.Single
import java.io.IOException
import retrofit2.Response

/** 2xx → accepted; 401 → session expired; other 4xx → client error; 5xx → server error; no answer → network error. */
internal fun <T : Any> Single<Response<T>>.toReceivedResponse(): Single<ReceivedResponse<T>> =
  map<ReceivedResponse<T>> { response ->
    val code = response.code()
    when {
      // A 2xx with a null body throws here. It is not an IOException, so onErrorReturn rethrows it
      // to subscribers as an error.
      response.isSuccessful() -> ReceivedResponse.Okay.Accepted(response.body()!!)
      // Tested before the 4xx branch, so 401 is never a ClientError. For example, 404 gives
      // ClientError(null, 404) and 503 gives ServerError(503).
      code == 401 -> ReceivedResponse.Error.SessionExpired(null)
      code < 500 -> ReceivedResponse.Error.ClientError(null, code)
      else -> ReceivedResponse.Error.ServerError(code)
    }
  }.onErrorReturn { if (it is IOException) ReceivedResponse.Error.NetworkError else throw it }
