// Stand-in for the workflow library (not served): written from this project's callers.
package com.squareup.workflow1

import kotlin.reflect.KType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Asynchronous work whose values are handed to a workflow while it keeps rendering the worker. */
interface Worker<out OutputT> {
  fun run(): Flow<OutputT>

  /** When true, a worker rendered again under the same key keeps the running one. */
  fun doesSameWorkAs(otherWorker: Worker<*>): Boolean = otherWorker::class == this::class

  companion object {
    fun <T> from(block: suspend () -> T): Worker<T> = flow { emit(block()) }.asWorker()

    fun timer(delayMs: Long, key: String = ""): Worker<Unit> = TimerWorker(delayMs, key)
  }
}

fun <T> Flow<T>.asWorker(): Worker<T> = FlowWorker(this)

private class FlowWorker<T>(private val flow: Flow<T>) : Worker<T> {
  override fun run() = flow
  override fun toString() = "FlowWorker($flow)"
}

private class TimerWorker(private val delayMs: Long, private val key: String) : Worker<Unit> {
  override fun run() = flow {
    delay(delayMs)
    emit(Unit)
  }

  override fun doesSameWorkAs(otherWorker: Worker<*>) = otherWorker is TimerWorker && otherWorker.key == key
  override fun toString() = "TimerWorker(delayMs=$delayMs, key=$key)"
}

/**
 * Runs a worker as a child workflow: its state counts restarts, and each run is a side effect keyed
 * by that count, so a worker that does other work than the running one restarts it.
 */
@PublishedApi
internal class WorkerWorkflow<T> @PublishedApi internal constructor(
  val workerType: KType,
  private val key: String
) : StatefulWorkflow<Worker<T>, Int, T, Unit>() {
  override fun initialState(props: Worker<T>, snapshot: Snapshot?) = 0

  override fun onPropsChanged(old: Worker<T>, new: Worker<T>, state: Int) =
    if (old.doesSameWorkAs(new)) state else state + 1

  override fun render(renderProps: Worker<T>, renderState: Int, context: RenderContext) {
    val sink = context.actionSink
    context.runningSideEffect(renderState.toString()) {
      renderProps.run().collect { value ->
        val applied = CompletableDeferred<Unit>()
        sink.send(SendAndAwait(EmitWorkerOutputAction(renderProps, key, value), applied))
        applied.await()
      }
    }
  }

  override fun snapshotState(state: Int): Snapshot? = null
}

private class EmitWorkerOutputAction<T>(
  private val worker: Worker<T>,
  private val key: String,
  private val value: T
) : WorkflowAction<Worker<T>, Int, T>() {
  override fun Updater.apply() = setOutput(value)
  override fun toString() = "com.squareup.workflow1.EmitWorkerOutputAction(worker=$worker, key=$key)"
}

/** Applies [inner] and then lets the sender go on. */
private class SendAndAwait<P, S, O>(
  private val inner: WorkflowAction<P, S, O>,
  private val applied: CompletableDeferred<Unit>
) : WorkflowAction<P, S, O>() {
  override fun Updater.apply() {
    val (newState, result) = inner.applyTo(props, state)
    state = newState
    result.output?.let { setOutput(it.value) }
    applied.complete(Unit)
  }

  override fun toString() = "sendAndAwaitApplication($inner)"
}
