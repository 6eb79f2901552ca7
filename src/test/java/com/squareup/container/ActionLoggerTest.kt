/*
 * Runs small workflows with an ActionLogger interceptor and reads the breadcrumbs it logs, kept by
 * a LogcatLogger that saves only messages tagged Breadcrumb. A breadcrumb's first line is its
 * kind, WORKFLOW_RENDER or WORKFLOW_ACTION, and each later line is a "key: value" pair that parse
 * turns into a map. The Unconfined scope runs render passes and actions on the calling thread, so
 * crumbs can be checked right after a rendering is called.
 */
package com.squareup.container

import com.squareup.workflow1.Snapshot
import com.squareup.workflow1.StatefulWorkflow
import com.squareup.workflow1.Worker
import com.squareup.workflow1.action
import com.squareup.workflow1.renderWorkflowIn
import com.squareup.workflow1.runningWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import logcat.LogPriority
import logcat.LogcatLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionLoggerTest {
  private val crumbs = mutableListOf<String>()
  private val scope = CoroutineScope(Dispatchers.Unconfined)

  /** Adds what it is sent to its count; past 1 it tells its parent "big". */
  class Counter : StatefulWorkflow<Unit, Int, String, (Int) -> Unit>() {
    override fun initialState(props: Unit, snapshot: Snapshot?) = 0
    override fun snapshotState(state: Int): Snapshot? = null
    // Each call sends a new action; with n = 2 from state 0 the state becomes 2 and "big" is
    // output by that same action.
    override fun render(renderProps: Unit, renderState: Int, context: RenderContext): (Int) -> Unit = { n ->
      context.actionSink.send(action("add") { state += n; if (state > 1) setOutput("big") })
    }
  }

  class Parent : StatefulWorkflow<String, String, String, (Int) -> Unit>() {
    override fun initialState(props: String, snapshot: Snapshot?) = "idle"
    override fun snapshotState(state: String): Snapshot? = null
    /**
     * Each Counter output becomes a relay action whose own output prefixes the child's.
     */
    override fun render(renderProps: String, renderState: String, context: RenderContext) =
      context.renderChild(Counter(), Unit, "row1") { out -> action("relay") { setOutput("child said $out") } }
  }

  /** Loads its state from a worker. */
  class Loader : StatefulWorkflow<Unit, String, Nothing, String>() {
    override fun initialState(props: Unit, snapshot: Snapshot?) = "loading"
    override fun snapshotState(state: String): Snapshot? = null
    override fun render(renderProps: Unit, renderState: String, context: RenderContext): String {
      // The worker's single "ready" output leads to two crumbs, one under the worker and one for
      // the loaded action.
      context.runningWorker(Worker.from { "ready" }) { action("loaded") { state = it } }
      return renderState
    }
  }

  @Before fun captureBreadcrumbs() {
    LogcatLogger.install(object : LogcatLogger {
      override fun log(priority: LogPriority, tag: String, message: String) {
        // Other tags are dropped, so crumbs holds only breadcrumbs, in log order.
        if (tag == "Breadcrumb") crumbs += message
      }
    })
  }

  @After fun stop() = scope.cancel()

  private fun crumb(i: Int) = parse(crumbs[i])
  /**
   * Splitting on the first ": " lets a value hold colons. Keys keep any leading non-breaking
   * spaces, which is why lookups use indented keys, and a repeated key keeps its last value.
   */
  private fun parse(crumb: String) = crumb.lines().drop(1).associate { it.substringBefore(": ") to it.substringAfter(": ") }

  @Test fun dropsOneBreadcrumbPerRenderPassAndPerAction() {
    val renderings = renderWorkflowIn(Counter(), scope, MutableStateFlow(Unit), listOf(ActionLogger("settings"))) {}
    // Starting the workflow renders once and logs no action.
    assertEquals(listOf("WORKFLOW_RENDER"), crumbs.map { it.lines().first() })
    assertEquals("1", crumb(0)["render pass"])
    assertEquals("settings", crumb(0)["runner"])

    // Sending 1 moves the state from 0 to 1, not past 1, so the action has no output.
    renderings.value.rendering(1)

    assertEquals(listOf("WORKFLOW_RENDER", "WORKFLOW_ACTION", "WORKFLOW_RENDER"), crumbs.map { it.lines().first() })
    val action = crumb(1)
    assertEquals("ActionLoggerTest.Counter", action["workflow"])
    assertEquals("action(add)", action["action"])
    // State lines under an action are indented with two non-breaking spaces.
    assertEquals("0", action["\u00a0\u00a0oldState"])
    assertEquals("1", action["\u00a0\u00a0newState"])
    assertEquals(null, action["output"])
    assertEquals("2", crumb(2)["render pass"])
  }

  @Test fun childOutputIsNamedOnTheParentsActionAndAnUnchangedStateIsLoggedOnce() {
    val outputs = mutableListOf<String>()
    val renderings = renderWorkflowIn(Parent(), scope, MutableStateFlow("p"), listOf(ActionLogger("pay"))) { outputs += it }

    // Sending 2 moves the child from 0 to 2, past 1, so the child emits "big" and the parent's
    // relay action follows.
    renderings.value.rendering(2)

    val child = crumb(1)
    assertEquals("ActionLoggerTest.Counter(row1)", child["workflow"])
    assertEquals("ActionLoggerTest.Parent", child["\u00a0\u00a0parents"])
    assertEquals("big", child["output"])
    val parent = crumb(2)
    assertEquals("ActionLoggerTest.Parent", parent["workflow"])
    assertEquals("big", parent["for child output"])
    assertEquals("p", parent["\u00a0\u00a0props"])
    assertEquals("idle", parent["\u00a0\u00a0state"])
    // The parent's state stays "idle", so it appears once under state and not as oldState and
    // newState.
    assertTrue("oldState" !in parent.keys.joinToString())
    assertEquals("child said big", parent["output"])
    assertEquals(listOf("child said big"), outputs)
  }

  @Test fun aWorkersOutputIsLoggedUnderTheWorkerWithoutActionOrState() {
    renderWorkflowIn(Loader(), scope, MutableStateFlow(Unit), listOf(ActionLogger("loader"))) {}

    val actions = crumbs.filter { it.startsWith("WORKFLOW_ACTION") }.map(::parse)
    // Exactly one action crumb has a worker key, and it has neither an action line nor a state
    // line.
    val worker = actions.single { "worker" in it }
    assertEquals(null, worker["action"])
    assertEquals(null, worker["\u00a0\u00a0state"])
    val loaded = actions.single { it["action"] == "action(loaded)" }
    assertEquals("ready", loaded["\u00a0\u00a0newState"])
  }
}
