/*
 * Declares an integer flag, evaluated against the device ID target, for the number of days after
 * which a stale flag is removed from the database; the default is 60.
 */
package com.squareup.featureflags

import com.squareup.featureflags.anvil.ContributesDynamicConfigurationFlag

@ContributesDynamicConfigurationFlag(description = "Number of days to consider a feature flag stale to be removed from database")
object FeatureFlagsStaleFlagNumDays : IntFeatureFlag(
  key = "fss-feature-flags-stale-flag-num-days",
  target = FeatureFlagTarget.DeviceId,
  default = 60
)
