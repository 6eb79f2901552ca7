/*
 * Wraps each workflow render pass in a trace section named after the tracer and the session.
 * `onRender` opens the section, runs the render through `proceed`, and closes the section in
 * `finally`, so a render that throws still ends its section.
 */
package com.squareup.container

import com.squareup.workflow1.BaseRenderContext
import com.squareup.workflow1.WorkflowInterceptor
import com.squareup.workflow1.WorkflowInterceptor.RenderContextInterceptor
import com.squareup.workflow1.WorkflowInterceptor.WorkflowSession
import papa.SafeTrace

/** Marks each workflow's render pass as a system trace section named after [name] and the workflow. */
class WorkflowSystemTracer(private val name: String) : WorkflowInterceptor {
  override fun <P, S : Any, O : Any, R : Any> onRender(
    renderProps: P,
    renderState: S,
    context: BaseRenderContext<P, S, O>,
    proceed: (P, S, RenderContextInterceptor<P, S, O>) -> R,
    session: WorkflowSession
  ): R {
    SafeTrace.beginSection("$name render ${session.toLoggingName()}")
    try {
      // The empty RenderContextInterceptor changes nothing; the context keeps its default
      // behaviour.
      return proceed(renderProps, renderState, object : RenderContextInterceptor<P, S, O> {})
    } finally {
      SafeTrace.endSection()
    }
  }
}
