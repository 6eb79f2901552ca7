/*
 * Pairs a feature flag with its target value, which may be null.
 */
package com.squareup.featureflags

data class FlagWithTargetValue(
  val targetValue: String?,
  val featureFlag: FeatureFlag
)
