/*
 * Converts feature flag variations to and from rows of the feature flags table. Reading goes
 * through toFeatureFlagVariation, which maps the stored target and hands the value columns to
 * extractFlagValue; that method parses the stored string according to its type tag and works out
 * expiry against the injected clock. Writing goes through toDbRow, which turns the value into a
 * string, a type tag and, for missing values, a reason, and stores any expiry as a number of
 * hours. The paired enum helpers map each target and reason to a counterpart whose reverse mapping
 * returns the original. Whether a value has expired is never stored and is recomputed on each
 * read.
 */
package com.squareup.featureflags.database

import com.squareup.featureflags.FeatureFlagTarget
import com.squareup.featureflags.FeatureFlagVariation
import com.squareup.featureflags.FlagValue
import com.squareup.featureflags.FlagValue.MissingValue.MissingValueReason
import com.squareup.featureflags.FlagValueExpiration
import com.squareup.featureflags.db.Feature_flags
import javax.inject.Inject
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import kotlin.text.toBooleanStrict

/**
 * The clock is read only when deciding whether a stored value has already expired, so supplying a
 * fixed clock fixes that result.
 */
class PersistedTypesMapper @Inject constructor(
  @FeatureFlagsTime private val clock: Clock
) {

  /**
   * Takes the individual values from a selection of row values from the Feature Flags persistence
   * layer, and maps it to the feature flags representation of [FeatureFlagVariation].
   */
  fun toFeatureFlagVariation(
    flagKey: String,
    flagValueString: String?,
    missingValueReason: PersistedMissingValueReason?,
    flagValueType: PersistedFlagValueType,
    flagTarget: PersistedFlagTarget,
    flagTargetValue: String,
    updatedAtUtc: LocalDateTime,
    valueExpirationHours: Long? = null
  ): FeatureFlagVariation {
    return FeatureFlagVariation(
      flagKey = flagKey,
      forTarget = flagTarget.toFeatureFlagTarget(),
      targetValue = flagTargetValue,
      flagValue = extractFlagValue(
        flagValueType = flagValueType,
        maybeFlagValue = flagValueString,
        maybeMissingValue = missingValueReason,
        valueExpiration = valueExpirationHours,
        lastUpdatedAtUtc = updatedAtUtc
      )
    )
  }

  /**
   * Each FlagValue variant yields exactly one type tag. Only MissingValue stores a null string and
   * a non-null reason, which is the pairing extractFlagValue requires when reading the row back.
   */
  fun toDbRow(featureFlag: FeatureFlagVariation): Feature_flags {
    val flagValueAsString: String?
    val flagValueType: PersistedFlagValueType
    val missingValueReason: PersistedMissingValueReason?
    when (val flagValue = featureFlag.flagValue) {
      is FlagValue.MissingValue -> {
        flagValueAsString = null
        flagValueType = PersistedFlagValueType.NoValue
        missingValueReason = flagValue.reason.toPersistedMissingValue()
      }

      is FlagValue.BooleanValue -> {
        flagValueAsString = flagValue.flagValue.toString()
        flagValueType = PersistedFlagValueType.Bool
        missingValueReason = null
      }

      is FlagValue.IntValue -> {
        flagValueAsString = flagValue.flagValue.toString()
        flagValueType = PersistedFlagValueType.Int
        missingValueReason = null
      }

      is FlagValue.StringValue -> {
        flagValueAsString = flagValue.flagValue
        flagValueType = PersistedFlagValueType.String
        missingValueReason = null
      }
      is FlagValue.FloatValue -> {
        flagValueAsString = flagValue.flagValue.toString()
        flagValueType = PersistedFlagValueType.Float
        missingValueReason = null
      }
    }
    // Only a value with an InHours expiration keeps its hour count. Never and missing values store
    // null, which flagValueExpiration reads back as Never.
    val hoursUntilValueExpiration = when (val flagValue = featureFlag.flagValue) {
      is FlagValue.WithValue<*> -> when (val valueExpiration = flagValue.valueExpiration) {
        is FlagValueExpiration.InHours -> valueExpiration.hours
        FlagValueExpiration.Never -> null
      }
      is FlagValue.MissingValue -> null
    }
    return Feature_flags(
      flagKey = featureFlag.flagKey,
      flagValueString = flagValueAsString,
      missingValueReason = missingValueReason,
      flagValueType = flagValueType,
      flagTarget = featureFlag.forTarget.toPersistedTarget(),
      flagTargetValue = featureFlag.targetValue,
      updated_at_date_time_utc = LocalDateTime.MIN,
      valueExpirationHours = hoursUntilValueExpiration?.toLong()
    )
  }

  /**
   * Converts the persisted flag target to the [FeatureFlagTarget]
   */
  private fun PersistedFlagTarget.toFeatureFlagTarget(): FeatureFlagTarget {
    // Persisted Device pairs with DeviceId, and toPersistedTarget maps it back the same way, so a
    // target survives a write and read unchanged.
    return when (this) {
      PersistedFlagTarget.MerchantToken -> FeatureFlagTarget.MerchantToken
      PersistedFlagTarget.UnitToken -> FeatureFlagTarget.UnitToken
      PersistedFlagTarget.Device -> FeatureFlagTarget.DeviceId
      PersistedFlagTarget.PersonToken -> FeatureFlagTarget.PersonToken
    }
  }

  /**
   * Converts the [FeatureFlagTarget] to the persisted flag target.
   */
  private fun FeatureFlagTarget.toPersistedTarget(): PersistedFlagTarget {
    return when (this) {
      FeatureFlagTarget.DeviceId -> PersistedFlagTarget.Device
      FeatureFlagTarget.MerchantToken -> PersistedFlagTarget.MerchantToken
      FeatureFlagTarget.UnitToken -> PersistedFlagTarget.UnitToken
      FeatureFlagTarget.PersonToken -> PersistedFlagTarget.PersonToken
    }
  }

  /**
   * Every type other than NoValue expects a non-null string, and a null one throws
   * NullPointerException. A string that does not parse throws NumberFormatException for Int and
   * Float, or IllegalArgumentException for Bool, since toBooleanStrict accepts only "true" and
   * "false".
   */
  private fun extractFlagValue(
    flagValueType: PersistedFlagValueType,
    maybeFlagValue: String?,
    maybeMissingValue: PersistedMissingValueReason?,
    valueExpiration: Long?,
    lastUpdatedAtUtc: LocalDateTime
  ): FlagValue {
    val expiration = flagValueExpiration(
      valueExpiration = valueExpiration,
      lastUpdatedAtUtc = lastUpdatedAtUtc
    )

    return when (flagValueType) {
      PersistedFlagValueType.String -> FlagValue.StringValue(
        flagValue = maybeFlagValue!!, valueExpiration = expiration
      )

      PersistedFlagValueType.Int -> FlagValue.IntValue(
        flagValue = maybeFlagValue!!.toInt(), valueExpiration = expiration
      )

      PersistedFlagValueType.Bool -> FlagValue.BooleanValue(
        flagValue = maybeFlagValue!!.toBooleanStrict(), valueExpiration = expiration
      )

      PersistedFlagValueType.Float -> FlagValue.FloatValue(
        flagValue = maybeFlagValue!!.toFloat(), valueExpiration = expiration
      )

      // The stored string and expiration are ignored here. A null reason throws
      // IllegalArgumentException with the message below.
      PersistedFlagValueType.NoValue -> {
        val missingValue = requireNotNull(maybeMissingValue) {
          "Feature Flag was persisted with $flagValueType type, but missingValueReason was null"
        }
        val reason = missingValue.toMissingValueReason()
        FlagValue.MissingValue(reason = reason)
      }
    }
  }

  private fun flagValueExpiration(
    valueExpiration: Long?,
    lastUpdatedAtUtc: LocalDateTime
  ): FlagValueExpiration {
    // Null, zero or negative hours all mean Never. With an update at 10:00 and 3 hours, expiry is
    // 13:00. Because the comparison is strict, a clock reading exactly 13:00 is not yet expired,
    // while 13:01 is.
    return if (valueExpiration != null && valueExpiration > 0L) {
      // This is already defined to be a UTC timestamp
      val expirationTimeUtc = lastUpdatedAtUtc.plusHours(valueExpiration)

      // Reading the clock in UTC makes the current time comparable with the UTC row timestamp; in
      // the clock's own zone, the comparison would be off by that zone's offset.
      val clockAtUtc = clock.withZone(ZoneId.of("UTC"))
      val timeNowUtc = LocalDateTime.now(clockAtUtc)
      val isValueAlreadyExpired = timeNowUtc > expirationTimeUtc

      FlagValueExpiration.InHours(
        hours = valueExpiration.toInt(),
        isValueAlreadyExpired = isValueAlreadyExpired
      )
    } else {
      FlagValueExpiration.Never
    }
  }

  /**
   * This is the inverse of toPersistedMissingValue, so each reason written by toDbRow reads back
   * as the same reason.
   */
  private fun PersistedMissingValueReason.toMissingValueReason(): MissingValueReason =
    when (this) {
      PersistedMissingValueReason.Misconfiguration -> MissingValueReason.FlagMisconfiguration
      PersistedMissingValueReason.NotInProject -> MissingValueReason.FlagNotInProject
      PersistedMissingValueReason.ServiceError -> MissingValueReason.ServiceError
    }

  private fun MissingValueReason.toPersistedMissingValue(): PersistedMissingValueReason = when (this) {
    MissingValueReason.FlagMisconfiguration -> PersistedMissingValueReason.Misconfiguration
    MissingValueReason.FlagNotInProject -> PersistedMissingValueReason.NotInProject
    MissingValueReason.ServiceError -> PersistedMissingValueReason.ServiceError
  }
}
