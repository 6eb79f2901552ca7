package com.squareup.container

import com.squareup.container.inversion.MarketStackScreen
import com.squareup.workflow.pos.BasePosViewBuilder
import com.squareup.workflow.pos.PosViewBuilder
import com.squareup.workflow.pos.legacy.LayerRendering
import io.reactivex.Observable
import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import shadow.flow.History

/**
 * Runs a workflow without props whose rendering is a [MarketStackScreen], converting each
 * rendering to a legacy layer stack.
 *
 * [mainContext] is handed to [BaseLegacyWorkflowRunner].
 *
 * [viewBuilder] defaults to an instance of [BasePosViewBuilder].
 *
 * [cancelAfterOneResult] defaults to false.
 */
abstract class MarketWorkflowRunner<out OutputT : Any>(
  serviceName: String,
  nextHistory: Observable<History>,
  mainContext: CoroutineContext,
  final override val viewBuilder: PosViewBuilder = BasePosViewBuilder(),
  cancelAfterOneResult: Boolean = false
) : BaseLegacyWorkflowRunner<Unit, OutputT, MarketStackScreen<*, *>>(
  serviceName, nextHistory, cancelAfterOneResult, mainContext
) {
  /**
   * This runs after the BaseLegacyWorkflowRunner constructor, so setProps acts on an initialized
   * base.
   */
  init {
    // Props are always Unit, so they are set once at construction.
    setProps(Unit)
  }

  /**
   * A null rendering gives a null layering. serviceName is passed as the container name instead of
   * the layerName default.
   */
  final override fun renderingToLayering(
    rendering: MarketStackScreen<*, *>?
  ): Map<PosLayering, LayerRendering>? = rendering?.toLegacyRootStack(serviceName)
}
