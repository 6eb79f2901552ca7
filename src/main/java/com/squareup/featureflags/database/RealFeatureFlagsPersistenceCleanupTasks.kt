/*
 * Prunes stored feature flag rows in two passes, run in order by runCleanupTasks. The first pass
 * deletes rows whose keys are not among the injected registered flags for their target. The second
 * pass reads a day threshold from the flags client and deletes rows last updated more than that
 * many days ago. All database work runs in dbContext.
 */
package com.squareup.featureflags.database

import com.squareup.dagger.AppScope
import com.squareup.dagger.getValue
import com.squareup.featureflags.FeatureFlag
import com.squareup.featureflags.FeatureFlagTarget
import com.squareup.featureflags.FeatureFlagsClient
import com.squareup.featureflags.FeatureFlagsStaleFlagNumDays
import com.squareup.featureflags.db.FeatureFlagsQueries
import com.squareup.featureflags.impl.Database
import dagger.Lazy
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit
import shadow.com.squareup.anvil.annotations.ContributesBinding

@ContributesBinding(AppScope::class)
public class RealFeatureFlagsPersistenceCleanupTasks @Inject constructor(
  private val registeredFlags: Set<@JvmSuppressWildcards FeatureFlag>,
  database: Database,
  @FeatureFlagsDatabaseContext private val dbContext: CoroutineContext,
  lazyFeatureFlagsClient: Lazy<FeatureFlagsClient>
) : FeatureFlagsPersistenceCleanupTasks {
  /**
   * Resolved on first access, so the client is not obtained when this class is built.
   */
  private val featureFlagsClient by lazyFeatureFlagsClient
  private val queries: FeatureFlagsQueries = database.featureFlagsQueries

  override suspend fun runCleanupTasks() {
    removeFlagsNoLongerRegistered()
    // The threshold is the latest value of FeatureFlagsStaleFlagNumDays, converted with toInt.
    val staleAfterNumDays = featureFlagsClient.latest(FeatureFlagsStaleFlagNumDays).value.toInt()
    removeStaleFlags(staleAfterNumDays)
  }

  private suspend fun removeFlagsNoLongerRegistered() {
    // A target with no registered flags gets an empty list through orEmpty and is still passed to
    // the query.
    val flagNamesForTargets = registeredFlags
        .groupBy({ it.flagTarget }, { it.flagKey })
    withContext(dbContext) {
      queries.deleteFlagsNotMatchingKeys(
        flagNamesForTargets[FeatureFlagTarget.DeviceId].orEmpty(),
        flagNamesForTargets[FeatureFlagTarget.MerchantToken].orEmpty(),
        flagNamesForTargets[FeatureFlagTarget.UnitToken].orEmpty(),
        flagNamesForTargets[FeatureFlagTarget.PersonToken].orEmpty()
      )
    }
  }

  private suspend fun removeStaleFlags(staleAfterNumDays: Int) {
    withContext(dbContext) {
      val allStoredFlags = queries.allFlags().executeAsList()
      // Only calendar days count, because toLocalDate drops the time of day.
      val todayUtc = LocalDate.now(ZoneId.of("UTC"))
      val flagsToDelete = allStoredFlags.filter { persistedFlag ->
        val numDaysStale = ChronoUnit.DAYS.between(
          persistedFlag.updated_at_date_time_utc.toLocalDate(),
          todayUtc
        )
        // The comparison is strict: with a threshold of 7, a row 10 days old is deleted, but one
        // exactly 7 days old is kept.
        numDaysStale > staleAfterNumDays
      }
      // Each row is deleted by its key, target and target value, with one query per row.
      flagsToDelete.forEach { flag ->
        queries.deleteFlag(flag.flagKey, flag.flagTarget, flag.flagTargetValue)
      }
    }
  }
}
