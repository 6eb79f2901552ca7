// Stand-in for the workflow library (not served): written from this project's callers.
package com.squareup.workflow1

/** A change of a workflow's state, with an optional output for its parent. */
abstract class WorkflowAction<PropsT, StateT, OutputT> {
  inner class Updater internal constructor(val props: PropsT, var state: StateT) {
    internal var maybeOutput: WorkflowOutput<OutputT>? = null

    /** The output emitted so far by this update; setting null withdraws it. */
    var output: OutputT?
      @JvmName("assignOutput")
      set(value) {
        @Suppress("UNCHECKED_CAST")
        maybeOutput = if (value == null) null else WorkflowOutput(value as OutputT)
      }
      get() = maybeOutput?.value

    fun setOutput(output: OutputT) {
      maybeOutput = WorkflowOutput(output)
    }
  }

  abstract fun Updater.apply()

  companion object {
    private val NO_ACTION = object : WorkflowAction<Any?, Any?, Any?>() {
      override fun Updater.apply() = Unit
      override fun toString() = "noAction"
    }

    @Suppress("UNCHECKED_CAST")
    fun <PropsT, StateT, OutputT> noAction(): WorkflowAction<PropsT, StateT, OutputT> =
      NO_ACTION as WorkflowAction<PropsT, StateT, OutputT>
  }
}

/** Wraps an output so that a null output can be told from no output. */
class WorkflowOutput<out OutputT>(val value: OutputT) {
  override fun toString() = "WorkflowOutput($value)"
}

/** What applying an action did besides setting state. */
class ActionApplied<out OutputT>(val output: WorkflowOutput<OutputT>?, val stateChanged: Boolean)

/** Runs this action against [props] and [state], returning the new state and what was emitted. */
fun <P, S, O> WorkflowAction<P, S, O>.applyTo(props: P, state: S): Pair<S, ActionApplied<O>> {
  val updater = Updater(props, state)
  with(this) { updater.apply() }
  return updater.state to ActionApplied(updater.maybeOutput, updater.state != state)
}
