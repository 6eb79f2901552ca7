package com.squareup.receiving

/** What came back for a server request: a body the server accepted or rejected, or an error. */
sealed class ReceivedResponse<out T> {
  sealed class Okay<out T>(val response: T) : ReceivedResponse<T>() {
    class Accepted<out T>(response: T) : Okay<T>(response) {
      fun <R> map(transform: (T) -> R): Accepted<R> = Accepted(transform(response))
    }

    class Rejected<out T>(response: T) : Okay<T>(response)
  }

  sealed class Error<out T> : ReceivedResponse<T>() {
    /** HTTP 401: the session is no longer valid. */
    data class SessionExpired<out T>(val response: T?) : Error<T>()

    /** Another 4xx status. */
    data class ClientError<out T>(val response: T?, val statusCode: Int) : Error<T>()

    /** No HTTP response at all. */
    object NetworkError : Error<Nothing>()

    /** A 5xx status. */
    data class ServerError(val statusCode: Int) : Error<Nothing>()
  }
}

/** A [ReceivedResponse] folded into the accepted body or the failure to show. */
sealed class SuccessOrFailure<out T> {
  data class HandleSuccess<out T>(val response: T) : SuccessOrFailure<T>()

  data class ShowFailure<out T>(val received: ReceivedResponse<T>) : SuccessOrFailure<T>()

  companion object {
    fun <T> of(received: ReceivedResponse<T>): SuccessOrFailure<T> =
      if (received is ReceivedResponse.Okay.Accepted) HandleSuccess(received.response) else ShowFailure(received)
  }
}
