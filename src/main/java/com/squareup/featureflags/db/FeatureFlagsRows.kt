/*
 * Row types for the feature_flags table and for the per-target count query. Adapter bundles the
 * converters between the enum and date columns and their stored String form.
 */
package com.squareup.featureflags.db

import com.squareup.featureflags.database.PersistedFlagTarget
import com.squareup.featureflags.database.PersistedFlagValueType
import com.squareup.featureflags.database.PersistedMissingValueReason
import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.LocalDateTime

/** A row of the feature_flags table (see FeatureFlags.sq). */
data class Feature_flags(
  val flagKey: String,
  val flagValueString: String?,
  val missingValueReason: PersistedMissingValueReason?,
  val flagValueType: PersistedFlagValueType,
  val flagTarget: PersistedFlagTarget,
  val flagTargetValue: String,
  val updated_at_date_time_utc: LocalDateTime,
  val valueExpirationHours: Long?,
) {
  /**
   * Holds one ColumnAdapter per non-String column type; flagKey, the value string, the target
   * value and the expiration hours are stored without one.
   */
  class Adapter(
    val missingValueReasonAdapter: ColumnAdapter<PersistedMissingValueReason, String>,
    val flagValueTypeAdapter: ColumnAdapter<PersistedFlagValueType, String>,
    val flagTargetAdapter: ColumnAdapter<PersistedFlagTarget, String>,
    val updated_at_date_time_utcAdapter: ColumnAdapter<LocalDateTime, String>,
  )
}

/**
 * One row per target; DatabaseAnalytics turns each row into a map entry keyed by the target's
 * name.
 */
data class NumberOfDistinctTargets(
  val flagTarget: PersistedFlagTarget,
  val numberOfTargetValues: Long,
)
