package com.squareup.featureflags

/**
 * Provides a set of values which can be used to target a given flag.
 *
 * If a flag is targeted by a given scope, the target in the scope must be non-null. For example
 * if a flag is targeted by [FeatureFlagTarget.MerchantToken], the value of [merchantToken] must
 * be returned.
 */
sealed interface FeatureFlagTargetValues {

  /**
   * Non-null in every implementation, since every valid target set starts at DeviceId.
   */
  val deviceId: String

  val merchantToken: String?

  val unitToken: String?

  val personToken: String?

  // Do we want to constrain zero-set target values?
  data class DeviceOnlyTarget(override val deviceId: String) : FeatureFlagTargetValues {
    override val merchantToken: String? = null
    override val unitToken: String? = null
    override val personToken: String? = null
  }

  data class MerchantTarget(override val deviceId: String, override val merchantToken: String) :
    FeatureFlagTargetValues {
    override val unitToken: String? = null
    override val personToken: String? = null
  }

  /**
   * merchantToken is required here too, because a unit set must also contain MerchantToken.
   */
  data class UnitTarget(
    override val deviceId: String,
    override val merchantToken: String,
    override val unitToken: String
  ) : FeatureFlagTargetValues {
    override val personToken: String? = null
  }

  /**
   * Merchant and unit tokens stay null, since PersonToken may only combine with DeviceId.
   */
  data class PersonTarget(override val deviceId: String, override val personToken: String) :
    FeatureFlagTargetValues {
    override val merchantToken: String? = null
    override val unitToken: String? = null
  }
}
