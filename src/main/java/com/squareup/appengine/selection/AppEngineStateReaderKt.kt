@file:JvmName("AppEngineStateReaderKt")

package com.squareup.appengine.selection

import com.squareup.crash.Breadcrumb
import com.squareup.util.Objects
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

/**
 * Returns the first [AppEngineState] that is not [Initializing][AppEngineState.Initializing].
 *
 * If we haven't received an [Authenticated][AppEngineState.Authenticated]
 * or [NotAuthenticated][AppEngineState.NotAuthenticated] state within
 * [AppEngineTimeoutException.ENGINE_READ_TIMEOUT], this
 * will throw an [AppEngineTimeoutException].
 */
internal suspend fun AppEngineStateReader.awaitFirstNonInitializingState(
  receiver: Any
): AppEngineState {
  // Dropped before waiting, so a timeout crash shows which receiver was blocked.
  Breadcrumb.drop("AppEngineState: Awaiting first non-initializing state in ${Objects.getHumanClassName(receiver)}")
  val start = System.currentTimeMillis()
  val engineState = withTimeoutOrNull(AppEngineTimeoutException.ENGINE_READ_TIMEOUT) {
    // StateFlow replays its current value, so this returns at once if the engine has already left
    // Initializing.
    getAppEngineState().first { it != AppEngineState.Initializing }
  }
  // The measured wait, not the configured limit, goes into the exception message.
  val timeoutLength = System.currentTimeMillis() - start

  // Null here only comes from the timeout, because the flow's values are non-null.
  return engineState ?: throw AppEngineTimeoutException(timeoutLength)
}
