package com.squareup.featureflags

import kotlinx.coroutines.flow.StateFlow

/**
 * Evaluation pipeline responsible for resolving FeatureTargets to FeatureValues.
 */
interface FeatureFlagsOrchestrator {
  /**
   * StateFlow containing flag evaluations for the latest [FeatureFlagTarget] values.
   */
  val flagsForLatestTargetValues: StateFlow<List<FeatureFlagVariation>>

  /**
   * Re-evaluate the feature flags that this device is tracking when the device is in possession
   * of the latest target values.
   *
   * @param newTargets latest snapshot with the latest target values.
   */
  fun applyNewTargetValues(newTargets: FeatureFlagTargetValues)

  /**
   * A flag to check if flags fetch bootstrap is still in progress.
   */
  fun hasPendingBootstrap(forTarget: FeatureFlagTarget): Boolean

  /**
   * Return once the flags fetch bootstrap has finished for the given target.
   *
   * @param forTarget the target to bootstrap flags for.
   * @return EnsureAvailabilityResult with success or failure.
   */
  suspend fun awaitFlagsBootstrap(forTarget: FeatureFlagTarget): EnsureAvailabilityResult
}
