/*
 * Declares an integer flag, evaluated against the device ID target, that caps the backoff in
 * seconds after failed flag refreshes.
 */
package com.squareup.featureflags

import com.squareup.featureflags.anvil.ContributesDynamicConfigurationFlag
import java.util.concurrent.TimeUnit

/**
 * The default converts one minute to seconds, so the cap is 60 unless the flag is given another
 * value.
 */
@ContributesDynamicConfigurationFlag(description = "Max backoff for feature flags refresh failures")
object FeatureFlagsMaxRetryBackoffSeconds : IntFeatureFlag(
  key = "fss-feature-flags-refresh-max-backoff-seconds",
  target = FeatureFlagTarget.DeviceId,
  default = TimeUnit.MINUTES.toSeconds(1).toInt()
)
