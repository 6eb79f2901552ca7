/*
 * Declares the suspend entry points for fetching current flag values: one loads by a map of target
 * kinds to their values, and two load by session token, either for all flags or for one given
 * flag.
 */
package com.squareup.featureflags.network

import com.squareup.featureflags.FeatureFlag
import com.squareup.featureflags.FeatureFlagTarget
import com.squareup.featureflags.SessionToken

public interface LatestFeatureFlagsLoader {
  public suspend fun loadFlags(
    targetValues: Map<FeatureFlagTarget, String>
  ): LatestFlagsLoadResult

  public suspend fun loadFlagsForSession(sessionToken: SessionToken): LoadFlagsForSessionResult

  public suspend fun loadFlagForSession(
    sessionToken: SessionToken,
    flag: FeatureFlag,
  ): LoadFlagsForSessionResult
}
