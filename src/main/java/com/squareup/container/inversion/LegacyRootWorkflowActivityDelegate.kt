/*
 * Runs a root workflow inside a FragmentActivity and shows its renderings in a WorkflowLayout set
 * as the content view. setActivityContentView registers a destroy observer, gets a renderings
 * StateFlow from a WorkflowContinuity view model, records the starting rendering's scope, links
 * back handling, publishes the flow runner's history stream and then builds the layout. The
 * delegate drops its activity and view references on destroy. Two assisted factories build it;
 * they differ in which parameters have defaults and what those defaults are.
 */
package com.squareup.container.inversion

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.container.ContainerBackgroundsProvider
import com.squareup.container.RedirectStep
import com.squareup.container.getWorkflowInterceptors
import com.squareup.mortar.android.MortarScopeExt
import com.squareup.pos.backhandler.JetpackBackHandlerAdapter
import com.squareup.pos.backhandler.RealPosBackHandlerDispatcher
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.thread.Main
import com.squareup.util.Device
import com.squareup.workflow.pos.ui.setBackHandlerDispatcherForChildren
import com.squareup.workflow1.ui.Screen
import com.squareup.workflow1.ui.ViewEnvironment
import com.squareup.workflow1.ui.WorkflowLayout
import com.squareup.workflow1.ui.withEnvironment
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import mortar.MortarScope
import mortar.Scoped
import shadow.flow.History

/**
 * Hosts the legacy root workflow in the content view of a [FragmentActivity]:
 * starts or reuses the workflow via [setActivityContentView], exposes its [workflowScope]
 * and [nextHistory], and wires up the activity's back handling.
 */
class LegacyRootWorkflowActivityDelegate @AssistedInject constructor(
  @Assisted activity: FragmentActivity,
  private val device: Device,
  private val containerBackgrounds: ContainerBackgroundsProvider,
  @Assisted private val initialHistory: (History) -> History,
  private val mortarWorkflowFactory: MortarWorkflow.MortarWorkflowFactory,
  @Assisted private val root: LegacyRootWorkflowProvider<out Screen> = BasicRootWorkflowProvider,
  internal val dialogHelpers: PosDialogHelpers,
  @Assisted private val parentScope: MortarScope,
  @Assisted private val viewModelMayOutliveActivity: Boolean,
  @Assisted private val scopedServices: Scoped?,
  @Assisted private val extraViewEnvironment: ViewEnvironment?,
  @Assisted private val layerInfoProvider: LayerInfoProvider,
  @Assisted private val pipelineCustomizer: (List<RedirectStep>) -> List<RedirectStep>,
  @Assisted private val viewPeeker: (View?) -> Unit,
  @Assisted private val onNextFlowRunner: (FlowRunner) -> Unit,
  @Main private val mainCoroutineContext: CoroutineContext,
  private val defaultOnBack: MainActivityBackHandler,
) {

  /**
   * Given to the WorkflowLayout's children in doSetContentView and bridged to the activity's
   * OnBackPressedDispatcher through JetpackBackHandlerAdapter, so back presses can reach views
   * inside the layout.
   */
  private val workflowLayoutPosBackDispatcher: RealPosBackHandlerDispatcher =
      RealPosBackHandlerDispatcher().apply { name = { "WorkflowLayout" } }

  /**
   * Nullable and mutable so the destroy observer can release the activity; after destroy, finish
   * does nothing and setActivityContentView would throw on the !! reads.
   */
  private var activity: FragmentActivity? = activity
  /**
   * Null before doSetContentView has run and after destroy, because it reads through contentView.
   */
  private val bodyView: View? get() = contentView?.getChildAt(0)
  private var contentView: WorkflowLayout? = null
  private val subscriptions = CompositeDisposable()

  /**
   * Set only in setActivityContentView, and its non-null value is what makes a second call fail
   * the check there.
   */
  var workflowScope: MortarScope? = null
    private set

  /**
   * Starts as Observable.never(), so nextHistory emits nothing until setActivityContentView
   * supplies the flow runner's stream; switchMap follows only the latest stream, so subscribers
   * may attach before the workflow exists.
   */
  private val nextHistories = BehaviorRelay.createDefault<Observable<History>>(Observable.never())
  val nextHistory: Observable<History> = nextHistories.switchMap { it }

  fun setActivityContentView() {
    // On destroy, clears subscriptions, tells viewPeeker there is no view, and drops the layout
    // and activity references.
    activity!!.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onDestroy(owner: LifecycleOwner) {
        subscriptions.clear()
        viewPeeker.invoke(null)
        contentView = null
        this@LegacyRootWorkflowActivityDelegate.activity = null
      }
    })
    // viewModels keys WorkflowContinuity to the activity's ViewModelStore, so the same instance is
    // handed back to an activity recreated after a configuration change.
    val workflowContinuity: WorkflowContinuity by activity!!.viewModels()
    // Falls back when simpleName is null, as for anonymous classes; the name picks the
    // interceptors from parentScope.
    val workflowDebuggingName = root::class.simpleName ?: "RootWorkflow"

    val renderings = workflowContinuity.ensureWorkflowAndProvideRenderings(
        mortarWorkflowFactory,
        initialHistory,
        parentScope,
        viewModelMayOutliveActivity,
        root,
        pipelineCustomizer,
        parentScope.getWorkflowInterceptors(workflowDebuggingName),
        scopedServices,
        layerInfoProvider,
        onNextFlowRunner
    )

    // A StateFlow always has a current value, so the starting scope is read here without waiting.
    val startingRendering = renderings.value

    check(workflowScope == null) { "setActivityContentView must only be called once per Activity" }
    workflowScope = startingRendering.workflowScope
    // Registration order matters: OnBackPressedDispatcher asks the most recently added enabled
    // callback first.
    val androidOnBackDispatcher = activity!!.onBackPressedDispatcher
    // The default back callback is added before the workflow's own callbacks, so that theirs
    // are asked first.
    defaultOnBack.addMainActivityDefaultBackPressedCallback(activity!!)
    val flowRunner = workflowScope!!.flowRunner
    flowRunner.linkToOnBackPressedDispatcher(activity!!, androidOnBackDispatcher, true)
    // Added last, so the WorkflowLayout's dispatcher gets back presses before callbacks added
    // earlier, including the default one.
    androidOnBackDispatcher.addCallback(JetpackBackHandlerAdapter(workflowLayoutPosBackDispatcher, androidOnBackDispatcher))

    nextHistories.accept(workflowScope!!.flowRunner.nextHistory)
    doSetContentView(activity!!, renderings)
  }

  private fun doSetContentView(
    activity: FragmentActivity,
    renderings: StateFlow<LegacyRootRendering<out Screen>>
  ) {
    // Later operands of plus win on equal keys, so extra entries override the root ones, and the
    // screen size is a snapshot of device.screenSize at this moment.
    val rootEnvironment = root.rootEnvironment
    val extraEnvironment = extraViewEnvironment ?: ViewEnvironment.EMPTY
    val env = rootEnvironment + extraEnvironment +
        (ScreenSizeKey to device.screenSize.value) +
        (ContainerBackgroundsProvider to containerBackgrounds)
    // Views built from this context can look up services in workflowScope.
    val context = MortarScopeExt.createContext(workflowScope!!, activity)
    val containerLayout = WorkflowLayout(context).apply {
      setBackHandlerDispatcherForChildren(workflowLayoutPosBackDispatcher)
      dialogHelpers.accessibilityScrubberSetup.takeView(this)
      // A fixed id lets Android save and restore this view's state when the activity is recreated.
      id = R.id.container_layout
    }
    // Binds the layout to the filtered stream, collected on mainCoroutineContext and tied to the
    // activity's lifecycle; every rendering is wrapped with env plus the dialog helpers.
    containerLayout.take(
        activity.lifecycle,
        renderings.filter {
          // Skip renderings whose mortar scope has already been destroyed.
          !it.workflowScope.isDestroyed
        }.map { rootRendering ->
          rootRendering.rendering.withEnvironment(env + (PosDialogHelpers to dialogHelpers))
        },
        collectionContext = mainCoroutineContext
    )
    activity.setContentView(containerLayout)
    // Must be set before viewPeeker is called, because bodyView reads through contentView.
    contentView = containerLayout

    viewPeeker(bodyView)
  }

  /**
   * Does nothing once the activity has been destroyed, since activity is then null.
   */
  fun finish() {
    activity?.finish()
  }

  /**
   * Defaults parentScope to the activity's mortar scope, the view-model flag to true and
   * pipelineCustomizer to identity.
   */
  @AssistedFactory
  interface RootWorkflowActivityDelegateFactoryForProd {
    fun create(
      activity: FragmentActivity,
      initialHistory: (History) -> History,
      root: LegacyRootWorkflowProvider<out Screen> = BasicRootWorkflowProvider,
      parentScope: MortarScope = MortarScopeExt.getScope(activity),
      viewModelMayOutliveParentScope: Boolean = true,
      scoped: Scoped? = null,
      extraViewEnvironment: ViewEnvironment? = null,
      layerInfoProvider: LayerInfoProvider,
      pipelineCustomizer: (List<RedirectStep>) -> List<RedirectStep> = { it },
      viewPeeker: (View?) -> Unit = {},
      onNextFlowRunner: (FlowRunner) -> Unit = {},
    ): LegacyRootWorkflowActivityDelegate
  }

  /**
   * Requires parentScope and pipelineCustomizer, and defaults viewModelMayOutliveActivity to
   * false.
   */
  @AssistedFactory
  interface RootWorkflowActivityDelegateFactoryForDev {
    fun create(
      activity: FragmentActivity,
      initialHistory: (History) -> History,
      root: LegacyRootWorkflowProvider<out Screen> = BasicRootWorkflowProvider,
      parentScope: MortarScope,
      viewModelMayOutliveActivity: Boolean = false,
      scoped: Scoped? = null,
      extraViewEnvironment: ViewEnvironment? = null,
      layerInfoProvider: LayerInfoProvider,
      pipelineCustomizer: (List<RedirectStep>) -> List<RedirectStep>,
      viewPeeker: (View?) -> Unit = {},
      onNextFlowRunner: (FlowRunner) -> Unit = {},
    ): LegacyRootWorkflowActivityDelegate
  }
}
