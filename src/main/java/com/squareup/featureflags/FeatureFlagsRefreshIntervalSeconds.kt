/*
 * Declares an integer flag, evaluated against the device ID target, that sets the number of
 * seconds between feature flag refreshes.
 */
package com.squareup.featureflags

import com.squareup.featureflags.anvil.ContributesDynamicConfigurationFlag
import java.util.concurrent.TimeUnit

/**
 * The default converts 20 minutes to seconds, giving 1200, and narrows it to Int.
 */
@ContributesDynamicConfigurationFlag(description = "Interval between feature flag refreshes")
object FeatureFlagsRefreshIntervalSeconds : IntFeatureFlag(
  key = "fss-feature-flags-refresh-interval-seconds",
  target = FeatureFlagTarget.DeviceId,
  default = TimeUnit.MINUTES.toSeconds(20).toInt()
)
