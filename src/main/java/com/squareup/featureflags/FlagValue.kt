package com.squareup.featureflags

/**
 * Value of a feature flag.
 */
sealed interface FlagValue {

  /**
   * A value is provided
   */
  sealed class WithValue<T> : FlagValue {
    /**
     * Typed payload; each concrete subclass below fixes T to one primitive or String.
     */
    abstract val flagValue: T

    /**
     * With Never, isValueExpired is always false; with InHours it defers to isValueAlreadyExpired.
     */
    abstract val valueExpiration: FlagValueExpiration

    /**
     * Checking if the flag value is expired.
     *
     * @return true if the flag value is expired and false otherwise
     */
    fun isValueExpired(): Boolean = when (val expiration = valueExpiration) {
      is FlagValueExpiration.Never -> false
      is FlagValueExpiration.InHours -> expiration.isValueAlreadyExpired
    }
  }

  /**
   * Each concrete value defaults its expiration to Never, so it stays unexpired unless an InHours
   * expiration is passed.
   */
  data class BooleanValue(
    override val flagValue: Boolean,
    override val valueExpiration: FlagValueExpiration = FlagValueExpiration.Never
  ) : WithValue<Boolean>()

  data class StringValue(
    override val flagValue: String,
    override val valueExpiration: FlagValueExpiration = FlagValueExpiration.Never
  ) : WithValue<String>()

  data class IntValue(
    override val flagValue: Int,
    override val valueExpiration: FlagValueExpiration = FlagValueExpiration.Never
  ) : WithValue<Int>()

  data class FloatValue(
    override val flagValue: Float,
    override val valueExpiration: FlagValueExpiration = FlagValueExpiration.Never
  ) : WithValue<Float>()

  /**
   * Represents a missing value for a feature flag configuration
   */
  data class MissingValue(
    val reason: MissingValueReason
  ) : FlagValue {
    /**
     * A reason for a missing value
     */
    enum class MissingValueReason {
      /**
       * Represents a misconfiguration like missing variations/segments, off variation,
       * targeting errors, etc.
       */
      FlagMisconfiguration,

      /**
       * In case the flag is optional or has been removed for some reason
       * without being removed from client application-code flags enum registry.
       */
      FlagNotInProject,

      /**
       * Malformed response or service failure
       */
      ServiceError
    }
  }
}
