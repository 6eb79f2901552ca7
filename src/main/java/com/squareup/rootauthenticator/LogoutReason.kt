package com.squareup.rootauthenticator

import com.squareup.util.Secret

/**
 * Sealed, so a when over it must cover every subtype. The data classes compare by their fields,
 * and the objects are single instances.
 */
sealed class LogoutReason {
  /**
   * The default reason for logging out when no more specific reason applies.
   */
  object Normal : LogoutReason()

  /**
   * The session expired for [scopeName].
   */
  data class SessionExpired(val scopeName: String) : LogoutReason()

  /**
   * The user's password was found to be incorrect.
   */
  object UserPasswordIncorrect : LogoutReason()

  /**
   * The user abandoned the login flow.
   */
  object AbandoningLogin : LogoutReason()

  /**
   * The user is leaving the login flow.
   */
  object ExitingJail : LogoutReason()

  /**
   * The user has signed out from the debug drawer.
   */
  object DebugDrawerSignout : LogoutReason()

  /**
   * The user has changed the endpoint from the debug drawer.
   */
  object DebugDrawerChangeEndpoint : LogoutReason()

  /**
   * User has logged out from a command line receiver.
   */
  object CommandLineReceiver : LogoutReason()

  /**
   * User is switching to a different location.
   */
  data class SwitchingLocation(val sessionToken: Secret<String>) : LogoutReason()

  /**
   * User is switching to a different vertical.
   */
  object SwitchingVertical : LogoutReason()

  /**
   * Two instances are equal only when their reason strings match.
   */
  data class Other(val reason: String) : LogoutReason()
}
