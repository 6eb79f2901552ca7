package com.squareup.container

import com.squareup.workflow.pos.BasePosViewBuilder
import com.squareup.workflow.pos.PosViewBuilder
import com.squareup.workflow.pos.legacy.LayerRendering
import io.reactivex.Observable
import kotlin.coroutines.CoroutineContext
import shadow.flow.History

/**
 * Runs a workflow whose rendering is already a map of [PosLayering] to [LayerRendering],
 * so the rendering is used as the layering unchanged.
 *
 * [mainContext] is handed to [BaseLegacyWorkflowRunner].
 *
 * [viewBuilder] defaults to an instance of [BasePosViewBuilder].
 *
 * [cancelAfterOneResult] defaults to false.
 *
 * @param P property type passed through [setProps].
 */
@Deprecated(message = "Use MarketWorkflowRunnerWithProps")
public abstract class DynamicPropsWorkflow1Runner<P, out O : Any>(
  serviceName: String,
  nextHistory: Observable<History>,
  mainContext: CoroutineContext,
  final override val viewBuilder: PosViewBuilder = BasePosViewBuilder(),
  cancelAfterOneResult: Boolean = false
) : BaseLegacyWorkflowRunner<P, O, Map<PosLayering, LayerRendering>>(
  serviceName, nextHistory, cancelAfterOneResult, mainContext
) {
  /**
   * The rendering is already a layer map, so it is returned as is; a null rendering gives a null
   * layering.
   */
  final override fun renderingToLayering(rendering: Map<PosLayering, LayerRendering>?) = rendering
}
