package com.squareup.featureflags

/**
 * Describes the period of time when this feature flag value is expected to change.
 */
sealed interface FlagValueExpiration {
  /**
   * The feature flag value is not expected to expire.
   */
  data object Never : FlagValueExpiration

  /**
   * The feature flag value is valid only for this amount of hours and expected to change.
   *
   * @param isValueAlreadyExpired whether this value is already expired.
   */
  data class InHours(
    val hours: Int,
    val isValueAlreadyExpired: Boolean = false
  ) : FlagValueExpiration
}
