package com.squareup.container

import com.squareup.util.Strings
import com.squareup.workflow1.WorkflowInterceptor
import javax.inject.Inject
import mortar.MortarScope
import papa.SafeTrace

/**
 * Syntactic sugar for wiring up workflow interceptors via mortar.
 */
class WorkflowInterceptors @Inject constructor() {

  /**
   * Registers this instance under SERVICE_NAME so getWorkflowInterceptors can find it in the
   * scope.
   */
  fun addService(scopeBuilder: MortarScope.Builder) {
    scopeBuilder.withService(SERVICE_NAME, this)
  }

  internal fun getInterceptors(
    name: String
  ): List<WorkflowInterceptor> {
    val interceptors = mutableListOf<WorkflowInterceptor>()
    val stripped = Strings.stripSquarePackage(name)
    // Tracing is optional, but the action logger is always added, so the list is never empty.
    if (SafeTrace.isTraceable()) {
      interceptors.add(WorkflowSystemTracer(stripped))
    }
    interceptors.add(ActionLogger(stripped))
    return interceptors
  }

  companion object {
    const val SERVICE_NAME = "com.squareup.container.WorkflowInterceptors-SERVICE"
  }
}

/**
 * Returns the registered service's interceptors, or just an ActionLogger when the scope lacks that
 * service.
 */
fun MortarScope.getWorkflowInterceptors(name: String): List<WorkflowInterceptor> {
  return if (hasService(WorkflowInterceptors.SERVICE_NAME)) {
    getService<WorkflowInterceptors>(WorkflowInterceptors.SERVICE_NAME)
        .getInterceptors(name)
  } else {
    // The mortar scope doesn't contain our service.
    // Log using the default interceptor, but don't do any tracing.
    listOf(ActionLogger(Strings.stripSquarePackage(name)))
  }
}
