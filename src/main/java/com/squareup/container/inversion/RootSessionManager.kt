package com.squareup.container.inversion

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import mortar.MortarScope

/**
 * Creates managed session scopes for an application.
 * Given a root parent scope, assigns session scopes as children of that root.
 */
interface RootSessionManager {
  val sessionState: SharedFlow<RootSessionState>
  val sessionScope: StateFlow<MortarScope?>

  /**
   * Supplies the root parent scope; session scopes are then created as its children.
   */
  fun registerIn(applicationScope: MortarScope)
}
