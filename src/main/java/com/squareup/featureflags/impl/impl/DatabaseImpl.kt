/*
 * Backs the database interface. The two KClass extensions hand out DatabaseImpl and its Schema.
 * DatabaseImpl builds its queries object on the same driver it gives to the transacter, and Schema
 * creates the single feature_flags table at version 1.
 */
package com.squareup.featureflags.impl.impl

import com.squareup.featureflags.db.Feature_flags
import com.squareup.featureflags.impl.Database
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

internal val KClass<Database>.schema: SqlDriver.Schema
  get() = DatabaseImpl.Schema

/**
 * Each call builds a new DatabaseImpl on the given driver and caches nothing.
 */
internal fun KClass<Database>.newInstance(driver: SqlDriver, feature_flagsAdapter: Feature_flags.Adapter): Database =
  DatabaseImpl(driver, feature_flagsAdapter)

internal class DatabaseImpl(
  driver: SqlDriver,
  internal val feature_flagsAdapter: Feature_flags.Adapter,
) : TransacterImpl(driver), Database {
  // Built with this instance and the same driver, so the queries and this transacter work through
  // one driver.
  override val featureFlagsQueries: FeatureFlagsQueriesImpl = FeatureFlagsQueriesImpl(this, driver)

  object Schema : SqlDriver.Schema {
    // Stays at 1, and migrate does nothing, so a driver with any older version gets no table
    // changes from here.
    override val version: Int
      get() = 1

    /**
     * One row per flag, target and target value. updated_at_date_time_utc is left out of inserts,
     * so each insert (or replacement) stamps the row with the current UTC time.
     */
    override fun create(driver: SqlDriver) {
      // A null identifier and a parameter count of 0 run the statement once with no bound
      // arguments. The UNIQUE constraint lets the same flagKey hold a separate row for each target
      // and target value. flagValueString and missingValueReason may be null.
      driver.execute(null, """
          |CREATE TABLE feature_flags (
          |  flagKey TEXT NOT NULL,
          |  flagValueString TEXT,
          |  missingValueReason TEXT,
          |  flagValueType TEXT NOT NULL,
          |  flagTarget TEXT NOT NULL,
          |  flagTargetValue TEXT NOT NULL,
          |  updated_at_date_time_utc TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP,
          |  valueExpirationHours INTEGER,
          |  UNIQUE (flagKey, flagTarget, flagTargetValue)
          |)
          """.trimMargin(), 0)
    }

    // Empty, so a call with any pair of old and new versions leaves the tables as they are.
    override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {}
  }
}
