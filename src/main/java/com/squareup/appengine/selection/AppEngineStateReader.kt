package com.squareup.appengine.selection

import com.squareup.mortar.AppContextWrapper
import kotlinx.coroutines.flow.StateFlow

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
