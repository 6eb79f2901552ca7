/*
 * Gathers size statistics about the flag database and sends them through the relay as one
 * DatabaseStats event. RealDatabaseAnalytics runs two count queries and reads the file length on
 * the database context. It sends the event only after leaving that context. The factory builds it
 * from providers.
 */
package com.squareup.featureflags.analytics

import com.squareup.featureflags.impl.Database
import dagger.internal.Factory
import java.io.File
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/** Reports how much the flag database holds. */
interface DatabaseAnalytics {
  suspend fun reportDatabaseAnalytics()
}

class RealDatabaseAnalytics @Inject constructor(
  private val relay: AnalyticsEventsRelay,
  private val database: Database,
  private val databaseFile: File,
  private val dbContext: CoroutineContext,
) : DatabaseAnalytics {
  override suspend fun reportDatabaseAnalytics() {
    // The three reads share one withContext block but no transaction, so a write between them can
    // make the counts and the file size disagree slightly.
    val event = withContext(dbContext) {
      val queries = database.featureFlagsQueries
      FeatureFlagAnalyticsEvent.DatabaseStats(
        numberOfStoredFlags = queries.numberOfStoredFlags().executeAsOne(),
        targetValuesPerTarget = queries.numberOfDistinctTargets().executeAsList()
          .associate { it.flagTarget.name to it.numberOfTargetValues },
        databaseFileSizeBytes = databaseFile.length(),
      )
    }
    // sendEvent never suspends; if the relay cannot take the event, these stats are dropped.
    relay.sendEvent(event)
  }
}

class RealDatabaseAnalytics_Factory(
  private val relay: Provider<AnalyticsEventsRelay>,
  private val database: Provider<Database>,
  private val databaseFile: Provider<File>,
  private val dbContext: Provider<CoroutineContext>,
) : Factory<RealDatabaseAnalytics> {
  override fun `get`(): RealDatabaseAnalytics =
    newInstance(relay.get(), database.get(), databaseFile.get(), dbContext.get())

  companion object {
    @JvmStatic
    fun create(
      relay: Provider<AnalyticsEventsRelay>,
      database: Provider<Database>,
      databaseFile: Provider<File>,
      dbContext: Provider<CoroutineContext>,
    ): RealDatabaseAnalytics_Factory = RealDatabaseAnalytics_Factory(relay, database, databaseFile, dbContext)

    @JvmStatic
    fun newInstance(
      relay: AnalyticsEventsRelay,
      database: Database,
      databaseFile: File,
      dbContext: CoroutineContext,
    ): RealDatabaseAnalytics = RealDatabaseAnalytics(relay, database, databaseFile, dbContext)
  }
}
