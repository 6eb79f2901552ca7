package com.squareup.receiving

import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Sends the request again while it ends in a network or server error, waiting [initialDelay],
 * then twice as long before each further try, at most [maxRetries] times; then hands on the last
 * response.
 */
fun <T> Single<ReceivedResponse<T>>.retryExponentialBackoff(
  maxRetries: Int,
  initialDelay: Long,
  unit: TimeUnit,
  scheduler: Scheduler
): Single<ReceivedResponse<T>> = attempt(0, maxRetries, initialDelay, unit, scheduler)

private fun <T> Single<ReceivedResponse<T>>.attempt(
  tries: Int,
  maxRetries: Int,
  initialDelay: Long,
  unit: TimeUnit,
  scheduler: Scheduler
): Single<ReceivedResponse<T>> = flatMap { response ->
  val transient =
    response is ReceivedResponse.Error.NetworkError || response is ReceivedResponse.Error.ServerError
  if (transient && tries < maxRetries) {
    Single.timer(initialDelay shl tries, unit, scheduler)
      .flatMap { attempt(tries + 1, maxRetries, initialDelay, unit, scheduler) }
  } else {
    Single.just(response)
  }
}
