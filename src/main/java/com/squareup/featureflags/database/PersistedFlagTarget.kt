package com.squareup.featureflags.database

/**
 * Describes the various targets that feature flag variations can be targeted to, as stored in
 * the persistence layer. Mapped to and from [com.squareup.featureflags.FeatureFlagTarget].
 */
enum class PersistedFlagTarget {
  MerchantToken,
  UnitToken,
  /**
   * Pairs with FeatureFlagTarget.DeviceId; every other entry shares its name with its counterpart.
   */
  Device,
  PersonToken;
}
