package com.squareup.featureflags.database

import javax.inject.Qualifier

/** Removes stored flags that no longer matter. */
interface FeatureFlagsPersistenceCleanupTasks {
  suspend fun runCleanupTasks()
}

/** The clock / current time the flag library reads. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureFlagsTime

/** The coroutine context the flag database is used on. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureFlagsDatabaseContext

/** The type of a stored flag value; NoValue rows hold a [PersistedMissingValueReason] instead. */
enum class PersistedFlagValueType { String, Int, Bool, Float, NoValue }

enum class PersistedMissingValueReason { Misconfiguration, NotInProject, ServiceError }
