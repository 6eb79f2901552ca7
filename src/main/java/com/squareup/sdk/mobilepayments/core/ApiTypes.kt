package com.squareup.sdk.mobilepayments.core

import android.content.res.Resources
import androidx.annotation.StringRes

/** Receives the result of an SDK call. */
fun interface Callback<R> {
  fun onResult(result: R)
}

/** A registered callback; [clear] stops further calls to it. */
interface CallbackReference {
  fun clear()
}

/** The outcome of an SDK call: a value, or an error code with messages. */
sealed class Result<out T, out E : Enum<*>> {
  data class Success<out T>(val value: T) : Result<T, Nothing>()

  data class Failure<out E : Enum<*>>(
    val errorCode: E,
    val errorMessage: String,
    val debugMessage: String,
    val details: List<ErrorDetails> = emptyList(),
  ) : Result<Nothing, E>()
}

/** One error reported by the server or the SDK. */
data class ErrorDetails(
  val category: String,
  val code: String,
  val detail: String?,
  val field: String? = null,
)

/** A failure with its code, its user-facing and debug messages (string resources), and details. */
open class MobilePaymentsSdkFailureResult<E : Enum<*>>(
  val errorCode: E,
  @StringRes val errorMessageId: Int,
  @StringRes val debugMessageId: Int,
  val errors: List<ErrorDetails>,
) {
  /** The failure as the public API reports it; a missing (-1) message id gives an empty message. */
  fun toApiFailure(res: Resources): Result.Failure<E> = Result.Failure(
    errorCode = errorCode,
    errorMessage = if (errorMessageId == -1) "" else res.getString(errorMessageId),
    debugMessage = createDebugMessage(res),
    details = errors,
  )

  /** The debug message; a missing (-1) id gives an empty one. Subclasses may add detail. */
  open fun createDebugMessage(res: Resources): String = if (debugMessageId == -1) "" else res.getString(debugMessageId)
}
