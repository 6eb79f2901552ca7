package com.squareup.appengine.selection

import mortar.MortarScope

/**
 * The possible states the [AppEngineStateReader] may be in.
 *
 * @see AppEngineStateReader.awaitFirstNonInitializingState
 */
sealed interface AppEngineState {

  /**
   * No scope exists yet.
   */
  data object Initializing : AppEngineState

  data class NotAuthenticated(
    val appScope: MortarScope
  ) : AppEngineState

  /**
   * Only this state has a logged-in scope; both non-initializing states carry the app scope.
   */
  data class Authenticated(
    val appScope: MortarScope,
    val loggedInScope: MortarScope
  ) : AppEngineState
}
