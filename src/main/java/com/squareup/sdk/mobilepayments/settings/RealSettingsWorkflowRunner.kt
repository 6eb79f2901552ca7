/*
 * Runs the settings workflow on demand and exposes its renderings to the settings activity.
 * showSettings creates a fresh coroutine scope, starts the workflow in it and stores that scope
 * and its rendering flow in currentContext. It then opens the activity once the first rendering
 * arrives. Any workflow output, or a user-driven close of the activity, goes through
 * onSettingsOutput, which tears the run down before calling the caller's callback.
 */
package com.squareup.sdk.mobilepayments.settings

import android.content.Context
import com.squareup.container.ActionLogger
import com.squareup.container.inversion.MarketStackScreen
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.thread.Main
import com.squareup.workflow1.renderWorkflowIn
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * Production implementation of [SettingsWorkflowRunner].
 *
 * This workflow runner collects renderings from [SettingsWorkflow]
 * See [renderings].
 */
@SingleIn(AppScope::class)
@ContributesBinding(AppScope::class)
internal class RealSettingsWorkflowRunner @Inject constructor(
  private val settingsWorkflow: SettingsWorkflow,
  @Main private val coroutineContext: CoroutineContext,
  private val activityController: SettingsActivityController
) : SettingsWorkflowRunner {

  private val currentContext = MutableStateFlow<MaybeWorkflow>(MaybeWorkflow.NoWorkflow)

  override val isSettingsWorkflowRunning: Boolean
    get() = currentContext.value != MaybeWorkflow.NoWorkflow

  override fun showSettings(
    context: Context,
    onResult: (SettingsOutput) -> Unit
  ) {
    val scope = CoroutineScope(coroutineContext)
    // This handler is registered before the workflow starts, so a user closing the activity
    // reports SettingsClosed and cancels this same scope.
    activityController.cancelHandler = { onSettingsOutput(SettingsOutput.SettingsClosed, scope, onResult) }

    val renderingsAndSnapshots = renderWorkflowIn(
      workflow = settingsWorkflow,
      scope = scope,
      props = MutableStateFlow(Unit),
      interceptors = listOf(ActionLogger("${this::class.java.simpleName}.showSettings")),
      onOutput = { onSettingsOutput(it, scope, onResult) }
    )

    val renderings = renderingsAndSnapshots.map { it.rendering }

    val settingsContext = MaybeWorkflow.SettingsWorkflowContext(
      scope = scope,
      renderings = renderings
    )

    // Throws IllegalStateException while a run is still active, so callers must wait for the
    // previous onResult before showing settings again.
    check(currentContext.value == MaybeWorkflow.NoWorkflow)

    currentContext.value = settingsContext

    // Start the settings activity once the workflow has produced its first rendering.
    scope.launch {
      // Suspends until the workflow emits, so the activity does not open before there is a screen
      // to show.
      renderings.first()
      activityController.startActivityIfNotRunning(context)
    }
  }

  private fun onSettingsOutput(
    output: SettingsOutput,
    scope: CoroutineScope,
    onResult: (SettingsOutput) -> Unit
  ) {
    // The scope is cancelled before the caller is notified, so the run produces no further outputs
    // or renderings after the result.
    finishRenderingSettingWorkflow(scope)
    activityController.finishActivityIfRunning()
    onResult(output)
  }

  private fun finishRenderingSettingWorkflow(scope: CoroutineScope) {
    scope.cancel()
    // Resetting to NoWorkflow makes isSettingsWorkflowRunning false and lets the next showSettings
    // pass its check.
    currentContext.value = MaybeWorkflow.NoWorkflow
  }

  /**
   * NoWorkflow values are dropped, and flatMapLatest switches to each new run's renderings and
   * stops collecting the previous run's flow. Between runs this flow emits nothing.
   */
  @OptIn(ExperimentalCoroutinesApi::class)
  override val renderings: Flow<MarketStackScreen<MobileSettingsSdkScreen, *>> =
    currentContext
      .filterIsInstance<MaybeWorkflow.SettingsWorkflowContext>()
      .flatMapLatest { it.renderings }

  /**
   * Holds either the live run's scope and renderings or the idle marker, and is the only source of
   * the running state.
   */
  private sealed class MaybeWorkflow {

    data class SettingsWorkflowContext(
      val scope: CoroutineScope,
      val renderings: Flow<MarketStackScreen<MobileSettingsSdkScreen, *>>
    ) : MaybeWorkflow()

    data object NoWorkflow : MaybeWorkflow()
  }
}
