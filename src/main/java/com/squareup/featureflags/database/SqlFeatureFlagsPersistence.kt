/*
 * Stores feature flag variations in a SQL database and reads them back as a live stream for a
 * given target. Writes go through persist, which switches to the database context and converts
 * each variation to a row with the persistence mapper. Reads go through flagsForTargets, which
 * picks a query by target kind and maps each row back with the same mapper. The query wrapper and
 * the mapper are shared by both paths.
 */
package com.squareup.featureflags.database

import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.featureflags.FeatureFlagTargetValues
import com.squareup.featureflags.FeatureFlagTargetValues.DeviceOnlyTarget
import com.squareup.featureflags.FeatureFlagTargetValues.MerchantTarget
import com.squareup.featureflags.FeatureFlagTargetValues.PersonTarget
import com.squareup.featureflags.FeatureFlagTargetValues.UnitTarget
import com.squareup.featureflags.FeatureFlagVariation
import com.squareup.featureflags.db.FeatureFlagsQueries
import com.squareup.featureflags.impl.Database
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import shadow.com.squareup.anvil.annotations.ContributesBinding
import kotlin.coroutines.CoroutineContext

/**
 * Persists feature flags in a SQL database.
 */
@ContributesBinding(AppScope::class)
@SingleIn(AppScope::class)
class SqlFeatureFlagsPersistence @Inject constructor(
  database: Database,

  /** Maps between feature flag objects and DB rows. */
  internal val persistenceMapper: PersistedTypesMapper,

  /** Context that database operations run on. */
  @FeatureFlagsDatabaseContext private val dbContext: CoroutineContext,
) : FeatureFlagsPersistence {
  private val dbQueries: FeatureFlagsQueries = database.featureFlagsQueries

  override fun flagsForTargets(targets: FeatureFlagTargetValues): Flow<List<FeatureFlagVariation>> {
    // asFlow emits the query again each time its tables change. mapToList runs every execution on
    // dbContext, so collectors get a fresh full list after each persist.
    return targets.toDbQuery()
        .asFlow()
        .mapToList(dbContext)
  }

  override suspend fun persist(flags: List<FeatureFlagVariation>) {
    withContext(dbContext) {
      // Wrapping every insert in one transaction means a failing mapping or insert rolls back the
      // whole batch, so no partial list is left behind.
      dbQueries.transaction {
        for (flag in flags) {
          val dbRow = persistenceMapper.toDbRow(flag)
          dbQueries.insertFlag(dbRow)
        }
      }
    }
  }

  /**
   * Picks the query matching the kind of target.
   */
  private fun FeatureFlagTargetValues.toDbQuery(): Query<FeatureFlagVariation> {
    // The when has no else branch, so adding a new target kind makes this fail to compile until a
    // matching query branch is added.
    return when (this) {
      is UnitTarget -> dbQueries.allTargetsFlags(
          deviceId,
          merchantToken,
          unitToken,
          persistenceMapper::toFeatureFlagVariation,
      )
      is DeviceOnlyTarget -> dbQueries.deviceOnlyFlags(
          deviceId,
          persistenceMapper::toFeatureFlagVariation,
      )
      is MerchantTarget -> dbQueries.deviceAndMerchantFlags(
          deviceId,
          merchantToken,
          persistenceMapper::toFeatureFlagVariation,
      )
      is PersonTarget -> dbQueries.deviceAndPersonFlags(
          deviceId,
          personToken,
          persistenceMapper::toFeatureFlagVariation,
      )
    }
  }
}
