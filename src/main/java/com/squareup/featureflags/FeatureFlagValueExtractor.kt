/*
 * Decides which value a flag read returns. It checks, in order, whether a value is loaded at all,
 * whether the server reported it missing, whether its type fits the flag, and whether it has
 * expired. It yields the loaded value with a null reason only when all of these checks pass.
 */
package com.squareup.featureflags

import javax.inject.Inject

/** Turns a loaded [FlagValue] into a flag's typed value, or its default with the reason. */
class FeatureFlagValueExtractor @Inject constructor() {
  /**
   * A null maybeDefaultValueUsedReason means value came from the loaded FlagValue; any reason
   * means value is flag.defaultValue.
   */
  data class ExtractedValue<T>(val value: T, val maybeDefaultValueUsedReason: DefaultValueUsedReason?)

  /**
   * The unchecked cast below only runs after matchesType has confirmed that the value's type fits
   * the flag.
   */
  @Suppress("UNCHECKED_CAST")
  fun <T> extractValueOrDefault(
    flagValue: FlagValue?,
    flag: FeatureFlagWithDefaultValue<T>,
  ): ExtractedValue<T> {
    /**
     * Each fallback path shares this helper, which pairs the flag's default with the reason for
     * using it.
     */
    fun default(reason: DefaultValueUsedReason) = ExtractedValue(flag.defaultValue, reason)
    return when (flagValue) {
      // If nothing is stored for the flag, the result is NoValueLoaded.
      null -> default(DefaultValueUsedReason.NoValueLoaded)
      is FlagValue.MissingValue -> default(
        when (flagValue.reason) {
          // The server's reasons map one to one onto default reasons, and when covers every case.
          FlagValue.MissingValue.MissingValueReason.FlagMisconfiguration -> DefaultValueUsedReason.FlagMisconfiguration
          FlagValue.MissingValue.MissingValueReason.FlagNotInProject -> DefaultValueUsedReason.FlagNotInProject
          FlagValue.MissingValue.MissingValueReason.ServiceError -> DefaultValueUsedReason.ServiceError
        }
      )
      is FlagValue.WithValue<*> -> {
        // The when can be exhaustive because the flag's class is sealed. For example, an
        // IntFeatureFlag given a StringValue gives false here and falls back with WrongValueType.
        val matchesType = when (flag) {
          is BooleanFeatureFlag -> flagValue is FlagValue.BooleanValue
          is IntFeatureFlag -> flagValue is FlagValue.IntValue
          is StringFeatureFlag -> flagValue is FlagValue.StringValue
          is FloatFeatureFlag -> flagValue is FlagValue.FloatValue
        }
        when {
          // The type check comes first, so a mistyped value reports WrongValueType even if it has
          // also expired.
          !matchesType -> default(DefaultValueUsedReason.WrongValueType)
          // Expiry is checked only for flags set to WhenFlagValueStale; flags set to Never keep
          // using a stale value.
          flag.revertToDefault == RevertToDefault.WhenFlagValueStale && flagValue.isValueExpired() ->
            default(DefaultValueUsedReason.ValueExpired)
          else -> ExtractedValue(flagValue.flagValue as T, null)
        }
      }
    }
  }
}
