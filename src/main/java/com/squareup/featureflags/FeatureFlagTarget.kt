package com.squareup.featureflags

/**
 * Describes the different targeting levels for feature flags.
 *
 * A set of target values is only valid if the given target value is a contiguous subset of values,
 * starting at device id. Invalid sets are [DeviceId, UnitToken] and [DeviceId, MerchantToken, PersonToken].
 *
 * Additionally [PersonToken] is exclusive of any other targets and may only be set in combination
 * with [DeviceId].
 */
enum class FeatureFlagTarget {
  /**
   * Declaration order fixes ordinal and compareTo, so reordering changes any ordering derived from
   * them.
   */
  MerchantToken,
  UnitToken,
  DeviceId,
  PersonToken
}
