package com.squareup.server

import com.squareup.receiving.ReceivedResponse
import com.squareup.receiving.SuccessOrFailure
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/**
 * The result of a service call, made when it is subscribed to. A body the server sent with a
 * success status counts as accepted only if [isSuccessful] says so; otherwise it is rejected.
 */
open class StandardResponse<T : Any>(private val factory: Factory<T>) {
  open fun isSuccessful(response: T): Boolean = true

  fun receivedResponse(): Single<ReceivedResponse<T>> = factory.receivedResponse().map { received ->
    if (received is ReceivedResponse.Okay.Accepted && !isSuccessful(received.response)) {
      ReceivedResponse.Okay.Rejected(received.response)
    } else {
      received
    }
  }

  fun successOrFailure(): Single<SuccessOrFailure<T>> = receivedResponse().map { SuccessOrFailure.of(it) }

  suspend fun awaitSuccessOrFailure(): SuccessOrFailure<T> = successOrFailure().await()

  /** Makes the call; a body with a 2xx status is [ReceivedResponse.Okay.Accepted]. */
  fun interface Factory<T : Any> {
    fun receivedResponse(): Single<ReceivedResponse<T>>
  }
}

/** A response whose every body with a success status is accepted. */
class AcceptedResponse<T : Any>(factory: Factory<T>) : StandardResponse<T>(factory)
