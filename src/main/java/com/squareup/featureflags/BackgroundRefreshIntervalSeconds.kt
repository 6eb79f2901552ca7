package com.squareup.featureflags

import com.squareup.featureflags.anvil.ContributesDynamicConfigurationFlag
import java.util.concurrent.TimeUnit

/**
 * A dynamic int flag defining the interval, in seconds, between background refreshes of feature
 * flags.
 */
@ContributesDynamicConfigurationFlag(description = "Interval between background flag refreshes")
object BackgroundRefreshIntervalSeconds : IntFeatureFlag(
  key = "fss-feature-flags-background-refresh-interval-seconds",
  target = FeatureFlagTarget.DeviceId,
  default = TimeUnit.HOURS.toSeconds(2).toInt()
)
