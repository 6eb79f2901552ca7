package com.squareup.cryptoattestation.compatibilitycheck.featureflags

import com.squareup.featureflags.FeatureFlagTarget
import com.squareup.featureflags.StringFeatureFlag
import com.squareup.featureflags.anvil.ContributesDynamicConfigurationFlag

/**
 * This feature fetches a list of devices that have low NFC read accuracy which is user independent.
 * As such it uses the DeviceId feature flag target.
 */
@ContributesDynamicConfigurationFlag(
    description = "Fetches a list of devices that have a low NFC read accuracy which is user independent"
)
/**
 * The key must match the remotely configured flag; renaming it reads a different flag.
 */
object NfcBlockedDeviceList : StringFeatureFlag(
    key = "cardreaders-nfc-blocked-devices",
    target = FeatureFlagTarget.DeviceId,
)
