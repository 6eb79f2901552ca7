package com.squareup.featureflags

import kotlinx.coroutines.flow.StateFlow

/**
 * Primary interface for querying the feature flag service.
 */
interface FeatureFlagsClient {
  /**
   * Obtain the latest value for this flag.
   *
   * This value is derived from the values of [FeatureFlagTarget]s assigned to this device at
   * the last point when [FeatureFlagsOrchestrator.applyNewTargetValues] was called.
   *
   * @param flag a flag to get the latest value for.
   * @return a StateFlow that represents the current value for the given feature flag.
   */
  fun <T> latest(flag: FeatureFlagWithDefaultValue<T>): StateFlow<T>

  /**
   * Suspends until the default value of the [flag] has been overridden by another value.
   *
   * @param flag flag to wait for.
   */
  suspend fun <T> awaitUntilValueNotDefault(flag: FeatureFlagWithDefaultValue<T>)
}
