@file:JvmName("WorkflowInterceptorsKt")

package com.squareup.container

import com.squareup.util.Strings
import com.squareup.workflow1.WorkflowInterceptor
import mortar.MortarScope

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
