package com.squareup.featureflags

import com.squareup.featureflags.anvil.ContributesDynamicConfigurationFlag

/**
 * A dynamic boolean flag used to enable or disable background refreshes of feature flags using
 * [androidx.work.WorkManager].
 */
@ContributesDynamicConfigurationFlag(description = "Whether background refresh with WorkManager are enabled")
object BackgroundRefreshesEnabled : BooleanFeatureFlag(
  key = "fss-feature-flags-background-refresh-enabled",
  target = FeatureFlagTarget.DeviceId
)
