package com.squareup.mortar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import mortar.MortarScope
import mortar.Scoped

private val coroutineScopes = java.util.WeakHashMap<MortarScope, CoroutineScope>()

/**
 * A coroutine scope that lives as long as this Mortar scope: the first call makes it (on the main
 * dispatcher) and registers a [Scoped] that cancels it when the Mortar scope is destroyed; later
 * calls return the same one.
 */
fun MortarScope.asCoroutineScope(): CoroutineScope {
  var created: CoroutineScope? = null
  val coroutineScope = synchronized(coroutineScopes) {
    coroutineScopes.getOrPut(this) { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { created = it } }
  }
  created?.let { register(ScopeCanceler(it)) }
  return coroutineScope
}

private class ScopeCanceler(private val coroutineScope: CoroutineScope) : Scoped {
  override fun onEnterScope(scope: MortarScope) {}

  override fun onExitScope() = coroutineScope.cancel()
}
