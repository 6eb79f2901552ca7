// Stand-in for the workflow library (not served): written from this project's callers.
@file:Suppress("UNCHECKED_CAST")

package com.squareup.workflow1

import com.squareup.workflow1.WorkflowInterceptor.RenderContextInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Runs [workflow] in [scope]: renders it at once, then after every action (or new [props]) renders
 * the tree again and publishes the rendering; outputs of the root go to [onOutput] after that
 * rendering is published. Cancelling [scope] stops the workflows, their workers and side effects.
 */
fun <PropsT, OutputT, RenderingT> renderWorkflowIn(
  workflow: Workflow<PropsT, OutputT, RenderingT>,
  scope: CoroutineScope,
  props: StateFlow<PropsT>,
  interceptors: List<WorkflowInterceptor> = emptyList(),
  onOutput: suspend (OutputT) -> Unit
): StateFlow<RenderingAndSnapshot<RenderingT>> {
  val runtime = WorkflowRuntime(interceptors)
  var rootProps: Any? = props.value
  val root = WorkflowNode(runtime, workflow, null, "", rootProps, scope)
  fun renderPass() = RenderingAndSnapshot(root.render(workflow, rootProps) as RenderingT, root.snapshot())
  val renderings = MutableStateFlow(renderPass())
  scope.coroutineContext[Job]?.invokeOnCompletion { root.tearDown() }
  scope.launch {
    launch { props.collect { runtime.queue.send(NewProps(it)) } }
    for (item in runtime.queue) {
      var output: WorkflowOutput<Any?>? = null
      if (item is NewProps) {
        if (item.props == rootProps) continue
        rootProps = item.props
      } else {
        item as QueuedAction
        val (applied, out) = runtime.apply(item.node, item.action)
        if (!applied) continue
        output = out
      }
      renderings.value = renderPass()
      output?.let { onOutput(it.value as OutputT) }
    }
  }
  return renderings
}

private class NewProps(val props: Any?)
private class QueuedAction(val node: WorkflowNode, val action: WorkflowAction<Any?, Any?, Any?>)

internal class WorkflowRuntime(val interceptors: List<WorkflowInterceptor>) {
  val queue = Channel<Any>(Channel.UNLIMITED)

  fun enqueue(node: WorkflowNode, action: WorkflowAction<Any?, Any?, Any?>) {
    queue.trySend(QueuedAction(node, action))
  }

  /**
   * Applies [action] to [node]; an output climbs to the parent through the handler the parent gave
   * in its last render pass. Returns false when the node was gone, and the root's output if any.
   */
  fun apply(node: WorkflowNode, action: WorkflowAction<Any?, Any?, Any?>): Pair<Boolean, WorkflowOutput<Any?>?> {
    var n = node
    var a = action
    while (true) {
      if (!n.alive) return (n !== node) to null
      val (newState, applied) = a.applyTo(n.props, n.state)
      n.state = newState
      val out = applied.output ?: return true to null
      val parent = n.parent ?: return true to out
      a = n.outputHandler(out.value)
      n = parent
    }
  }
}

internal class WorkflowNode(
  private val runtime: WorkflowRuntime,
  workflow: Workflow<*, *, *>,
  override val parent: WorkflowNode?,
  override val renderKey: String,
  initialProps: Any?,
  parentScope: CoroutineScope
) : WorkflowInterceptor.WorkflowSession {
  override val identifier = workflow.identifier
  val scope = CoroutineScope(parentScope.coroutineContext + Job(parentScope.coroutineContext[Job]))
  private var stateful = workflow.asStatefulWorkflow() as StatefulWorkflow<Any?, Any?, Any?, Any?>
  var props = initialProps
  /**
   * The initial state always gets a null snapshot, and no interceptor sees it. The workflow
   * library passes the snapshot saved for this child when the tree is started from a TreeSnapshot
   * (renderWorkflowIn takes one there). It also routes initialState through each interceptor's
   * onInitialState.
   */
  var state: Any? = stateful.let {
    if (it is SessionWorkflow) it.initialState(initialProps, null, scope) else it.initialState(initialProps, null)
  }
  var outputHandler: (Any?) -> WorkflowAction<Any?, Any?, Any?> = { WorkflowAction.noAction() }
  var alive = true
    private set
  private var children = LinkedHashMap<Pair<WorkflowIdentifier, String>, WorkflowNode>()
  private val sideEffects = HashMap<String, Job>()

  fun render(workflow: Workflow<*, *, *>, newProps: Any?): Any? {
    stateful = workflow.asStatefulWorkflow() as StatefulWorkflow<Any?, Any?, Any?, Any?>
    if (newProps != props) {
      // No interceptor sees this call, unlike the workflow library, whose WorkflowInterceptor also
      // has onPropsChanged and wraps it.
      state = stateful.onPropsChanged(props, newProps, state)
      props = newProps
    }
    val context = RealRenderContext(this, children)
    children = LinkedHashMap()
    val rendering = renderIntercepted(0, props, state, context)
    context.oldChildren.values.forEach { it.tearDown() }
    sideEffects.keys.filter { it !in context.sideEffectKeys }.forEach { sideEffects.remove(it)!!.cancel() }
    context.newSideEffects.forEach { (key, effect) -> sideEffects[key] = scope.launch(block = effect) }
    return rendering
  }

  private fun renderIntercepted(i: Int, p: Any?, s: Any?, context: RealRenderContext): Any? =
    if (i == runtime.interceptors.size) {
      stateful.render(p, s, stateful.RenderContext(context))
    } else {
      runtime.interceptors[i].renderWith<Any?, Any, Any, Any>(p, s, context, this) { p2, s2, rci ->
        context.interceptors += rci
        renderIntercepted(i + 1, p2, s2, context)
      }
    }

  fun renderChild(
    context: RealRenderContext,
    workflow: Workflow<*, *, *>,
    props: Any?,
    key: String,
    handler: (Any?) -> WorkflowAction<Any?, Any?, Any?>
  ): Any? {
    val id = workflow.identifier to key
    require(id !in children) { "$workflow rendered twice with key \"$key\" in one render pass" }
    val child = context.oldChildren.remove(id) ?: WorkflowNode(runtime, workflow, this, key, props, scope)
    children[id] = child
    child.outputHandler = handler
    return child.render(workflow, props)
  }

  fun hasSideEffect(key: String) = key in sideEffects

  /** Actions sent once this workflow is gone from the tree are dropped. */
  fun enqueue(action: WorkflowAction<Any?, Any?, Any?>) {
    if (alive) runtime.enqueue(this, action)
  }

  fun snapshot(): TreeSnapshot = TreeSnapshot(
    stateful.snapshotState(state),
    children.entries.associate { (id, child) -> "${id.first}:${id.second}" to child.snapshot() }
  )

  fun tearDown() {
    if (!alive) return
    alive = false
    children.values.forEach { it.tearDown() }
    scope.cancel()
  }
}

internal class RealRenderContext(
  private val node: WorkflowNode,
  val oldChildren: MutableMap<Pair<WorkflowIdentifier, String>, WorkflowNode>
) : BaseRenderContext<Any?, Any?, Any?> {
  val interceptors = mutableListOf<RenderContextInterceptor<Any?, Any?, Any?>>()
  val sideEffectKeys = HashSet<String>()
  val newSideEffects = LinkedHashMap<String, suspend CoroutineScope.() -> Unit>()

  /**
   * An action sent while the render pass is still running is queued here. The workflow library
   * instead throws when a sink is sent to before the render pass ends.
   */
  override val actionSink = Sink<WorkflowAction<Any?, Any?, Any?>> { send(0, it) }

  private fun send(i: Int, action: WorkflowAction<Any?, Any?, Any?>) {
    if (i == interceptors.size) node.enqueue(action) else interceptors[i].onActionSent(action) { send(i + 1, it) }
  }

  override fun <ChildPropsT, ChildOutputT, ChildRenderingT> renderChild(
    workflow: Workflow<ChildPropsT, ChildOutputT, ChildRenderingT>,
    props: ChildPropsT,
    key: String,
    handler: (ChildOutputT) -> WorkflowAction<Any?, Any?, Any?>
  ): ChildRenderingT = renderChildAt(0, workflow, props, key, handler as (Any?) -> WorkflowAction<Any?, Any?, Any?>)
    as ChildRenderingT

  private fun renderChildAt(
    i: Int,
    workflow: Workflow<*, *, *>,
    props: Any?,
    key: String,
    handler: (Any?) -> WorkflowAction<Any?, Any?, Any?>
  ): Any? = if (i == interceptors.size) {
    node.renderChild(this, workflow, props, key, handler)
  } else {
    interceptors[i].renderChildWith<Any?, Any, Any>(workflow, props, key, handler) { w, p, k, h ->
      renderChildAt(i + 1, w, p, k, h)
    }
  }

  override fun runningSideEffect(key: String, sideEffect: suspend CoroutineScope.() -> Unit) {
    require(sideEffectKeys.add(key)) { "Side effect \"$key\" rendered twice in one render pass" }
    if (!node.hasSideEffect(key)) newSideEffects[key] = sideEffect
  }
}

private fun <P, S : Any, O : Any, R : Any> WorkflowInterceptor.renderWith(
  props: Any?,
  state: Any?,
  context: BaseRenderContext<*, *, *>,
  session: WorkflowInterceptor.WorkflowSession,
  proceed: (Any?, Any?, RenderContextInterceptor<Any?, Any?, Any?>) -> Any?
): Any? = onRender(props as P, state as S, context as BaseRenderContext<P, S, O>, { p, s, rci ->
  proceed(p, s, rci as RenderContextInterceptor<Any?, Any?, Any?>) as R
}, session)

private fun <CP, CO : Any, CR : Any> RenderContextInterceptor<Any?, Any?, Any?>.renderChildWith(
  workflow: Workflow<*, *, *>,
  props: Any?,
  key: String,
  handler: (Any?) -> WorkflowAction<Any?, Any?, Any?>,
  proceed: (Workflow<*, *, *>, Any?, String, (Any?) -> WorkflowAction<Any?, Any?, Any?>) -> Any?
): Any? = onRenderChild(workflow as Workflow<CP, CO, CR>, props as CP, key, handler) { w, p, k, h ->
  proceed(w, p, k, h as (Any?) -> WorkflowAction<Any?, Any?, Any?>) as CR
}
