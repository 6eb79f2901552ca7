/*
 * Base for runners whose view builder and workflow are built from a component found in the Mortar
 * scope. When the runner enters a scope, onEnterScope looks up the component by class, runs both
 * factories on it, and then hands off to BaseLegacyWorkflowRunner. The workflow already renders a
 * layer map, so renderingToLayering returns it unchanged.
 */
package com.squareup.container

import androidx.annotation.CallSuper
import com.squareup.dagger.Components
import com.squareup.workflow.pos.PosViewBuilder
import com.squareup.workflow.pos.legacy.LayerRendering
import com.squareup.workflow1.Workflow
import io.reactivex.Observable
import kotlin.coroutines.CoroutineContext
import mortar.MortarScope
import shadow.flow.History

abstract class BaseComponentWorkflow1Runner<C : Any, P : Any, O : Any>(
  serviceName: String,
  nextHistory: Observable<History>,
  private val componentClass: Class<C>,
  private val viewBuilderFactory: (C) -> PosViewBuilder,
  private val workflowFactory: (C) -> Workflow<P, O, Map<PosLayering, LayerRendering>>,
  mainContext: CoroutineContext,
  cancelAfterOneResult: Boolean = false
) : BaseLegacyWorkflowRunner<P, O, Map<PosLayering, LayerRendering>>(
  serviceName, nextHistory, cancelAfterOneResult, mainContext
) {
  /**
   * Both fields are assigned only in onEnterScope. Reading viewBuilder or getWorkflow1 before then
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var builder: PosViewBuilder
  private lateinit var workflow1: Workflow<P, O, Map<PosLayering, LayerRendering>>

  @CallSuper override fun onEnterScope(newScope: MortarScope) {
    val component = Components.component(newScope, componentClass)
    builder = viewBuilderFactory(component)
    workflow1 = workflowFactory(component)
    // The fields are set before calling super, so they are ready if the base class's scope entry
    // reads them.
    super.onEnterScope(newScope)
  }

  final override val viewBuilder get() = builder

  final override fun getWorkflow1() = workflow1

  /**
   * Identity mapping; a null rendering passes through as null.
   */
  final override fun renderingToLayering(
    rendering: Map<PosLayering, LayerRendering>?
  ) = rendering
}
