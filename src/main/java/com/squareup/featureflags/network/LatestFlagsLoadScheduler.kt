package com.squareup.featureflags.network

import com.squareup.featureflags.FeatureFlagTarget
import com.squareup.featureflags.FeatureFlagVariation
import com.squareup.featureflags.LatestRefreshStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Periodic loads emit lists of variations as a Flow. Refresh status is a StateFlow per target, so
 * a current status can always be read.
 */
public interface LatestFlagsLoadScheduler {
  /**
   * Schedules periodic loading of flag values for the targets in the provided [targetValues].
   */
  public fun schedulePeriodicFlagLoad(
    targetValues: Map<FeatureFlagTarget, String>,
  ): Flow<List<FeatureFlagVariation>>

  /**
   * Returns the last refresh status for a given target.
   */
  public fun lastRefreshStatusForTarget(target: FeatureFlagTarget): StateFlow<LatestRefreshStatus>
}
