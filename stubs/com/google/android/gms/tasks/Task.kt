// Stand-in for Google Play services' Task: an already finished task holding a result or a failure.
package com.google.android.gms.tasks

class Task<T> private constructor(private val result: T?, val exception: Exception?) {
  fun getResult(): T = exception?.let { throw it } ?: result as T

  companion object {
    fun <T> forResult(result: T) = Task(result, null)

    fun <T> forException(exception: Exception) = Task<T>(null, exception)
  }
}
