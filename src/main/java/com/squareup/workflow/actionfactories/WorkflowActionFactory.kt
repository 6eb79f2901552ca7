/*
 * Wraps blocks as named workflow actions, and as event callbacks that send those actions to a
 * render context's sink. The safe variants put a SafeUpdater around the action's updater. The
 * block runs only when the current state is an instance of the expected class; otherwise it is
 * skipped and the action name and the state found go to logUnsafeEvent. Both the plain and the
 * safe event handlers reuse outputHandler, so every action gets the same action(name) string form.
 */
package com.squareup.workflow.actionfactories

import android.util.Log
import com.squareup.workflow1.BaseRenderContext
import com.squareup.workflow1.WorkflowAction

/**
 * Builds named [WorkflowAction]s. The "safe" variants run their block only while the state is of
 * an expected type; otherwise the event is dropped and logged with [logUnsafeEvent].
 */
abstract class WorkflowActionFactory<P, S, O> {

  /** An updater seen through an expected state type [C]; check [isSafe] before [currentState]. */
  class SafeUpdater<P, S, C : S, O>(
    private val stateClass: Class<C>,
    private val updater: WorkflowAction<P, S, O>.Updater
  ) {
    /**
     * Read again on each access, so it sees any state the block has already assigned through this
     * updater.
     */
    val isSafe: Boolean get() = stateClass.isInstance(updater.state)
    /**
     * Use only when isSafe is true. cast throws for a state of another type, and a null state
     * passes cast but then fails at !!.
     */
    val currentState: C get() = stateClass.cast(updater.state)!!
    val props: P get() = updater.props
    /**
     * The JVM name of this setter would be setState, which clashes with the setState function
     * below; assignOutput avoids the same clash with setOutput.
     */
    @set:JvmName("assignState")
    var state: S
      get() = updater.state
      set(value) { updater.state = value }
    @set:JvmName("assignOutput")
    var output: O?
      get() = updater.output
      set(value) { updater.output = value }

    fun setOutput(output: O) = updater.setOutput(output)

    fun setState(state: S) {
      updater.state = state
    }
  }

  /**
   * Lets subclass blocks call setState on a plain Updater; it is the same as assigning state.
   */
  protected fun WorkflowAction<P, S, O>.Updater.setState(newState: S) {
    state = newState
  }

  /**
   * Subclasses may override this; the default logs a warning with the action name and the state
   * that failed the type check.
   */
  open fun logUnsafeEvent(name: String, state: S) {
    Log.w("WorkflowActionFactory", "Ignored $name in unexpected state $state")
  }

  fun outputHandler(
    name: String,
    block: WorkflowAction<P, S, O>.Updater.() -> Unit
  ): WorkflowAction<P, S, O> = object : WorkflowAction<P, S, O>() {
    override fun Updater.apply() = block()
    // The given name shows up here, e.g. outputHandler("submit", ...) prints as action(submit).
    override fun toString() = "action($name)"
  }

  fun <C : S> safeOutputHandler(
    stateClass: Class<C>,
    name: String,
    block: SafeUpdater<P, S, C, O>.() -> Unit
  ): WorkflowAction<P, S, O> = outputHandler(name) {
    val safe = SafeUpdater(stateClass, this)
    // state here is the raw updater state, logged as it is when it is not a C.
    if (safe.isSafe) safe.block() else logUnsafeEvent(name, state)
  }

  inline fun <reified C : S> safeOutputHandler(
    name: String,
    noinline block: SafeUpdater<P, S, C, O>.() -> Unit
  ): WorkflowAction<P, S, O> = safeOutputHandler(C::class.java, name, block)

  fun eventHandler(
    context: BaseRenderContext<P, S, in O>,
    name: String,
    block: WorkflowAction<P, S, O>.Updater.() -> Unit
  ): () -> Unit {
    // The cast widens the in-projected output type so the sink accepts WorkflowAction<P, S, O>;
    // the sink is read once, when the handler is built.
    @Suppress("UNCHECKED_CAST")
    val sink = (context as BaseRenderContext<P, S, O>).actionSink
    // Each call of the returned lambda builds and sends a new action, so the block runs once per
    // event.
    return { sink.send(outputHandler(name, block)) }
  }

  fun <C : S> safeEventHandler(
    stateClass: Class<C>,
    context: BaseRenderContext<P, S, in O>,
    name: String,
    block: SafeUpdater<P, S, C, O>.() -> Unit
  ): () -> Unit {
    @Suppress("UNCHECKED_CAST")
    val sink = (context as BaseRenderContext<P, S, O>).actionSink
    // The type check happens when the sent action is applied, not when the event fires, so a state
    // change queued earlier decides it.
    return { sink.send(safeOutputHandler(stateClass, name, block)) }
  }

  inline fun <reified C : S> safeEventHandler(
    context: BaseRenderContext<P, S, in O>,
    name: String,
    noinline block: SafeUpdater<P, S, C, O>.() -> Unit
  ): () -> Unit = safeEventHandler(C::class.java, context, name, block)
}
