/*
 * Keeps in-memory feature flags in step with the current target values, and tracks whether those
 * values have been applied yet. applyNewTargetValues pushes a request into a replaying shared flow
 * and sets the change state to InProgress. After onEnterScope, one coroutine reads stored flags
 * for the newest targets into memory and flips the state to Applied. A second coroutine schedules
 * periodic loads for the same targets and persists the results. hasPendingBootstrap and
 * awaitFlagsBootstrap read the state to decide whether a caller must wait, and cleanup and
 * analytics run once after two quiet minutes.
 */
package com.squareup.featureflags

import android.os.SystemClock
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.featureflags.EnsureAvailabilityResult.ReasonForWait
import com.squareup.featureflags.RealFeatureFlagsOrchestrator.TargetValuesChange.Applied
import com.squareup.featureflags.RealFeatureFlagsOrchestrator.TargetValuesChange.InProgress
import com.squareup.featureflags.RealFeatureFlagsOrchestrator.TargetValuesChange.NotBootstrapped
import com.squareup.featureflags.analytics.DatabaseAnalytics
import com.squareup.featureflags.bootstrap.FeatureFlagsBootstrapThread
import com.squareup.featureflags.bootstrap.FeatureFlagsEarlyBootstrapInAppScope
import com.squareup.featureflags.database.FeatureFlagsPersistence
import com.squareup.featureflags.database.FeatureFlagsPersistenceCleanupTasks
import com.squareup.featureflags.network.LatestFlagsLoadScheduler
import com.squareup.featureflags.network.toMap
import com.squareup.mortar.asCoroutineScope
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import mortar.MortarScope
import shadow.com.squareup.anvil.annotations.ContributesBinding
import shadow.com.squareup.anvil.annotations.ContributesMultibinding

/**
 * Orchestrator class that coordinates flags loading and loading results.
 */
@ContributesMultibinding(AppScope::class, boundType = FeatureFlagsEarlyBootstrapInAppScope::class)
@ContributesBinding(AppScope::class, boundType = FeatureFlagsOrchestrator::class)
@SingleIn(AppScope::class)
internal class RealFeatureFlagsOrchestrator @Inject constructor(
  private val flagsLoadScheduler: LatestFlagsLoadScheduler,
  private val memoryStorage: FeatureFlagsInMemoryStorage,
  private val persistence: FeatureFlagsPersistence,
  @FeatureFlagsBootstrapThread private val bootstrapContext: CoroutineContext,
  private val dbCleanupTasks: FeatureFlagsPersistenceCleanupTasks,
  private val databaseAnalytics: DatabaseAnalytics,
) : FeatureFlagsEarlyBootstrapInAppScope, FeatureFlagsOrchestrator {

  /**
   * Only the newest request is kept: replay 1 lets collectors started later still see it, and
   * DROP_OLDEST makes tryEmit always succeed.
   */
  private val targetValuesChangeRequests =
    MutableSharedFlow<FeatureFlagTargetValues>(
      replay = 1,
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

  /**
   * Stays NotBootstrapped until the first applyNewTargetValues call; hasPendingBootstrap throws
   * while it does.
   */
  internal val inProgressTargetValuesChange: MutableStateFlow<TargetValuesChange> =
    MutableStateFlow(NotBootstrapped)

  internal sealed class TargetValuesChange {
    object NotBootstrapped : TargetValuesChange()
    data class InProgress(
      val from: Set<FeatureFlagTarget>?,
      val to: Set<FeatureFlagTarget>
    ) : TargetValuesChange()

    data class Applied(
      val forTargets: Set<FeatureFlagTarget>
    ) : TargetValuesChange()
  }

  override val flagsForLatestTargetValues: StateFlow<List<FeatureFlagVariation>> =
    memoryStorage.currentFlags

  override fun onEnterScope(scope: MortarScope) {
    val coroutineScope = scope.asCoroutineScope()

    // Loads stored flags for the latest targets into memory and marks those targets as applied.
    coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
      // transformLatest cancels the read for older targets once a distinct new set arrives. Each
      // emitted list first updates memory and then marks the set Applied, and flowOn runs that
      // work in bootstrapContext.
      targetValuesChangeRequests
        .distinctUntilChanged()
        .transformLatest { targets ->
          emitAll(
            persistence.flagsForTargets(targets)
              .onEach(memoryStorage::updateAvailableFlags)
              .onEach(AppliedTargetsEmitter(this@RealFeatureFlagsOrchestrator, targets)::invoke)
          )
        }
        .flowOn(bootstrapContext)
        .collect()
    }

    coroutineScope.launch {
      // Start loading flags as soon as we have targets.
      inProgressTargetValuesChange.first { it !is NotBootstrapped }
      // Each distinct target set restarts the periodic schedule, cancelling the previous one, and
      // every loaded result is passed to persistence::persist.
      targetValuesChangeRequests
        .distinctUntilChanged()
        .transformLatest { targets ->
          emitAll(flagsLoadScheduler.schedulePeriodicFlagLoad(targets.toMap()))
        }
        .onEach(persistence::persist)
        .collect()
    }

    coroutineScope.launch {
      // Wait until target value changes have settled for two minutes.
      inProgressTargetValuesChange
        .filterIsInstance<InProgress>()
        .debounce(2.minutes)
        .first()

      // Cleanup starts only after an InProgress value has gone two minutes without a newer one;
      // Applied values are filtered out and don't restart the timer.
      dbCleanupTasks.runCleanupTasks()
      databaseAnalytics.reportDatabaseAnalytics()
    }
  }

  override fun applyNewTargetValues(newTargets: FeatureFlagTargetValues) {
    val newTargetValues = newTargets.toMap()
    // Memory is reduced to the new targets before any change state is published.
    memoryStorage.reduceCurrentFlagsToMatchTargetValues(newTargetValues)

    val lastChangeResult = inProgressTargetValuesChange.value

    // The baseline is the last applied set, so a change arriving while another is pending keeps
    // the older from. For example, Applied{A}, then {B}, then {C} gives InProgress(from={A},
    // to={C}); before bootstrap the baseline is null.
    val previousTargets = when (lastChangeResult) {
      NotBootstrapped -> null
      is Applied -> lastChangeResult.forTargets
      is InProgress -> lastChangeResult.from
    }

    inProgressTargetValuesChange.tryEmit(
      InProgress(
        previousTargets,
        newTargets.toMap().keys
      )
    )
    // Emitted after the state leaves NotBootstrapped, so the loading coroutine can proceed and
    // pick this request up through replay.
    targetValuesChangeRequests.tryEmit(newTargets)
  }

  override suspend fun awaitFlagsBootstrap(forTarget: FeatureFlagTarget): EnsureAvailabilityResult {
    // Throws LibraryNotBootstrapped, via hasPendingBootstrap, before any targets were applied; a
    // target that isn't pending returns a default result without suspending.
    if (!hasPendingBootstrap(forTarget)) return EnsureAvailabilityResult()

    val currentChange = inProgressTargetValuesChange.value
    // Captured before suspending, so the reason describes the change that was pending when the
    // wait began.
    val reasonForWait = if (currentChange is InProgress) {
      ReasonForWait(
        currentChange.from,
        currentChange.to,
        forTarget
      )
    } else {
      null
    }

    val waitStartTime = SystemClock.uptimeMillis()
    // Resumes on the first Applied state for any target set; uptimeMillis gives the wait in
    // milliseconds.
    inProgressTargetValuesChange.first { it is Applied }
    val waitTime = SystemClock.uptimeMillis() - waitStartTime

    return EnsureAvailabilityResult(
      waitTime,
      false,
      reasonForWait
    )
  }

  /**
   * Example: for InProgress(from={A,B}, to={B,C}), B is in both so it returns false, C is only in
   * to so it returns true, and A is dropped so it returns false. With from null, every target in
   * to is pending.
   */
  override fun hasPendingBootstrap(forTarget: FeatureFlagTarget): Boolean = when (val inProgressChange = inProgressTargetValuesChange.value) {
    NotBootstrapped -> throw LibraryNotBootstrapped
    is Applied -> false
    is InProgress -> inProgressChange.let { (changingFrom, changingTo) ->
      // Special case - if both old and new target contain the target we need, it is not
      // considered pending even though the new target values are not applied yet.
      val alreadyLoaded =
        changingTo.contains(forTarget) && (changingFrom?.contains(forTarget) ?: false)
      val result = if (alreadyLoaded) false else changingTo.contains(forTarget)
      result
    }
  }
}
