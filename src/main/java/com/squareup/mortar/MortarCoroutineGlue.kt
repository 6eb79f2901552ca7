package com.squareup.mortar

import com.squareup.thread.enforcer.ThreadEnforcer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import mortar.MortarScope
import mortar.Scoped
import kotlin.coroutines.CoroutineContext

/**
 * Joins Mortar scopes to coroutines: [coroutineScope] gives a coroutine scope on the main context
 * that is cancelled when the Mortar scope is destroyed. Scopes are built and entered on the main
 * thread only.
 */
class MortarCoroutineGlue(
  private val mainContext: CoroutineContext,
  private val mainThreadEnforcer: ThreadEnforcer,
) {
  fun coroutineScope(scope: MortarScope): CoroutineScope {
    mainThreadEnforcer.confine()
    val coroutineScope = CoroutineScope(SupervisorJob() + mainContext)
    scope.register(object : Scoped {
      override fun onEnterScope(scope: MortarScope) {}

      override fun onExitScope() = coroutineScope.cancel()
    })
    return coroutineScope
  }
}
