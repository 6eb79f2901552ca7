package com.squareup.container.inversion

import mortar.MortarScope

/** What a root session component exposes to everything running in its scope. */
interface RootScopeRunnerComponent

/** The output of a session's root container workflow: that session is over. */
object Exit

/** The session the app is in; each new state opens a new session scope. */
sealed class RootSessionState {
  abstract val scope: MortarScope?

  data class LoggedOut(override val scope: MortarScope? = null) : RootSessionState()
  data class LoggedIn(override val scope: MortarScope? = null) : RootSessionState()
}
