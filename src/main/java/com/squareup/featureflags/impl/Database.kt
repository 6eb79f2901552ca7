/*
 * Declares the feature-flag database that callers open: Schema and invoke forward to KClass
 * extensions in the impl package, so this interface never names the class that implements it.
 */
package com.squareup.featureflags.impl

import com.squareup.featureflags.db.FeatureFlagsQueries
import com.squareup.featureflags.db.Feature_flags
import com.squareup.featureflags.impl.impl.newInstance
import com.squareup.featureflags.impl.impl.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

/** The feature-flag database (generated form, from FeatureFlags.sq). */
interface Database : Transacter {
  val featureFlagsQueries: FeatureFlagsQueries

  companion object {
    val Schema: SqlDriver.Schema
      get() = Database::class.schema

    operator fun invoke(driver: SqlDriver, feature_flagsAdapter: Feature_flags.Adapter): Database =
      Database::class.newInstance(driver, feature_flagsAdapter)
  }
}
