package com.squareup.featureflags.database

import com.squareup.featureflags.FeatureFlagTargetValues
import com.squareup.featureflags.FeatureFlagVariation
import kotlinx.coroutines.flow.Flow

/**
 * Reading and writing share one contract: a persist that changes rows matching the given targets
 * makes any active flagsForTargets flow emit again.
 */
interface FeatureFlagsPersistence {
  /**
   * Returns a stream of collections of all feature flag variations that are applicable to a
   * given set of targets. Emits the list upon collection, and every time any updates are made to
   * underlying values or whether the values match the target values provided.
   */
  fun flagsForTargets(targets: FeatureFlagTargetValues): Flow<List<FeatureFlagVariation>>

  /**
   * Persists all given feature flag values to their corresponding database values.
   */
  suspend fun persist(flags: List<FeatureFlagVariation>)
}
