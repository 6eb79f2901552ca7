/*
 * Component-backed runner whose props type is chosen by the subclass instead of being fixed to
 * Unit. Unlike the Unit variant it assigns no props of its own. Giving the workflow its props is
 * therefore left to whoever owns the runner. The static get fetches a runner registered in a
 * Mortar scope by service name.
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
    "Use MarketWorkflowRunnerWithProps and stop injecting PosViewBuilder. If you really can't do " +
        "the latter, introduce BaseComponentMarketWorkflowRunner and " +
        "ComponentMarketWorkflowRunnerWithProps"
)
abstract class DynamicPropsComponentWorkflow1Runner<C : Any, P : Any, O : Any>(
  serviceName: String,
  nextHistory: Observable<History>,
  componentClass: Class<C>,
  viewBuilderFactory: (C) -> PosViewBuilder,
  workflowFactory: (C) -> Workflow<P, O, Map<PosLayering, LayerRendering>>,
  mainContext: CoroutineContext,
  cancelAfterOneResult: Boolean = false
) : BaseComponentWorkflow1Runner<C, P, O>(
  serviceName, nextHistory, componentClass, viewBuilderFactory, workflowFactory, mainContext,
  cancelAfterOneResult
) {
  companion object {
    /**
     * The type arguments are erased at runtime, so a lookup with the wrong C, P or O isn't
     * detected here and fails only where a value is used.
     */
    @JvmStatic
    fun <C : Any, P : Any, O : Any> get(
      scope: MortarScope,
      name: String
    ): DynamicPropsComponentWorkflow1Runner<C, P, O> =
      scope.getService<DynamicPropsComponentWorkflow1Runner<C, P, O>>(name)
  }
}
