/*
 * Declares the typed query API over stored feature flag rows. It extends SQLDelight's Transacter,
 * so callers can group the writes below into one transaction. Each read comes in two forms: one
 * takes a mapper that receives a row's eight column values and returns Query<T>, and the other
 * returns Query<Feature_flags> rows directly. Reads take a device token, and some also take a
 * merchant, person or unit token. Writes insert a whole row, prune by key lists, delete one row,
 * or update its timestamp.
 */
package com.squareup.featureflags.db

import com.squareup.featureflags.database.PersistedFlagTarget
import com.squareup.featureflags.database.PersistedFlagValueType
import com.squareup.featureflags.database.PersistedMissingValueReason
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import org.threeten.bp.LocalDateTime

public interface FeatureFlagsQueries : Transacter {
  /**
   * The mapper is called once per row with the columns in this fixed order, and flag_value,
   * missing_value_reason and expires_in_hours may arrive as null, so it must accept nulls there.
   */
  public fun <T : Any> deviceOnlyFlags(
    deviceToken: String,
    mapper: (
      flag_key: String,
      flag_value: String?,
      missing_value_reason: PersistedMissingValueReason?,
      flag_value_type: PersistedFlagValueType,
      flag_target: PersistedFlagTarget,
      flag_target_value: String,
      updated_at: LocalDateTime,
      expires_in_hours: Long?,
    ) -> T,
  ): Query<T>

  /**
   * Overload of the query above that yields the generated Feature_flags row type instead of a
   * mapped value.
   */
  public fun deviceOnlyFlags(deviceToken: String): Query<Feature_flags>

  public fun <T : Any> deviceAndMerchantFlags(
    deviceToken: String,
    merchantToken: String,
    mapper: (
      flag_key: String,
      flag_value: String?,
      missing_value_reason: PersistedMissingValueReason?,
      flag_value_type: PersistedFlagValueType,
      flag_target: PersistedFlagTarget,
      flag_target_value: String,
      updated_at: LocalDateTime,
      expires_in_hours: Long?,
    ) -> T,
  ): Query<T>

  public fun deviceAndMerchantFlags(deviceToken: String, merchantToken: String): Query<Feature_flags>

  public fun <T : Any> deviceAndPersonFlags(
    deviceToken: String,
    personToken: String,
    mapper: (
      flag_key: String,
      flag_value: String?,
      missing_value_reason: PersistedMissingValueReason?,
      flag_value_type: PersistedFlagValueType,
      flag_target: PersistedFlagTarget,
      flag_target_value: String,
      updated_at: LocalDateTime,
      expires_in_hours: Long?,
    ) -> T,
  ): Query<T>

  public fun deviceAndPersonFlags(deviceToken: String, personToken: String): Query<Feature_flags>

  public fun <T : Any> allTargetsFlags(
    deviceToken: String,
    merchantToken: String,
    unitToken: String,
    mapper: (
      flag_key: String,
      flag_value: String?,
      missing_value_reason: PersistedMissingValueReason?,
      flag_value_type: PersistedFlagValueType,
      flag_target: PersistedFlagTarget,
      flag_target_value: String,
      updated_at: LocalDateTime,
      expires_in_hours: Long?,
    ) -> T,
  ): Query<T>

  public fun allTargetsFlags(
    deviceToken: String,
    merchantToken: String,
    unitToken: String,
  ): Query<Feature_flags>

  /**
   * Takes no token at all, unlike the other reads, so every stored row is passed to the mapper.
   */
  public fun <T : Any> allFlags(mapper: (
    flag_key: String,
    flag_value: String?,
    missing_value_reason: PersistedMissingValueReason?,
    flag_value_type: PersistedFlagValueType,
    flag_target: PersistedFlagTarget,
    flag_target_value: String,
    updated_at: LocalDateTime,
    expires_in_hours: Long?,
  ) -> T): Query<T>

  public fun allFlags(): Query<Feature_flags>

  /**
   * Produces a single Long count rather than rows.
   */
  public fun numberOfStoredFlags(): Query<Long>

  /**
   * Each result pairs a target kind with its count.
   */
  public fun <T : Any> numberOfDistinctTargets(mapper: (flag_target: PersistedFlagTarget, count: Long) -> T): Query<T>

  public fun numberOfDistinctTargets(): Query<NumberOfDistinctTargets>

  /**
   * Takes a complete Feature_flags row, so every column value is supplied by the caller.
   */
  public fun insertFlag(feature_flags: Feature_flags)

  /**
   * Takes a separate key collection for each of the four target kinds, so keys are matched per
   * kind rather than as one shared list.
   */
  public fun deleteFlagsNotMatchingKeys(
    deviceFlagKeys: Collection<String>,
    merchantFlagKeys: Collection<String>,
    unitFlagKeys: Collection<String>,
    personFlagKeys: Collection<String>,
  )

  /**
   * A single row is identified by the triple of flag key, target kind and target value; the same
   * triple identifies the row in setUpdatedAt.
   */
  public fun deleteFlag(
    flagKey: String,
    flagTarget: PersistedFlagTarget,
    flagTargetValue: String,
  )

  public fun setUpdatedAt(
    newUpdatedAt: LocalDateTime,
    flagKey: String,
    flagTarget: PersistedFlagTarget,
    flagTargetValue: String,
  )
}
