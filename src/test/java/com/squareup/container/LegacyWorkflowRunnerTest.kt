/*
 * Checks that a MarketWorkflowRunner registered as a Mortar service runs its workflow once the
 * scope is built, and publishes the rendering as legacy layers. The Checkout stack holds a body, a
 * sheet and a legacy dialog. The dialog comes out on the DIALOG layer, while the body layer keeps
 * the body with only the sheet as an overlay. WorkflowInterceptors added to the same scope supply
 * the breadcrumb logging, and the runner's results carry the body's single output.
 */
package com.squareup.container

import com.squareup.container.inversion.AsLayerRendering
import com.squareup.container.inversion.MarketStackScreen
import com.squareup.container.marketoverlay.LegacyDialog
import com.squareup.container.marketoverlay.SheetModal
import com.squareup.workflow.pos.legacy.LayerRendering
import com.squareup.workflow1.StatelessWorkflow
import com.squareup.workflow1.ui.Screen
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import logcat.LogPriority
import logcat.LogcatLogger
import mortar.MortarScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegacyWorkflowRunnerTest {
  data class Body(val onDone: () -> Unit) : Screen
  object PinDialog : LayerRendering

  /** Shows a body with a sheet and a legacy dialog; the body's button ends it with "done". */
  object Checkout : StatelessWorkflow<Unit, String, MarketStackScreen<*, *>>() {
    override fun render(renderProps: Unit, context: RenderContext) = MarketStackScreen<Screen, Screen>(
      Body(context.eventHandler("done") { setOutput("done") }),
      listOf(SheetModal(Body {}), LegacyDialog(PinDialog))
    )
  }

  class CheckoutRunner : MarketWorkflowRunner<String>(
    "com.squareup.checkout.CheckoutRunner", Observable.never(), Dispatchers.Unconfined, cancelAfterOneResult = true
  ) {
    override fun getWorkflow1() = Checkout
  }

  @Test fun runsItsWorkflowInTheMortarScopeAsLegacyLayersWithTheScopesInterceptors() {
    val crumbs = mutableListOf<String>()
    LogcatLogger.install(object : LogcatLogger {
      override fun log(priority: LogPriority, tag: String, message: String) { crumbs += message }
    })
    val runner = CheckoutRunner()
    val builder = MortarScope.buildRootScope().withService("checkout", runner)
    WorkflowInterceptors().addService(builder)
    val scope = builder.build("root")

    // Takes the first layering the runner publishes.
    val layers = runner.layerings().blockingFirst()
    assertEquals(PinDialog, layers[PosLayering.DIALOG])
    val body = (layers[PosLayering.BODY] as AsLayerRendering).screen
    assertEquals(listOf(SheetModal::class), body.overlays.map { it::class })
    assertEquals("com.squareup.checkout.CheckoutRunner", body.layerName)
    // The runner label is the simple class name taken from the fully qualified name, so
    // com.squareup.checkout.CheckoutRunner is logged as CheckoutRunner.
    assertTrue(crumbs.first().startsWith("WORKFLOW_RENDER") && "runner: CheckoutRunner" in crumbs.first())

    // Subscribed before the clicks, so the result they cause is captured.
    val results = runner.results().test()
    (body.body as Body).onDone()
    (body.body as Body).onDone()
    results.assertValues("done")
    scope.destroy()
  }
}
