package com.squareup.mortar

import mortar.MortarScope

/**
 * Hands code that the system starts (the SDK's activities) the services of the SDK's app scope.
 * The SDK's entry makes it before the component exists; BootstrapHelper gives it the app scope
 * once that scope is built.
 */
class AppServiceProvider {
  @Volatile var appScope: MortarScope? = null

  /** The app scope's service of this name, or null before the scope exists or when it lacks one. */
  fun getSystemService(name: String): Any? {
    val scope = appScope ?: return null
    return if (!scope.isDestroyed && scope.hasService(name)) scope.getService<Any>(name) else null
  }
}
