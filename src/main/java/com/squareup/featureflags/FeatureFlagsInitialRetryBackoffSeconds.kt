/*
 * Declares an integer flag, evaluated against the device ID target, giving the initial backoff in
 * seconds after a failed flag refresh; the default is 3.
 */
package com.squareup.featureflags

import com.squareup.featureflags.anvil.ContributesDynamicConfigurationFlag

@ContributesDynamicConfigurationFlag(description = "Initial backoff for feature flags refresh failures")
object FeatureFlagsInitialRetryBackoffSeconds : IntFeatureFlag(
  key = "fss-feature-flags-refresh-initial-backoff-seconds",
  target = FeatureFlagTarget.DeviceId,
  default = 3
)
