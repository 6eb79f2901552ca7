package com.squareup.container.inversion

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.container.ContainerTreeKey
import com.squareup.container.PosLayering
import com.squareup.container.RedirectStep
import com.squareup.container.marketoverlay.LegacyDialog
import com.squareup.container.marketoverlay.MarinCard
import com.squareup.container.marketoverlay.MarinOuterCard
import com.squareup.container.marketoverlay.MarinSheet
import com.squareup.container.marketoverlay.MarketOverlay
import com.squareup.workflow1.StatelessWorkflow
import com.squareup.workflow1.WorkflowInterceptor
import com.squareup.workflow1.renderWorkflowIn
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.compose.withComposeInteropSupport
import com.squareup.workflow1.ui.navigation.Overlay
import io.reactivex.Observable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import mortar.MortarScope
import mortar.Scoped
import shadow.flow.History

/**
 * Keeps the legacy navigation history: each new history goes through the [pipeline] of redirects
 * and is then published on [nextHistory]. Back pops the top key while more than one is left.
 */
class FlowRunner(initialHistory: History, private val pipeline: List<RedirectStep>) {
  private val histories = BehaviorRelay.createDefault(redirect(initialHistory))

  val nextHistory: Observable<History> = histories
  val history: History get() = histories.value!!

  fun goTo(history: History) = histories.accept(redirect(history))

  /** False when only the bottom key is left. */
  fun goBack(): Boolean {
    if (history.size <= 1) return false
    goTo(history.buildUpon().apply { pop() }.build())
    return true
  }

  /** Lets [dispatcher] pop the history while [owner] lives, if [enabled] and there is more than one key. */
  fun linkToOnBackPressedDispatcher(owner: LifecycleOwner, dispatcher: OnBackPressedDispatcher, enabled: Boolean) {
    val callback = object : OnBackPressedCallback(false) {
      override fun handleOnBackPressed() {
        goBack()
      }
    }
    dispatcher.addCallback(owner, callback)
    val updates = histories.subscribe { callback.isEnabled = enabled && it.size > 1 }
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) = updates.dispose()
    })
  }

  private fun redirect(history: History) = pipeline.fold(history) { h, step -> step.maybeRedirect(h) ?: h }

  companion object {
    const val SERVICE_NAME = "com.squareup.container.inversion.FlowRunner"
  }
}

val MortarScope.flowRunner: FlowRunner get() = getService(FlowRunner.SERVICE_NAME)

/** Says which layer of the legacy container each history key is shown in. */
fun interface LayerInfoProvider {
  fun layerFor(key: Any): PosLayering
}

/** The key of an empty container; shown blank. */
object NoScreenKey : ContainerTreeKey()

/** A history split into the screens of the legacy layers; [name] names the stack. */
class LegacyScreens(
  val name: String,
  private val body: Screen,
  private val overlays: List<Pair<PosLayering, Screen>>,
  val legacyDialogs: List<Overlay>
) {
  fun toBody(): Screen = body

  /** The sheet and card layers, bottom first, as Marin overlays of [transform]ed screens. */
  fun <O : Screen> allOverlaysAsMarketOverlays(transform: (Screen) -> O): List<MarketOverlay<O>> =
    overlays.map { (layer, screen) ->
      when (layer) {
        PosLayering.SHEET -> MarinSheet(transform(screen), name)
        PosLayering.CARD -> MarinCard(transform(screen), name)
        else -> MarinOuterCard(transform(screen), name)
      }
    }

  companion object {
    /** Each key's screen goes to its layer; the body is the topmost body-layer key. */
    fun of(name: String, history: History, layers: LayerInfoProvider, scope: MortarScope): LegacyScreens {
      val bottomFirst = history.toList().asReversed()
      fun screenOf(key: Any): Screen = when {
        key is Screen -> key
        key is ContainerTreeKey && key !== NoScreenKey -> MortarLayoutScreen(key, scope)
        else -> BlankScreen
      }
      val byLayer = bottomFirst.map { layers.layerFor(it) to screenOf(it) }
      return LegacyScreens(
        name,
        byLayer.lastOrNull { it.first == PosLayering.BODY }?.second ?: BlankScreen,
        byLayer.filter { it.first != PosLayering.BODY && it.first != PosLayering.DIALOG },
        byLayer.filter { it.first == PosLayering.DIALOG }.map { LegacyDialog(it.second, name) }
      )
    }
  }
}

/** One rendering of the legacy root: [rendering] shown by views of [workflowScope]. */
class LegacyRootRendering<S : Screen>(val workflowScope: MortarScope, val rendering: S)

/** Turns the legacy screens of each history into the root rendering; [rootEnvironment] is shown with it. */
abstract class LegacyRootWorkflowProvider<S : Screen>(val rootEnvironment: ViewEnvironment) {
  abstract fun render(screens: LegacyScreens): S
}

/** Body and Marin overlays in one MarketStackScreen, legacy dialogs above it. */
object BasicRootWorkflowProvider :
  LegacyRootWorkflowProvider<Screen>(ViewEnvironment.EMPTY.withComposeInteropSupport()) {
  override fun render(screens: LegacyScreens): Screen = screens.toBasicRootStack()
}

/** The legacy root workflow: renders each history of the flow runner through [root]. */
class MortarWorkflow<S : Screen>(
  private val workflowScope: MortarScope,
  private val root: LegacyRootWorkflowProvider<S>,
  private val layers: LayerInfoProvider
) : StatelessWorkflow<History, Nothing, S>() {
  override fun render(renderProps: History, context: RenderContext): S =
    root.render(LegacyScreens.of(workflowScope.name, renderProps, layers, workflowScope))

  class MortarWorkflowFactory @Inject constructor() {
    fun <S : Screen> create(workflowScope: MortarScope, root: LegacyRootWorkflowProvider<S>, layers: LayerInfoProvider) =
      MortarWorkflow(workflowScope, root, layers)
  }
}

/** Keeps the legacy root workflow running across configuration changes of its activity. */
class WorkflowContinuity : ViewModel() {
  private var running: Pair<MortarScope, StateFlow<LegacyRootRendering<out Screen>>>? = null
  private var runningJob: Job? = null

  /**
   * Returns the renderings of the running workflow, or starts one: a child scope of [parentScope]
   * holding a new [FlowRunner] (starting at [initialHistory] of an empty container) and
   * [scopedServices]. Unless [mayOutliveParentScope], the workflow stops with [parentScope].
   */
  fun ensureWorkflowAndProvideRenderings(
    mortarWorkflowFactory: MortarWorkflow.MortarWorkflowFactory,
    initialHistory: (History) -> History,
    parentScope: MortarScope,
    mayOutliveParentScope: Boolean,
    root: LegacyRootWorkflowProvider<out Screen>,
    pipelineCustomizer: (List<RedirectStep>) -> List<RedirectStep>,
    interceptors: List<WorkflowInterceptor>,
    scopedServices: Scoped?,
    layerInfoProvider: LayerInfoProvider,
    onNextFlowRunner: (FlowRunner) -> Unit
  ): StateFlow<LegacyRootRendering<out Screen>> {
    running?.takeUnless { it.first.isDestroyed }?.let { return it.second }
    runningJob?.cancel()
    val flowRunner = FlowRunner(initialHistory(History.single(NoScreenKey)), pipelineCustomizer(emptyList()))
    val workflowScope = parentScope.buildChild()
      .withService(FlowRunner.SERVICE_NAME, flowRunner)
      .apply { scopedServices?.let { withService(SCOPED_SERVICES, it) } }
      .build("LegacyRootWorkflow@${System.identityHashCode(this)}")
    onNextFlowRunner(flowRunner)
    val job = Job(viewModelScope.coroutineContext[Job])
    runningJob = job
    val coroutineScope = CoroutineScope(viewModelScope.coroutineContext + job)
    if (!mayOutliveParentScope) {
      workflowScope.register(object : Scoped {
        override fun onEnterScope(scope: MortarScope) = Unit
        override fun onExitScope() = coroutineScope.cancel()
      })
    }
    val histories = MutableStateFlow(flowRunner.history)
    val subscription = flowRunner.nextHistory.subscribe { histories.value = it }
    job.invokeOnCompletion { subscription.dispose() }
    val renderings = renderWorkflowIn(
      mortarWorkflowFactory.create(workflowScope, root, layerInfoProvider), coroutineScope, histories, interceptors
    ) {}
    val rootRenderings = renderings
      .map { LegacyRootRendering(workflowScope, it.rendering) }
      .stateIn(coroutineScope, SharingStarted.Eagerly, LegacyRootRendering(workflowScope, renderings.value.rendering))
    running = workflowScope to rootRenderings
    return rootRenderings
  }

  override fun onCleared() {
    running?.first?.destroy()
  }

  private companion object {
    const val SCOPED_SERVICES = "com.squareup.container.inversion.WorkflowContinuity-scoped"
  }
}

/** The activity's last back handler: with nothing else to go back to, the activity finishes. */
class MainActivityBackHandler @Inject constructor() {
  fun addMainActivityDefaultBackPressedCallback(activity: FragmentActivity) {
    activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() = activity.finish()
    })
  }
}
