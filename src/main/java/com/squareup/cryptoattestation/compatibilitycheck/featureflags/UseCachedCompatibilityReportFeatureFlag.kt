/*
 * Exposes a device-targeted boolean flag that decides whether the stored compatibility report may
 * be reused; callers inject this wrapper and call enabled() rather than querying the client
 * directly.
 */
package com.squareup.cryptoattestation.compatibilitycheck.featureflags

import com.squareup.featureflags.BooleanFeatureFlag
import com.squareup.featureflags.FeatureFlagTarget
import com.squareup.featureflags.FeatureFlagsClient
import com.squareup.featureflags.anvil.ContributesDynamicConfigurationFlag
import javax.inject.Inject

class UseCachedCompatibilityReportFeatureFlag @Inject constructor(
    private val featureFlagsClient: FeatureFlagsClient,
) {
    /**
     * Nothing is cached here; each call asks the client for its latest value again.
     */
    fun enabled(): Boolean = featureFlagsClient.latest(UseCachedCompatibilityReport).value

    @ContributesDynamicConfigurationFlag(
        description = "Whether the client should use the cached compatibility report in storage"
    )
    object UseCachedCompatibilityReport : BooleanFeatureFlag(
        key = "cardreaders-use-cached-compatibility-report",
        target = FeatureFlagTarget.DeviceId,
        defaultValue = false
    )
}
