package com.squareup.featureflags

/** A registered flag: its key, the target its value is evaluated at, and when to fall back to the default. */
sealed interface FeatureFlag {
  val flagKey: String
  val flagTarget: FeatureFlagTarget
  val revertToDefault: RevertToDefault
}

/** When a stored value gives way to the flag's default. */
enum class RevertToDefault {
  /** A stored value is used however old it is. */
  Never,
  /** A stored value whose expiration has passed is dropped in favour of the default. */
  WhenFlagValueStale
}

/** A flag of value type [T] with the [defaultValue] used until a value is loaded. */
sealed class FeatureFlagWithDefaultValue<T>(
  final override val flagKey: String,
  final override val flagTarget: FeatureFlagTarget,
  val defaultValue: T,
  final override val revertToDefault: RevertToDefault,
) : FeatureFlag {
  override fun toString(): String = "${javaClass.simpleName}($flagKey)"
}

abstract class BooleanFeatureFlag(
  key: String,
  target: FeatureFlagTarget,
  defaultValue: Boolean = false,
  revertToDefault: RevertToDefault = RevertToDefault.Never,
) : FeatureFlagWithDefaultValue<Boolean>(key, target, defaultValue, revertToDefault)

abstract class IntFeatureFlag(
  key: String,
  target: FeatureFlagTarget,
  default: Int,
  revertToDefault: RevertToDefault = RevertToDefault.Never,
) : FeatureFlagWithDefaultValue<Int>(key, target, default, revertToDefault)

abstract class StringFeatureFlag(
  key: String,
  target: FeatureFlagTarget,
  default: String = "",
  revertToDefault: RevertToDefault = RevertToDefault.Never,
) : FeatureFlagWithDefaultValue<String>(key, target, default, revertToDefault)

abstract class FloatFeatureFlag(
  key: String,
  target: FeatureFlagTarget,
  default: Float,
  revertToDefault: RevertToDefault = RevertToDefault.Never,
) : FeatureFlagWithDefaultValue<Float>(key, target, default, revertToDefault)
