/*
 * Factories for the database layer: the type mapper built from a threeten Clock, the SQL
 * persistence built from the database, the mapper and a coroutine context, and the cleanup tasks.
 * Each factory keeps providers and resolves them only when get is called, building a new object
 * every time. create wraps providers, and newInstance takes resolved values. The cleanup-task
 * factory alone hands over the client as a dagger Lazy instead of resolving it.
 */
package com.squareup.featureflags.database

import com.squareup.featureflags.FeatureFlag
import com.squareup.featureflags.FeatureFlagsClient
import com.squareup.featureflags.impl.Database
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import org.threeten.bp.Clock

class PersistedTypesMapper_Factory(private val clock: Provider<Clock>) : Factory<PersistedTypesMapper> {
  override fun `get`(): PersistedTypesMapper = newInstance(clock.get())

  companion object {
    @JvmStatic fun create(clock: Provider<Clock>) = PersistedTypesMapper_Factory(clock)

    @JvmStatic fun newInstance(clock: Clock) = PersistedTypesMapper(clock)
  }
}

class SqlFeatureFlagsPersistence_Factory(
  private val database: Provider<Database>,
  private val persistenceMapper: Provider<PersistedTypesMapper>,
  private val dbContext: Provider<CoroutineContext>,
) : Factory<SqlFeatureFlagsPersistence> {
  /**
   * The mapper is resolved from its provider here, so each persistence gets whatever that binding
   * supplies.
   */
  override fun `get`(): SqlFeatureFlagsPersistence = newInstance(database.get(), persistenceMapper.get(), dbContext.get())

  companion object {
    @JvmStatic
    fun create(
      database: Provider<Database>,
      persistenceMapper: Provider<PersistedTypesMapper>,
      dbContext: Provider<CoroutineContext>,
    ) = SqlFeatureFlagsPersistence_Factory(database, persistenceMapper, dbContext)

    @JvmStatic
    fun newInstance(database: Database, persistenceMapper: PersistedTypesMapper, dbContext: CoroutineContext) =
      SqlFeatureFlagsPersistence(database, persistenceMapper, dbContext)
  }
}

class RealFeatureFlagsPersistenceCleanupTasks_Factory(
  private val registeredFlags: Provider<Set<FeatureFlag>>,
  private val database: Provider<Database>,
  private val dbContext: Provider<CoroutineContext>,
  private val lazyFeatureFlagsClient: Provider<FeatureFlagsClient>,
) : Factory<RealFeatureFlagsPersistenceCleanupTasks> {
  /**
   * DoubleCheck.lazy resolves the client on the first Lazy.get and then caches it. Resolving it
   * eagerly would loop: the client needs the orchestrator, and the orchestrator needs these
   * cleanup tasks.
   */
  override fun `get`(): RealFeatureFlagsPersistenceCleanupTasks =
    newInstance(registeredFlags.get(), database.get(), dbContext.get(), DoubleCheck.lazy(lazyFeatureFlagsClient))

  companion object {
    @JvmStatic
    fun create(
      registeredFlags: Provider<Set<FeatureFlag>>,
      database: Provider<Database>,
      dbContext: Provider<CoroutineContext>,
      lazyFeatureFlagsClient: Provider<FeatureFlagsClient>,
    ) = RealFeatureFlagsPersistenceCleanupTasks_Factory(registeredFlags, database, dbContext, lazyFeatureFlagsClient)

    // Takes a ready Lazy, so a caller outside get decides how the client is deferred.
    @JvmStatic
    fun newInstance(
      registeredFlags: Set<FeatureFlag>,
      database: Database,
      dbContext: CoroutineContext,
      lazyFeatureFlagsClient: Lazy<FeatureFlagsClient>,
    ) = RealFeatureFlagsPersistenceCleanupTasks(registeredFlags, database, dbContext, lazyFeatureFlagsClient)
  }
}
