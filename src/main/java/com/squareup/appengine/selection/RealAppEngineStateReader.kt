package com.squareup.appengine.selection

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The [AppEngineStateReader] the app scope offers as a service under [AppEngineStateReader.NAME].
 * It starts [AppEngineState.Initializing]; whoever builds and tears down the scopes reports them.
 */
class RealAppEngineStateReader : AppEngineStateReader {
  private val state = MutableStateFlow<AppEngineState>(AppEngineState.Initializing)

  override fun getAppEngineState(): StateFlow<AppEngineState> = state

  fun update(newState: AppEngineState) {
    state.value = newState
  }
}
