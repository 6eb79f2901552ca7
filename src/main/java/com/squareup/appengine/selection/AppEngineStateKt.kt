@file:JvmName("AppEngineStateKt")

package com.squareup.appengine.selection

import com.squareup.crash.Breadcrumb
import com.squareup.util.Objects
import mortar.MortarScope

/**
 * Null means the state is still Initializing, since both other states always carry an app scope.
 */
internal fun AppEngineState.getAppScopeOrNull(): MortarScope? {
  return when (this) {
    is AppEngineState.Authenticated -> appScope
    is AppEngineState.NotAuthenticated -> appScope
    is AppEngineState.Initializing -> null
  }
}

/**
 * Records the state and which receiver saw it, so crash breadcrumbs show the order of observers.
 */
internal inline fun AppEngineState.dropReceivedBreadcrumb(
  receiver: Any
) = Breadcrumb.drop("AppEngineState: Received $this in ${Objects.getHumanClassName(receiver)}")
