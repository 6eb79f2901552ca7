package com.squareup.rootauthenticator

/**
 * The scope a session token belongs to.
 */
sealed class SessionTokenScope {
  data class Merchant(val merchantToken: String) : SessionTokenScope()
  /**
   * Inside this class, the name Unit means this scope, not kotlin.Unit.
   */
  data class Unit(val merchantToken: String, val unitToken: String) : SessionTokenScope()
  data class Person(val personToken: String) : SessionTokenScope()
}
