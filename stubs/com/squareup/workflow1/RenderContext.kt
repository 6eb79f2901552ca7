// Stand-in for the workflow library (not served): written from this project's callers.
package com.squareup.workflow1

import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope

fun interface Sink<in T> {
  fun send(value: T)
}

/**
 * What a workflow can do while rendering: render children, run workers and side effects, and make
 * event handlers. Everything asked for in one pass replaces what the previous pass asked for.
 */
interface BaseRenderContext<PropsT, StateT, OutputT> {
  val actionSink: Sink<WorkflowAction<PropsT, StateT, OutputT>>

  fun <ChildPropsT, ChildOutputT, ChildRenderingT> renderChild(
    workflow: Workflow<ChildPropsT, ChildOutputT, ChildRenderingT>,
    props: ChildPropsT,
    key: String = "",
    handler: (ChildOutputT) -> WorkflowAction<PropsT, StateT, OutputT>
  ): ChildRenderingT

  fun runningSideEffect(key: String, sideEffect: suspend CoroutineScope.() -> Unit)

  fun eventHandler(
    name: String = "eventHandler",
    update: WorkflowAction<PropsT, StateT, OutputT>.Updater.() -> Unit
  ): () -> Unit = { actionSink.send(actionOf(name, update)) }

  fun <E1, E2> eventHandler(
    name: String = "eventHandler",
    update: WorkflowAction<PropsT, StateT, OutputT>.Updater.(E1, E2) -> Unit
  ): (E1, E2) -> Unit = { e1, e2 -> actionSink.send(actionOf(name) { update(e1, e2) }) }
}

/**
 * Runs [worker] while this render pass and later ones ask for it under the same worker type and
 * [key]; each value it emits goes through [handler].
 */
inline fun <reified W : Worker<T>, T, P, S, O> BaseRenderContext<P, S, O>.runningWorker(
  worker: W,
  key: String = "",
  noinline handler: (T) -> WorkflowAction<P, S, O>
) {
  renderChild(WorkerWorkflow<T>(typeOf<W>(), key), worker, key, handler)
}
