package com.squareup.cryptoattestation.compatibilitycheck.featureflags

import com.squareup.featureflags.FeatureFlagTarget
import com.squareup.featureflags.StringFeatureFlag
import com.squareup.featureflags.anvil.ContributesDynamicConfigurationFlag

/**
 * This feature fetches a list of devices that cannot support importing Hieroglyph keys which is
 * user independent. As such it uses the DeviceId feature flag target.
 */
@ContributesDynamicConfigurationFlag(
    description = "Fetches a list of devices that cannot support importing Hieroglyph keys which is user independent"
)
/**
 * The key must match the flag configured remotely; changing it reads a different flag.
 */
object KeystoreBlockedDeviceList : StringFeatureFlag(
    key = "cardreaders-keystore-blocked-devices",
    target = FeatureFlagTarget.DeviceId,
)
