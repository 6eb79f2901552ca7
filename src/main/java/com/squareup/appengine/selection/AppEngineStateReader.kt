package com.squareup.appengine.selection

import com.squareup.mortar.AppContextWrapper
import kotlinx.coroutines.flow.StateFlow
import com.squareup.crash.Breadcrumb
import com.squareup.util.Objects
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first

/**
 * Exposes the current [AppEngineState].
 *
 * If you need to await the app engine leaving the initializing state, use
 * [awaitFirstNonInitializingState].
 */
public interface AppEngineStateReader {
  public fun getAppEngineState(): StateFlow<AppEngineState>

  public companion object {
    // The interface's fully qualified class name is the key under which the reader is looked up as
    // a system service.
    public val NAME: String = AppEngineStateReader::class.java.name

    public fun fromSystemService(): AppEngineStateReader {
      // Throws if nothing is registered under NAME or the service is another type.
      return AppContextWrapper.appContext().getSystemService(NAME) as AppEngineStateReader
    }
  }
}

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
