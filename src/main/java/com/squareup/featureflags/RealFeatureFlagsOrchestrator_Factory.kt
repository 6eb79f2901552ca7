/*
 * Builds RealFeatureFlagsOrchestrator from six providers: the flag load scheduler, in-memory
 * storage, persistence, the bootstrap coroutine context, database cleanup tasks and database
 * analytics. The factory keeps the providers and resolves them only inside get, so constructing it
 * or calling create touches none of the dependencies. Each get resolves every provider again and
 * returns a new orchestrator. newInstance is the direct path when the dependencies are already at
 * hand.
 */
package com.squareup.featureflags

import com.squareup.featureflags.analytics.DatabaseAnalytics
import com.squareup.featureflags.database.FeatureFlagsPersistence
import com.squareup.featureflags.database.FeatureFlagsPersistenceCleanupTasks
import com.squareup.featureflags.network.LatestFlagsLoadScheduler
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext

internal class RealFeatureFlagsOrchestrator_Factory(
  private val flagsLoadScheduler: Provider<LatestFlagsLoadScheduler>,
  private val memoryStorage: Provider<FeatureFlagsInMemoryStorage>,
  private val persistence: Provider<FeatureFlagsPersistence>,
  private val bootstrapContext: Provider<CoroutineContext>,
  private val dbCleanupTasks: Provider<FeatureFlagsPersistenceCleanupTasks>,
  private val databaseAnalytics: Provider<DatabaseAnalytics>,
) : Factory<RealFeatureFlagsOrchestrator> {
  /**
   * Providers are resolved in constructor parameter order, so if one throws, the later ones are
   * never resolved.
   */
  override fun `get`(): RealFeatureFlagsOrchestrator = newInstance(
    flagsLoadScheduler.get(), memoryStorage.get(), persistence.get(), bootstrapContext.get(),
    dbCleanupTasks.get(), databaseAnalytics.get(),
  )

  companion object {
    @JvmStatic
    fun create(
      flagsLoadScheduler: Provider<LatestFlagsLoadScheduler>,
      memoryStorage: Provider<FeatureFlagsInMemoryStorage>,
      persistence: Provider<FeatureFlagsPersistence>,
      bootstrapContext: Provider<CoroutineContext>,
      dbCleanupTasks: Provider<FeatureFlagsPersistenceCleanupTasks>,
      databaseAnalytics: Provider<DatabaseAnalytics>,
    ) = RealFeatureFlagsOrchestrator_Factory(
      flagsLoadScheduler, memoryStorage, persistence, bootstrapContext, dbCleanupTasks, databaseAnalytics,
    )

    @JvmStatic
    fun newInstance(
      flagsLoadScheduler: LatestFlagsLoadScheduler,
      memoryStorage: FeatureFlagsInMemoryStorage,
      persistence: FeatureFlagsPersistence,
      bootstrapContext: CoroutineContext,
      dbCleanupTasks: FeatureFlagsPersistenceCleanupTasks,
      databaseAnalytics: DatabaseAnalytics,
    ) = RealFeatureFlagsOrchestrator(
      flagsLoadScheduler, memoryStorage, persistence, bootstrapContext, dbCleanupTasks, databaseAnalytics,
    )
  }
}
