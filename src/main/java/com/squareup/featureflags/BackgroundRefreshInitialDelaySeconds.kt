package com.squareup.featureflags

import com.squareup.featureflags.anvil.ContributesDynamicConfigurationFlag
import java.util.concurrent.TimeUnit

/**
 * A dynamic int flag defining the initial delay, in seconds, before the first background feature
 * flag refresh.
 */
@ContributesDynamicConfigurationFlag(description = "Interval between feature flag refreshes")
object BackgroundRefreshInitialDelaySeconds : IntFeatureFlag(
  key = "fss-feature-flags-background-refresh-initial-delay-seconds",
  target = FeatureFlagTarget.DeviceId,
  default = TimeUnit.MINUTES.toSeconds(30).toInt()
)
