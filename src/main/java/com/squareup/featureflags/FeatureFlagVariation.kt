package com.squareup.featureflags

/**
 * Evaluated variant for a feature flag at a given targeted value.
 */
data class FeatureFlagVariation(
  /** Key for the flag that this evaluated variation came from */
  val flagKey: String,
  /**
   * The target that this flag value was evaluated at; this means that when
   * [evaluating the flag][FeatureFlagsOrchestrator.applyNewTargetValues], [targetValue] was
   * the value that was provided for [forTarget].
   */
  val forTarget: FeatureFlagTarget,
  /**
   * Value assigned to the [forTarget] that this variant was evaluated at; the value of this
   * field here should be used to compare against the [forTarget] in order to determine whether
   * the variant applies to the currently available values of [forTarget].
   */
  val targetValue: String,
  /** Value given to the flag for this variant. */
  val flagValue: FlagValue
)
