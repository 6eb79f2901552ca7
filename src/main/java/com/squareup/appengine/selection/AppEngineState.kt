/*
 * Models the app engine lifecycle as three states, where only the non-initializing states carry
 * Mortar scopes, with helpers that extract the app scope and record a received state as a crash
 * breadcrumb.
 */
package com.squareup.appengine.selection

import mortar.MortarScope
import com.squareup.crash.Breadcrumb
import com.squareup.util.Objects

/**
 * The possible states the [AppEngineStateReader] may be in.
 *
 * @see AppEngineStateReader.awaitFirstNonInitializingState
 */
sealed interface AppEngineState {

  data object Initializing : AppEngineState

  data class NotAuthenticated(
    val appScope: MortarScope
  ) : AppEngineState

  data class Authenticated(
    val appScope: MortarScope,
    val loggedInScope: MortarScope
  ) : AppEngineState
}

/**
 * Returns null only while Initializing, since that state holds no scope.
 */
internal fun AppEngineState.getAppScopeOrNull(): MortarScope? {
  return when (this) {
    is AppEngineState.Authenticated -> appScope
    is AppEngineState.NotAuthenticated -> appScope
    is AppEngineState.Initializing -> null
  }
}

internal inline fun AppEngineState.dropReceivedBreadcrumb(
  receiver: Any
) = Breadcrumb.drop("AppEngineState: Received $this in ${Objects.getHumanClassName(receiver)}")
