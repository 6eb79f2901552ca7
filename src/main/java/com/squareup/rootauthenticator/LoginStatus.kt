package com.squareup.rootauthenticator

import kotlinx.coroutines.flow.Flow

/** Whether a seller is logged in, and with what session scope. */
sealed class LoginStatus {
  data class LoggedIn(val sessionTokenScope: SessionTokenScope) : LoginStatus()

  object LoggedOut : LoginStatus()
}

/** The login status of the app, as it changes. */
interface RootLoginStatusProvider {
  val loginStatus: Flow<LoginStatus>
}
