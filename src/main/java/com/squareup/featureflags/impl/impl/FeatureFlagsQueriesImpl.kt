/*
 * Reads and writes the feature_flags table through a SQLDelight SqlDriver. Read methods run fixed
 * SELECT statements and turn each cursor row into either a caller-supplied mapped value or a
 * Feature_flags object. Enum and timestamp columns are stored as text and converted through the
 * database's feature_flagsAdapter in both directions. The seven listener lists below are shared
 * state: each Query subscribes through one of them. Every write method executes its statement and
 * then calls notifyQueries with all seven lists, so any observed read re-runs after any insert,
 * delete or timestamp update, whatever rows it touched.
 */
package com.squareup.featureflags.impl.impl

import com.squareup.featureflags.database.PersistedFlagTarget
import com.squareup.featureflags.database.PersistedFlagValueType
import com.squareup.featureflags.database.PersistedMissingValueReason
import com.squareup.featureflags.db.FeatureFlagsQueries
import com.squareup.featureflags.db.Feature_flags
import com.squareup.featureflags.db.NumberOfDistinctTargets
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import org.threeten.bp.LocalDateTime

/**
 * Holds one listener list per read query and inherits transaction support and notifyQueries from
 * TransacterImpl; database is used to reach the column adapters and, in the write methods, this
 * same query object's listener lists.
 */
internal class FeatureFlagsQueriesImpl(
  val database: DatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), FeatureFlagsQueries {
  /**
   * Copy-on-write lists let notifyQueries walk the listeners while other threads add or remove
   * them. Each list only collects observers of the query with the same name; a new read query must
   * get its own list and be added to every write's notifyQueries sum, or its observers will not be
   * told about changes.
   */
  internal val deviceOnlyFlags: MutableList<Query<*>> = copyOnWriteList()

  internal val deviceAndMerchantFlags: MutableList<Query<*>> = copyOnWriteList()

  internal val deviceAndPersonFlags: MutableList<Query<*>> = copyOnWriteList()

  internal val allTargetsFlags: MutableList<Query<*>> = copyOnWriteList()

  internal val allFlags: MutableList<Query<*>> = copyOnWriteList()

  internal val numberOfStoredFlags: MutableList<Query<*>> = copyOnWriteList()

  internal val numberOfDistinctTargets: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position, 0 to 7, so this mapping depends on SELECT * returning the
   * table's columns in this order. flagKey, flagValueType, flagTarget, flagTargetValue and
   * updated_at_date_time_utc are asserted non-null with !!. missingValueReason is decoded only
   * when the stored text is present, and valueExpirationHours is passed on as a nullable Long.
   */
  override fun <T : Any> deviceOnlyFlags(deviceToken: String, mapper: (
    flagKey: String,
    flagValueString: String?,
    missingValueReason: PersistedMissingValueReason?,
    flagValueType: PersistedFlagValueType,
    flagTarget: PersistedFlagTarget,
    flagTargetValue: String,
    updated_at_date_time_utc: LocalDateTime,
    valueExpirationHours: Long?
  ) -> T): Query<T> = DeviceOnlyFlagsQuery(deviceToken) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)?.let  { database.feature_flagsAdapter.missingValueReasonAdapter.decode(it) },
      database.feature_flagsAdapter.flagValueTypeAdapter.decode(cursor.getString(3)!!),
      database.feature_flagsAdapter.flagTargetAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)!!,
      database.feature_flagsAdapter.updated_at_date_time_utcAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)
    )
  }

  /**
   * Convenience overload that passes a mapper building Feature_flags from the eight columns in the
   * same order, so it returns the same rows as the generic form.
   */
  override fun deviceOnlyFlags(deviceToken: String): Query<Feature_flags> =
      deviceOnlyFlags(deviceToken) { flagKey, flagValueString, missingValueReason, flagValueType, flagTarget, flagTargetValue, updated_at_date_time_utc, valueExpirationHours ->
    Feature_flags(
      flagKey,
      flagValueString,
      missingValueReason,
      flagValueType,
      flagTarget,
      flagTargetValue,
      updated_at_date_time_utc,
      valueExpirationHours
    )
  }

  /**
   * Same row decoding as deviceOnlyFlags, but the rows come from DeviceAndMerchantFlagsQuery,
   * which returns device-targeted and merchant-targeted rows together.
   */
  override fun <T : Any> deviceAndMerchantFlags(
    deviceToken: String,
    merchantToken: String,
    mapper: (
      flagKey: String,
      flagValueString: String?,
      missingValueReason: PersistedMissingValueReason?,
      flagValueType: PersistedFlagValueType,
      flagTarget: PersistedFlagTarget,
      flagTargetValue: String,
      updated_at_date_time_utc: LocalDateTime,
      valueExpirationHours: Long?
    ) -> T
  ): Query<T> = DeviceAndMerchantFlagsQuery(deviceToken, merchantToken) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)?.let  { database.feature_flagsAdapter.missingValueReasonAdapter.decode(it) },
      database.feature_flagsAdapter.flagValueTypeAdapter.decode(cursor.getString(3)!!),
      database.feature_flagsAdapter.flagTargetAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)!!,
      database.feature_flagsAdapter.updated_at_date_time_utcAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)
    )
  }

  /**
   * Builds Feature_flags rows from the two-token query; the argument order (device first, merchant
   * second) is the order the tokens are bound in SQL.
   */
  override
      fun deviceAndMerchantFlags(deviceToken: String, merchantToken: String): Query<Feature_flags> =
      deviceAndMerchantFlags(deviceToken, merchantToken) { flagKey, flagValueString,
      missingValueReason, flagValueType, flagTarget, flagTargetValue, updated_at_date_time_utc,
      valueExpirationHours ->
    Feature_flags(
      flagKey,
      flagValueString,
      missingValueReason,
      flagValueType,
      flagTarget,
      flagTargetValue,
      updated_at_date_time_utc,
      valueExpirationHours
    )
  }

  /**
   * Same row decoding as the other selective reads; DeviceAndPersonFlagsQuery supplies rows
   * targeted at either the device or the person token.
   */
  override fun <T : Any> deviceAndPersonFlags(
    deviceToken: String,
    personToken: String,
    mapper: (
      flagKey: String,
      flagValueString: String?,
      missingValueReason: PersistedMissingValueReason?,
      flagValueType: PersistedFlagValueType,
      flagTarget: PersistedFlagTarget,
      flagTargetValue: String,
      updated_at_date_time_utc: LocalDateTime,
      valueExpirationHours: Long?
    ) -> T
  ): Query<T> = DeviceAndPersonFlagsQuery(deviceToken, personToken) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)?.let  { database.feature_flagsAdapter.missingValueReasonAdapter.decode(it) },
      database.feature_flagsAdapter.flagValueTypeAdapter.decode(cursor.getString(3)!!),
      database.feature_flagsAdapter.flagTargetAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)!!,
      database.feature_flagsAdapter.updated_at_date_time_utcAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)
    )
  }

  /**
   * Feature_flags variant of the device-and-person read, with tokens bound device first, person
   * second.
   */
  override
      fun deviceAndPersonFlags(deviceToken: String, personToken: String): Query<Feature_flags> =
      deviceAndPersonFlags(deviceToken, personToken) { flagKey, flagValueString,
      missingValueReason, flagValueType, flagTarget, flagTargetValue, updated_at_date_time_utc,
      valueExpirationHours ->
    Feature_flags(
      flagKey,
      flagValueString,
      missingValueReason,
      flagValueType,
      flagTarget,
      flagTargetValue,
      updated_at_date_time_utc,
      valueExpirationHours
    )
  }

  /**
   * Three-token read: rows targeted at the device, merchant or unit token are returned together,
   * decoded with the same positional column mapping.
   */
  override fun <T : Any> allTargetsFlags(
    deviceToken: String,
    merchantToken: String,
    unitToken: String,
    mapper: (
      flagKey: String,
      flagValueString: String?,
      missingValueReason: PersistedMissingValueReason?,
      flagValueType: PersistedFlagValueType,
      flagTarget: PersistedFlagTarget,
      flagTargetValue: String,
      updated_at_date_time_utc: LocalDateTime,
      valueExpirationHours: Long?
    ) -> T
  ): Query<T> = AllTargetsFlagsQuery(deviceToken, merchantToken, unitToken) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)?.let  { database.feature_flagsAdapter.missingValueReasonAdapter.decode(it) },
      database.feature_flagsAdapter.flagValueTypeAdapter.decode(cursor.getString(3)!!),
      database.feature_flagsAdapter.flagTargetAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)!!,
      database.feature_flagsAdapter.updated_at_date_time_utcAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)
    )
  }

  /**
   * Feature_flags variant of the three-token read; the tokens bind to placeholders 1, 2 and 3 in
   * this order.
   */
  override
      fun allTargetsFlags(deviceToken: String, merchantToken: String, unitToken: String): Query<Feature_flags> =
      allTargetsFlags(deviceToken, merchantToken, unitToken) { flagKey, flagValueString,
      missingValueReason, flagValueType, flagTarget, flagTargetValue, updated_at_date_time_utc,
      valueExpirationHours ->
    Feature_flags(
      flagKey,
      flagValueString,
      missingValueReason,
      flagValueType,
      flagTarget,
      flagTargetValue,
      updated_at_date_time_utc,
      valueExpirationHours
    )
  }

  /**
   * Uses the library's Query factory instead of a private subclass because the SQL takes no
   * arguments; the int is the statement identifier the driver can cache the prepared statement
   * under, and allFlags is the listener list it subscribes to.
   */
  override fun <T : Any> allFlags(mapper: (
    flagKey: String,
    flagValueString: String?,
    missingValueReason: PersistedMissingValueReason?,
    flagValueType: PersistedFlagValueType,
    flagTarget: PersistedFlagTarget,
    flagTargetValue: String,
    updated_at_date_time_utc: LocalDateTime,
    valueExpirationHours: Long?
  ) -> T): Query<T> = Query(-1_118_323_763, allFlags, driver, "FeatureFlags.sq", "allFlags",
      "SELECT * FROM feature_flags") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)?.let  { database.feature_flagsAdapter.missingValueReasonAdapter.decode(it) },
      database.feature_flagsAdapter.flagValueTypeAdapter.decode(cursor.getString(3)!!),
      database.feature_flagsAdapter.flagTargetAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)!!,
      database.feature_flagsAdapter.updated_at_date_time_utcAdapter.decode(cursor.getString(6)!!),
      cursor.getLong(7)
    )
  }

  /**
   * Returns every stored row, of every target, as Feature_flags in the table's natural order,
   * since the SQL has no ORDER BY.
   */
  override fun allFlags(): Query<Feature_flags> = allFlags { flagKey, flagValueString,
      missingValueReason, flagValueType, flagTarget, flagTargetValue, updated_at_date_time_utc,
      valueExpirationHours ->
    Feature_flags(
      flagKey,
      flagValueString,
      missingValueReason,
      flagValueType,
      flagTarget,
      flagTargetValue,
      updated_at_date_time_utc,
      valueExpirationHours
    )
  }

  /**
   * COUNT(*) always yields exactly one row, 0 on an empty table, which is why the result is read
   * with !! and never null.
   */
  override fun numberOfStoredFlags(): Query<Long> = Query(1_980_737_725, numberOfStoredFlags,
      driver, "FeatureFlags.sq", "numberOfStoredFlags", "SELECT COUNT(*) FROM feature_flags") {
      cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Groups by target and counts distinct target values, giving one result per target. Example:
   * rows (Device, d1, key a), (Device, d1, key b), (MerchantToken, m1), (MerchantToken, m2) give
   * Device → 1 and MerchantToken → 2. Targets with no stored rows do not appear.
   */
  override fun <T : Any> numberOfDistinctTargets(mapper: (flagTarget: PersistedFlagTarget,
      numberOfTargetValues: Long) -> T): Query<T> = Query(551_477_759, numberOfDistinctTargets,
      driver, "FeatureFlags.sq", "numberOfDistinctTargets", """
  |SELECT
  |    flagTarget,
  |    COUNT(DISTINCT flagTargetValue) AS numberOfTargetValues
  | FROM feature_flags
  | GROUP BY flagTarget
  """.trimMargin()) { cursor ->
    mapper(
      database.feature_flagsAdapter.flagTargetAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!
    )
  }

  /**
   * Packs each (target, count) pair into a NumberOfDistinctTargets value.
   */
  override fun numberOfDistinctTargets(): Query<NumberOfDistinctTargets> =
      numberOfDistinctTargets { flagTarget, numberOfTargetValues ->
    NumberOfDistinctTargets(
      flagTarget,
      numberOfTargetValues
    )
  }

  /**
   * Writes one flag row. INSERT OR REPLACE lets SQLite replace a row that conflicts on one of the
   * table's uniqueness constraints instead of failing. A replace removes the old row first, so
   * columns not listed, such as updated_at_date_time_utc, take what the table assigns on insert
   * rather than keeping the old value.
   */
  override fun insertFlag(feature_flags: Feature_flags) {
    driver.execute(-613_446_036, """
        |INSERT OR REPLACE INTO feature_flags (
        |   flagKey,
        |   flagValueString,
        |   missingValueReason,
        |   flagValueType,
        |   flagTarget,
        |   flagTargetValue,
        |   valueExpirationHours
        |  )
        |  VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindString(1, feature_flags.flagKey)
          bindString(2, feature_flags.flagValueString)
          // A null missingValueReason is bound as SQL NULL; only a present value is encoded
          // through its adapter.
          bindString(3, feature_flags.missingValueReason?.let
          {
              database.feature_flagsAdapter.missingValueReasonAdapter.encode(it)
          })
          // The enum columns are stored in their adapter-encoded text form, which is also what
          // deleteFlag and setUpdatedAt compare against.
          bindString(4,
              database.feature_flagsAdapter.flagValueTypeAdapter.encode(feature_flags.flagValueType))
          bindString(5,
              database.feature_flagsAdapter.flagTargetAdapter.encode(feature_flags.flagTarget))
          bindString(6, feature_flags.flagTargetValue)
          bindLong(7, feature_flags.valueExpirationHours)
        }
    // Runs after the write so that listeners re-query data that already contains the new row.
    notifyQueries(-613_446_036) {
      database.featureFlagsQueries.deviceAndPersonFlags +
          database.featureFlagsQueries.deviceOnlyFlags +
          database.featureFlagsQueries.deviceAndMerchantFlags +
          database.featureFlagsQueries.allFlags +
          database.featureFlagsQueries.allTargetsFlags +
          database.featureFlagsQueries.numberOfDistinctTargets +
          database.featureFlagsQueries.numberOfStoredFlags
    }
  }

  /**
   * Deletes, for each of the four targets, the rows whose key is not in that target's collection
   * of keys to keep. A collection applies only to rows of its own target; rows of any other target
   * are left alone.
   */
  override fun deleteFlagsNotMatchingKeys(
    deviceFlagKeys: Collection<String>,
    merchantFlagKeys: Collection<String>,
    unitFlagKeys: Collection<String>,
    personFlagKeys: Collection<String>
  ) {
    // createArguments turns a size into a parenthesised placeholder list, for example 3 becomes
    // three question marks. For an empty collection the NOT IN list is empty, so every row of that
    // target is deleted.
    val deviceFlagKeysIndexes = createArguments(count = deviceFlagKeys.size)
    val merchantFlagKeysIndexes = createArguments(count = merchantFlagKeys.size)
    val unitFlagKeysIndexes = createArguments(count = unitFlagKeys.size)
    val personFlagKeysIndexes = createArguments(count = personFlagKeys.size)
    // The identifier is null because the SQL text changes with the collection sizes, so no single
    // cached prepared statement can be reused. The literal target names must match what
    // flagTargetAdapter encodes, since inserts store the adapter's text.
    driver.execute(null, """
    |DELETE FROM feature_flags
    |  WHERE (flagTarget = 'Device' AND flagKey NOT IN $deviceFlagKeysIndexes) OR
    |        (flagTarget = 'MerchantToken' AND flagKey NOT IN $merchantFlagKeysIndexes) OR
    |        (flagTarget = 'UnitToken' AND flagKey NOT IN $unitFlagKeysIndexes) OR
    |        (flagTarget = 'PersonToken' AND flagKey NOT IN $personFlagKeysIndexes)
    """.trimMargin(), deviceFlagKeys.size + merchantFlagKeys.size + unitFlagKeys.size +
        personFlagKeys.size) {
          // Placeholders are numbered in one sequence across the four lists in SQL order. Example:
          // 2 device keys, 1 merchant, 0 unit and 3 person keys bind 6 arguments: device at 1 and
          // 2, merchant at 3, none for unit, person at 4 to 6. Each offset below adds the sizes of
          // the lists before it.
          deviceFlagKeys.forEachIndexed { index, deviceFlagKey ->
            bindString(index + 1, deviceFlagKey)
          }
          merchantFlagKeys.forEachIndexed { index, merchantFlagKey ->
            bindString(index + deviceFlagKeys.size + 1, merchantFlagKey)
          }
          unitFlagKeys.forEachIndexed { index, unitFlagKey ->
            bindString(index + deviceFlagKeys.size + merchantFlagKeys.size + 1, unitFlagKey)
          }
          personFlagKeys.forEachIndexed { index, personFlagKey ->
            bindString(index + deviceFlagKeys.size + merchantFlagKeys.size + unitFlagKeys.size + 1,
                personFlagKey)
          }
        }
    // Every listener list is notified even if no row was deleted.
    notifyQueries(1_031_917_935) {
      database.featureFlagsQueries.deviceAndPersonFlags +
          database.featureFlagsQueries.deviceOnlyFlags +
          database.featureFlagsQueries.deviceAndMerchantFlags +
          database.featureFlagsQueries.allFlags +
          database.featureFlagsQueries.allTargetsFlags +
          database.featureFlagsQueries.numberOfDistinctTargets +
          database.featureFlagsQueries.numberOfStoredFlags
    }
  }

  /**
   * Removes at most the rows matching all three columns; a missing flag is not an error, the
   * statement simply deletes nothing.
   */
  override fun deleteFlag(
    flagKey: String,
    flagTarget: PersistedFlagTarget,
    flagTargetValue: String
  ) {
    driver.execute(184_977_502, """
        |DELETE FROM feature_flags
        |  WHERE flagKey = ? AND flagTarget = ? AND flagTargetValue = ?
        """.trimMargin(), 3) {
          bindString(1, flagKey)
          // The target is encoded through the same adapter used on insert, so the comparison
          // matches the stored text.
          bindString(2, database.feature_flagsAdapter.flagTargetAdapter.encode(flagTarget))
          bindString(3, flagTargetValue)
        }
    notifyQueries(184_977_502) {
      database.featureFlagsQueries.deviceAndPersonFlags +
          database.featureFlagsQueries.deviceOnlyFlags +
          database.featureFlagsQueries.deviceAndMerchantFlags +
          database.featureFlagsQueries.allFlags +
          database.featureFlagsQueries.allTargetsFlags +
          database.featureFlagsQueries.numberOfDistinctTargets +
          database.featureFlagsQueries.numberOfStoredFlags
    }
  }

  /**
   * Updates only the timestamp of the row identified by key, target and target value. If none
   * matches, nothing changes, but listeners are still notified.
   */
  override fun setUpdatedAt(
    newUpdatedAt: LocalDateTime,
    flagKey: String,
    flagTarget: PersistedFlagTarget,
    flagTargetValue: String
  ) {
    driver.execute(-1_894_930_701, """
        |UPDATE feature_flags
        |  SET updated_at_date_time_utc = ?
        |  WHERE flagKey = ?
        |  AND flagTarget = ?
        |  AND flagTargetValue = ?
        """.trimMargin(), 4) {
          // The timestamp is stored as the adapter's text form and decoded back by the read
          // queries through the same adapter.
          bindString(1,
              database.feature_flagsAdapter.updated_at_date_time_utcAdapter.encode(newUpdatedAt))
          bindString(2, flagKey)
          bindString(3, database.feature_flagsAdapter.flagTargetAdapter.encode(flagTarget))
          bindString(4, flagTargetValue)
        }
    notifyQueries(-1_894_930_701) {
      database.featureFlagsQueries.deviceAndPersonFlags +
          database.featureFlagsQueries.deviceOnlyFlags +
          database.featureFlagsQueries.deviceAndMerchantFlags +
          database.featureFlagsQueries.allFlags +
          database.featureFlagsQueries.allTargetsFlags +
          database.featureFlagsQueries.numberOfDistinctTargets +
          database.featureFlagsQueries.numberOfStoredFlags
    }
  }

  /**
   * Holds the bound token and runs its SQL on each execute, so re-running after a notification
   * reads current data with the same token.
   */
  private inner class DeviceOnlyFlagsQuery<out T : Any>(
    public val deviceToken: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(deviceOnlyFlags, mapper) {
    /**
     * Matches only device-targeted rows for this token. ORDER BY flagKey DESC fixes the row order,
     * so observers see the same order on every re-query.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1_749_155_778, """
    |SELECT *
    |  FROM feature_flags
    |  WHERE flagTarget = 'Device' AND flagTargetValue = ?
    |  ORDER BY flagKey DESC
    """.trimMargin(), 1) {
      bindString(1, deviceToken)
    }

    override fun toString(): String = "FeatureFlags.sq:deviceOnlyFlags"
  }

  /**
   * Keeps both tokens so every re-execution after a notification binds the same pair.
   */
  private inner class DeviceAndMerchantFlagsQuery<out T : Any>(
    public val deviceToken: String,
    public val merchantToken: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(deviceAndMerchantFlags, mapper) {
    /**
     * The two OR branches are independent, so a key stored for both the device and the merchant
     * comes back as two rows, each carrying its own flagTarget, ordered by key descending.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1_150_595_675, """
    |SELECT *
    |  FROM feature_flags
    |  WHERE (flagTarget = 'Device' AND flagTargetValue = ?) OR
    |        (flagTarget = 'MerchantToken' AND flagTargetValue = ?)
    |  ORDER BY flagKey DESC
    """.trimMargin(), 2) {
      bindString(1, deviceToken)
      bindString(2, merchantToken)
    }

    override fun toString(): String = "FeatureFlags.sq:deviceAndMerchantFlags"
  }

  /**
   * Same shape as the merchant variant, pairing the device token with a person token.
   */
  private inner class DeviceAndPersonFlagsQuery<out T : Any>(
    public val deviceToken: String,
    public val personToken: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(deviceAndPersonFlags, mapper) {
    /**
     * Device rows and person rows are returned together; rows with the same key stay adjacent
     * because of the descending key order.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-2_020_952_648, """
    |SELECT *
    |  FROM feature_flags
    |  WHERE (flagTarget = 'Device' AND flagTargetValue = ?) OR
    |        (flagTarget = 'PersonToken' AND flagTargetValue = ?)
    |  ORDER BY flagKey DESC
    """.trimMargin(), 2) {
      bindString(1, deviceToken)
      bindString(2, personToken)
    }

    override fun toString(): String = "FeatureFlags.sq:deviceAndPersonFlags"
  }

  /**
   * Keeps three tokens for the widest selective read; person-targeted rows are not included.
   */
  private inner class AllTargetsFlagsQuery<out T : Any>(
    public val deviceToken: String,
    public val merchantToken: String,
    public val unitToken: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(allTargetsFlags, mapper) {
    /**
     * Each placeholder pairs with one literal target name; binding a token at the wrong position
     * would silently return another target's rows or none.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-554_604_897, """
    |SELECT *
    |  FROM feature_flags
    |  WHERE (flagTarget = 'Device' AND flagTargetValue = ?) OR
    |        (flagTarget = 'MerchantToken' AND flagTargetValue = ?) OR
    |        (flagTarget = 'UnitToken' AND flagTargetValue = ?)
    |  ORDER BY flagKey DESC
    """.trimMargin(), 3) {
      bindString(1, deviceToken)
      bindString(2, merchantToken)
      bindString(3, unitToken)
    }

    override fun toString(): String = "FeatureFlags.sq:allTargetsFlags"
  }
}
