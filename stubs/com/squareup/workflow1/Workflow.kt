// Stand-in for the workflow library (not served): written from this project's callers.
package com.squareup.workflow1

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CoroutineScope

/** A composable unit of state, rendering and output; the runtime drives it through [asStatefulWorkflow]. */
interface Workflow<in PropsT, out OutputT, out RenderingT> {
  fun asStatefulWorkflow(): StatefulWorkflow<in PropsT, *, out OutputT, out RenderingT>
}

abstract class StatefulWorkflow<PropsT, StateT, OutputT, RenderingT> : Workflow<PropsT, OutputT, RenderingT> {
  inner class RenderContext internal constructor(
    base: BaseRenderContext<PropsT, StateT, OutputT>
  ) : BaseRenderContext<PropsT, StateT, OutputT> by base

  abstract fun initialState(props: PropsT, snapshot: Snapshot?): StateT

  open fun onPropsChanged(old: PropsT, new: PropsT, state: StateT): StateT = state

  abstract fun render(renderProps: PropsT, renderState: StateT, context: RenderContext): RenderingT

  abstract fun snapshotState(state: StateT): Snapshot?

  final override fun asStatefulWorkflow(): StatefulWorkflow<PropsT, StateT, OutputT, RenderingT> = this
}

/** A stateful workflow whose initial state also gets the coroutine scope of its session. */
abstract class SessionWorkflow<PropsT, StateT, OutputT, RenderingT> :
  StatefulWorkflow<PropsT, StateT, OutputT, RenderingT>() {
  abstract fun initialState(props: PropsT, snapshot: Snapshot?, workflowScope: CoroutineScope): StateT

  final override fun initialState(props: PropsT, snapshot: Snapshot?): StateT =
    error("A SessionWorkflow is started with its session scope")
}

abstract class StatelessWorkflow<PropsT, OutputT, RenderingT> : Workflow<PropsT, OutputT, RenderingT> {
  @Suppress("UNCHECKED_CAST")
  inner class RenderContext internal constructor(
    base: BaseRenderContext<PropsT, *, OutputT>
  ) : BaseRenderContext<PropsT, Nothing, OutputT> by (base as BaseRenderContext<PropsT, Nothing, OutputT>)

  abstract fun render(renderProps: PropsT, context: RenderContext): RenderingT

  private val stateful by lazy(LazyThreadSafetyMode.NONE) {
    object : StatefulWorkflow<PropsT, Unit, OutputT, RenderingT>() {
      override fun initialState(props: PropsT, snapshot: Snapshot?) = Unit
      override fun render(renderProps: PropsT, renderState: Unit, context: RenderContext): RenderingT =
        this@StatelessWorkflow.render(renderProps, this@StatelessWorkflow.RenderContext(context))
      override fun snapshotState(state: Unit): Snapshot? = null
    }
  }

  final override fun asStatefulWorkflow(): StatefulWorkflow<PropsT, *, OutputT, RenderingT> = stateful
}

fun <P, S, O> StatefulWorkflow<P, S, O, *>.action(
  name: String = "",
  update: WorkflowAction<P, S, O>.Updater.() -> Unit
): WorkflowAction<P, S, O> = actionOf(name, update)

fun <P, O> StatelessWorkflow<P, O, *>.action(
  name: String = "",
  update: WorkflowAction<P, Nothing, O>.Updater.() -> Unit
): WorkflowAction<P, Nothing, O> = actionOf(name, update)

internal fun <P, S, O> actionOf(
  name: String,
  update: WorkflowAction<P, S, O>.Updater.() -> Unit
): WorkflowAction<P, S, O> = object : WorkflowAction<P, S, O>() {
  override fun Updater.apply() = update()
  override fun toString() = "action($name)"
}

/** Lazily serialized state of one workflow. */
class Snapshot private constructor(private val produce: () -> ByteArray) {
  val bytes: ByteArray by lazy(produce)

  /**
   * The parser gets the raw bytes here. The workflow library's parse hands it an okio
   * BufferedSource over a ByteString. Both give null without calling the parser when the snapshot
   * is empty.
   */
  fun <T : Any> parse(block: (ByteArray) -> T): T? = bytes.takeIf { it.isNotEmpty() }?.let(block)

  companion object {
    fun of(lazy: () -> ByteArray): Snapshot = Snapshot(lazy)
    fun of(string: String): Snapshot = Snapshot { string.encodeToByteArray() }
  }
}

/** The snapshots of a whole tree of workflows, keyed by child identity. */
class TreeSnapshot internal constructor(
  val workflowSnapshot: Snapshot?,
  val childTreeSnapshots: Map<String, TreeSnapshot>
)

data class RenderingAndSnapshot<out RenderingT>(val rendering: RenderingT, val snapshot: TreeSnapshot)

sealed class WorkflowIdentifierType {
  data class Snapshottable(val typeName: String, val kClass: KClass<*>? = null) : WorkflowIdentifierType()
  data class Unsnapshottable(val kType: KType) : WorkflowIdentifierType()
}

/** Identifies a workflow's type: two workflows with equal identifiers under one key are the same child. */
data class WorkflowIdentifier internal constructor(val realIdentifierType: WorkflowIdentifierType) {
  override fun toString() = when (val t = realIdentifierType) {
    is WorkflowIdentifierType.Snapshottable -> t.typeName
    is WorkflowIdentifierType.Unsnapshottable -> t.kType.toString()
  }
}

internal val Workflow<*, *, *>.identifier: WorkflowIdentifier
  get() = WorkflowIdentifier(
    if (this is WorkerWorkflow<*>) WorkflowIdentifierType.Unsnapshottable(workerType)
    else WorkflowIdentifierType.Snapshottable(this::class.java.name, this::class)
  )
