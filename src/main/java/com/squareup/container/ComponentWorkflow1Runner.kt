/*
 * Component-backed runner for workflows that take Unit props. Because Unit is the only possible
 * value, the init block supplies props at construction. The runner then needs no props from its
 * owner before it runs. The static get looks up a runner registered in a Mortar scope under a
 * service name and returns it typed with the caller's component and output types.
 */
package com.squareup.container

import com.squareup.workflow.pos.PosViewBuilder
import com.squareup.workflow.pos.legacy.LayerRendering
import com.squareup.workflow1.Workflow
import io.reactivex.Observable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmStatic
import mortar.MortarScope
import shadow.flow.History

@Deprecated(
    "Use MarketWorkflowRunner and stop injecting PosViewBuilder. If you really can't do the " +
        "latter, introduce BaseComponentMarketWorkflowRunner and ComponentMarketWorkflowRunner"
)
abstract class ComponentWorkflow1Runner<C : Any, O : Any>(
  serviceName: String,
  nextHistory: Observable<History>,
  componentClass: Class<C>,
  viewBuilderFactory: (C) -> PosViewBuilder,
  workflowFactory: (C) -> Workflow<Unit, O, Map<PosLayering, LayerRendering>>,
  mainContext: CoroutineContext,
  cancelAfterOneResult: Boolean = false
) : BaseComponentWorkflow1Runner<C, Unit, O>(
  serviceName, nextHistory, componentClass, viewBuilderFactory, workflowFactory, mainContext,
  cancelAfterOneResult
) {

  /**
   * Assigned once here, so props is never left unset for this runner.
   */
  init {
    props = Unit
  }

  companion object {
    /**
     * C and O are erased at runtime, so a runner registered with other type arguments isn't caught
     * here. A mismatch would surface later as a ClassCastException.
     */
    @JvmStatic
    fun <C : Any, O : Any> get(
      scope: MortarScope,
      name: String
    ): ComponentWorkflow1Runner<C, O> = scope.getService<ComponentWorkflow1Runner<C, O>>(name)
  }
}
