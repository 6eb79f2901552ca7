package com.squareup.container

import androidx.annotation.CallSuper
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.workflow.pos.PosViewBuilder
import com.squareup.workflow.pos.legacy.LayerRendering
import com.squareup.workflow1.Workflow
import com.squareup.workflow1.renderWorkflowIn
import io.reactivex.Observable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mortar.MortarScope
import mortar.Scoped
import shadow.flow.History

/**
 * Runs a workflow as a Mortar service named [serviceName]: it starts when the service enters its
 * scope and stops when the scope is destroyed. Each rendering is turned into legacy layers
 * ([layerings]); each output goes to [results], and with [cancelAfterOneResult] the first output
 * stops the workflow. [nextHistory] is the container's history stream, for subclasses.
 */
abstract class BaseLegacyWorkflowRunner<P, out O : Any, R : Any>(
  val serviceName: String,
  protected val nextHistory: Observable<History>,
  private val cancelAfterOneResult: Boolean,
  private val mainContext: CoroutineContext
) : Scoped {
  private var propsFlow: MutableStateFlow<P>? = null
  private var running: CoroutineScope? = null
  private val layerings = BehaviorRelay.create<Map<PosLayering, LayerRendering>>()
  private val results = PublishRelay.create<Any>()

  /** Builds the legacy views of the layers. */
  abstract val viewBuilder: PosViewBuilder

  abstract fun getWorkflow1(): Workflow<P, O, R>

  abstract fun renderingToLayering(rendering: R?): Map<PosLayering, LayerRendering>?

  /** The workflow's props; they must be set before the runner enters its scope. */
  @set:JvmName("assignProps")
  var props: P
    get() = checkNotNull(propsFlow) { "$serviceName: props were never set" }.value
    set(value) = setProps(value)

  fun setProps(props: P) {
    propsFlow?.let { it.value = props } ?: run { propsFlow = MutableStateFlow(props) }
  }

  /** The legacy layers of the latest rendering. */
  fun layerings(): Observable<Map<PosLayering, LayerRendering>> = layerings

  @Suppress("UNCHECKED_CAST")
  fun results(): Observable<@UnsafeVariance O> = results as Observable<O>

  @CallSuper
  override fun onEnterScope(scope: MortarScope) {
    val props = checkNotNull(propsFlow) { "$serviceName: setProps before the runner enters its scope" }
    val workflowScope = CoroutineScope(mainContext + SupervisorJob()).also { running = it }
    val renderings = renderWorkflowIn(
      getWorkflow1(), workflowScope, props, scope.getWorkflowInterceptors(serviceName)
    ) { output ->
      results.accept(output)
      if (cancelAfterOneResult) workflowScope.cancel()
    }
    workflowScope.launch {
      renderings.collect { layerings.accept(renderingToLayering(it.rendering).orEmpty()) }
    }
  }

  override fun onExitScope() {
    running?.cancel()
    running = null
  }
}
