package com.squareup.logdriver.uploading

/** Sends one batch of stored logs to their server. */
interface LogBatchUploader<T> {
  suspend fun upload(logs: List<T>): Result

  enum class Result {
    /** The server took the batch: delete it. */
    SUCCESS,

    /** A network or server-side failure: keep the batch and try again later. */
    RETRY,

    /** The server refused the batch itself (a client error): retrying can't help, drop it. */
    FAILURE,
  }
}
