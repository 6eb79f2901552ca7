// Stand-in for the workflow library (not served): written from this project's callers.
package com.squareup.workflow1

/** Sees every render pass of every workflow session, and through the render context, each action. */
interface WorkflowInterceptor {
  fun <P, S : Any, O : Any, R : Any> onRender(
    renderProps: P,
    renderState: S,
    context: BaseRenderContext<P, S, O>,
    proceed: (P, S, RenderContextInterceptor<P, S, O>) -> R,
    session: WorkflowSession
  ): R = proceed(renderProps, renderState, object : RenderContextInterceptor<P, S, O> {})

  /** One running workflow in the tree. */
  interface WorkflowSession {
    val identifier: WorkflowIdentifier
    val renderKey: String
    val parent: WorkflowSession?
  }

  /** Intercepts what a workflow does with its render context during one pass. */
  interface RenderContextInterceptor<P, S, O> {
    fun onActionSent(action: WorkflowAction<P, S, O>, proceed: (WorkflowAction<P, S, O>) -> Unit) =
      proceed(action)

    fun <CP, CO : Any, CR : Any> onRenderChild(
      child: Workflow<CP, CO, CR>,
      childProps: CP,
      key: String,
      handler: (CO) -> WorkflowAction<P, S, O>,
      proceed: (
        child: Workflow<CP, CO, CR>,
        childProps: CP,
        key: String,
        handler: (CO) -> WorkflowAction<P, S, O>
      ) -> CR
    ): CR = proceed(child, childProps, key, handler)
  }
}
