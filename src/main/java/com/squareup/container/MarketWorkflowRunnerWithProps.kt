package com.squareup.container

import com.squareup.container.inversion.MarketStackScreen
import com.squareup.workflow.pos.BasePosViewBuilder
import com.squareup.workflow.pos.PosViewBuilder
import com.squareup.workflow.pos.legacy.LayerRendering
import io.reactivex.Observable
import kotlin.coroutines.CoroutineContext
import shadow.flow.History

/**
 * Runs a workflow whose rendering is a [MarketStackScreen], converting each rendering to a
 * legacy layer stack.
 *
 * [mainContext] is handed to [BaseLegacyWorkflowRunner].
 *
 * [viewBuilder] defaults to an instance of [BasePosViewBuilder].
 *
 * [cancelAfterOneResult] defaults to false.
 *
 * @param PropsT property type passed through [setProps].
 */
abstract class MarketWorkflowRunnerWithProps<PropsT, out OutputT : Any>(
  serviceName: String,
  nextHistory: Observable<History>,
  mainContext: CoroutineContext,
  final override val viewBuilder: PosViewBuilder = BasePosViewBuilder(),
  cancelAfterOneResult: Boolean = false
) : BaseLegacyWorkflowRunner<PropsT, OutputT, MarketStackScreen<*, *>>(
  serviceName, nextHistory, cancelAfterOneResult, mainContext
) {
  /**
   * A null rendering gives a null layering, and serviceName names the container. Unlike
   * MarketWorkflowRunner, props are never set here; callers supply them through setProps.
   */
  final override fun renderingToLayering(
    rendering: MarketStackScreen<*, *>?
  ): Map<PosLayering, LayerRendering>? = rendering?.toLegacyRootStack(serviceName)
}
