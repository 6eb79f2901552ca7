/*
 * Builds an insertion-ordered map from target values: DeviceId is always the first entry, followed
 * by merchant, unit and person tokens in that order when present.
 */
package com.squareup.featureflags.network

import com.squareup.featureflags.FeatureFlagTarget
import com.squareup.featureflags.FeatureFlagTargetValues
import java.util.LinkedHashMap

/**
 * Converts a [FeatureFlagTargetValues] to a [Map] of [FeatureFlagTarget]
 * to their corresponding string values
 */
fun FeatureFlagTargetValues.toMap(): Map<FeatureFlagTarget, String> =
    LinkedHashMap<FeatureFlagTarget, String>().apply {
      this[FeatureFlagTarget.DeviceId] = deviceId

      // A null token leaves its key out instead of storing null; for example, with only
      // merchantToken set the result has two entries, DeviceId and MerchantToken.
      merchantToken?.let {
        this[FeatureFlagTarget.MerchantToken] = it
      }

      unitToken?.let {
        this[FeatureFlagTarget.UnitToken] = it
      }

      personToken?.let {
        this[FeatureFlagTarget.PersonToken] = it
      }
    }
