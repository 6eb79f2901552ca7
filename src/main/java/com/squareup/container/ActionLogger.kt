/*
 * Drops crash-report breadcrumbs for workflow render passes and for every action that reaches the
 * runtime through this interceptor. onRender times only the root session, counts the pass in
 * renderPass and logs how long it took. Each session's render gets a LogActions context, which
 * wraps both sent actions and actions built from child output. A wrapped action applies the
 * original, then logs its outcome. The renderPass shared across these logs tells which root render
 * an action followed.
 */
package com.squareup.container

import android.os.SystemClock
import com.squareup.crash.Breadcrumb
import com.squareup.workflow1.BaseRenderContext
import com.squareup.workflow1.Workflow
import com.squareup.workflow1.WorkflowAction
import com.squareup.workflow1.WorkflowInterceptor
import com.squareup.workflow1.WorkflowInterceptor.RenderContextInterceptor
import com.squareup.workflow1.WorkflowInterceptor.WorkflowSession
import com.squareup.workflow1.WorkflowOutput
import com.squareup.workflow1.applyTo

/**
 * Produces breadcrumb logs of all action activity.
 */
class ActionLogger(private val runnerName: String) : WorkflowInterceptor {
  /**
   * Counts finished root render passes. Action breadcrumbs read it when the action is applied, so
   * they report how many root renders have completed so far.
   */
  var renderPass = 0

  override fun <P, S : Any, O : Any, R : Any> onRender(
    renderProps: P,
    renderState: S,
    context: BaseRenderContext<P, S, O>,
    proceed: (P, S, RenderContextInterceptor<P, S, O>) -> R,
    session: WorkflowSession
  ): R {
    // Only the parentless root session is timed. Child renders run inside the root's proceed call,
    // so they are covered by its timing and don't add passes. For example, a start at 1000 ms and
    // an end at 1012 ms logs "ms" as "12".
    val startTime = if (session.parent == null) SystemClock.elapsedRealtime() else null
    // Giving each session its own LogActions lets action logs name that session and its parents.
    val result = proceed(renderProps, renderState, LogActions(session))
    if (startTime != null) {
      val endTime = SystemClock.elapsedRealtime()
      renderPass++

      Breadcrumb.drop(
          "WORKFLOW_RENDER",
          mapOf(
              "runner" to runnerName,
              "render pass" to "$renderPass",
              "ms" to "${endTime - startTime}"
          )
      )
    }
    return result
  }

  private inner class LogActions<P, S : Any, O : Any>(private val session: WorkflowSession) :
    RenderContextInterceptor<P, S, O> {

    override fun onActionSent(
      action: WorkflowAction<P, S, O>,
      proceed: (WorkflowAction<P, S, O>) -> Unit
    ) {
      val interceptedAction = action.addLogging()
      proceed(interceptedAction)
    }

    override fun <CP, CO : Any, CR : Any> onRenderChild(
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
    ): CR {
      // The child's handler is wrapped so that the action it returns also logs the child output
      // that caused it.
      return proceed(child, childProps, key) { childResult: CO ->
        handler(childResult).addLogging(childResult)
      }
    }

    /**
     * Returns a replacement action that delegates to the original and keeps its toString, so logs
     * and runtime names still show the original action.
     */
    private fun WorkflowAction<P, S, O>.addLogging(childOutput: Any? = null): WorkflowAction<P, S, O> =
      object : WorkflowAction<P, S, O>() {
        override fun Updater.apply() {
          val oldState = state
          // applyTo runs the original action against the current props and state, returning its
          // new state and any output without touching this Updater.
          val (newState, actionResult) = this@addLogging.applyTo(props, state)
          state = newState
          // Output is forwarded only when the original action emitted one, so a silent action
          // stays silent.
          actionResult.output?.let { setOutput(it.value) }
          logOutcome(childOutput, "${this@addLogging}", props, oldState, newState, actionResult.output)
        }

        override fun toString(): String = "${this@addLogging}"
      }

    private fun logOutcome(childOutput: Any?, actionName: String, props: P, oldState: S, newState: S, output: WorkflowOutput<O>?) {
      val metaData = mutableMapOf<String, String>()

      // Actions whose name has this prefix are treated as worker output. They are labelled
      // "worker" instead of "workflow", and their action, props and state entries are left out.
      val withinWorker = actionName.startsWith("sendAndAwaitApplication(com.squareup.workflow1.EmitWorkerOutputAction")

      if (withinWorker) {
        metaData["worker"] = session.toLoggingName()
      } else {
        metaData["workflow"] = session.toLoggingName()
      }

      metaData["${INDENT}runner"] = this@ActionLogger.runnerName
      // The parents entry is added only for sessions that have at least one parent.
      session.logParents().takeIf { it.isNotEmpty() }?.let { metaData["${INDENT}parents"] = it }
      metaData["${INDENT}render pass"] = "$renderPass"
      childOutput?.let {
        metaData["for child output"] = childOutput.getLogString()
      }
      if (!withinWorker) {
        metaData["action"] = actionName
        // Unit props carry nothing worth logging, so they are skipped.
        props.takeIf { it !is Unit }?.let {
          metaData["${INDENT}props"] = it.getLogString()
        }

        // States are compared with equals. An action that leaves state equal logs a single "state"
        // entry instead of an old/new pair.
        if (oldState == newState) {
          metaData["${INDENT}state"] = oldState.getLogString()
        } else {
          metaData["${INDENT}oldState"] = oldState.getLogString()
          metaData["${INDENT}newState"] = newState.getLogString()
        }
      }

      output?.let { metaData["output"] = it.value.getLogString() }
      Breadcrumb.drop("WORKFLOW_ACTION", metaData)
    }
  }

  private companion object {
    /**
     * The key prefix is two no-break spaces.
     */
    @Suppress("NonAsciiCharacters")
    const val INDENT = "\u00a0\u00a0"
  }
}
