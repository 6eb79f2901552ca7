/*
 * Exposes each provider of the flag database and thread modules as a Factory. Each factory
 * forwards get() to the module method, after first resolving any Provider it holds. Each also
 * checks the result for null, using a shared message, before handing it back. The static create
 * and provide functions are JVM statics, so Java callers can use them without an instance.
 */
package com.squareup.featureflags

import android.app.Application
import android.content.SharedPreferences
import com.squareup.featureflags.impl.Database
import com.squareup.sqldelight.db.SqlDriver
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.io.File
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext

/**
 * This is the message carried by the exception thrown whenever a module method returns null.
 */
private const val NOT_NULL = "Cannot return null from a non-@Nullable @Provides method"

/**
 * The Application is resolved on every get(), and the file path comes from FeatureFlagsDbModule's
 * fixed database name.
 */
class FeatureFlagsDbModule_ProvideDatabaseFileFactory(private val application: Provider<Application>) : Factory<File> {
  override fun `get`(): File = provideDatabaseFile(application.get())

  companion object {
    @JvmStatic fun create(application: Provider<Application>) = FeatureFlagsDbModule_ProvideDatabaseFileFactory(application)

    // If the module method returns null, checkNotNull throws with NOT_NULL, so callers never see a
    // null file.
    @JvmStatic fun provideDatabaseFile(application: Application): File =
      Preconditions.checkNotNull(FeatureFlagsDbModule.provideDatabaseFile(application), NOT_NULL)
  }
}

/**
 * Each get() creates a new AndroidSqliteDriver over the same database name, because the module
 * method constructs one per call.
 */
class FeatureFlagsDbModule_ProvidesDatabaseDriverFactory(private val application: Provider<Application>) : Factory<SqlDriver> {
  override fun `get`(): SqlDriver = providesDatabaseDriver(application.get())

  companion object {
    @JvmStatic fun create(application: Provider<Application>) = FeatureFlagsDbModule_ProvidesDatabaseDriverFactory(application)

    @JvmStatic fun providesDatabaseDriver(application: Application): SqlDriver =
      Preconditions.checkNotNull(FeatureFlagsDbModule.providesDatabaseDriver(application), NOT_NULL)
  }
}

/**
 * Each get() pulls a driver from the provider before building a Database. If that provider is
 * unscoped, this means a new driver each time.
 */
class FeatureFlagsDbModule_ProvidesDatabaseFactory(private val driver: Provider<SqlDriver>) : Factory<Database> {
  override fun `get`(): Database = providesDatabase(driver.get())

  companion object {
    @JvmStatic fun create(driver: Provider<SqlDriver>) = FeatureFlagsDbModule_ProvidesDatabaseFactory(driver)

    // Adapters for enum and time columns are attached inside
    // FeatureFlagsDbModule.providesDatabase, not here.
    @JvmStatic fun providesDatabase(driver: SqlDriver): Database =
      Preconditions.checkNotNull(FeatureFlagsDbModule.providesDatabase(driver), NOT_NULL)
  }
}

/**
 * Each get() goes through singleThread, so every call starts a separate daemon executor thread
 * named feature-flags-db.
 */
object FeatureFlagsDbModule_ProvidesDedicatedDatabaseThreadFactory : Factory<CoroutineContext> {
  override fun `get`(): CoroutineContext = providesDedicatedDatabaseThread()

  @JvmStatic fun create() = this

  @JvmStatic fun providesDedicatedDatabaseThread(): CoroutineContext =
    Preconditions.checkNotNull(FeatureFlagsDbModule.providesDedicatedDatabaseThread(), NOT_NULL)
}

/**
 * Like the database thread factory, every get() creates another single daemon thread, this one
 * named feature-flags-bootstrap.
 */
object FeatureFlagsThreadModule_ProvidesBootstrapThreadFactory : Factory<CoroutineContext> {
  override fun `get`(): CoroutineContext = providesBootstrapThread()

  @JvmStatic fun create() = this

  @JvmStatic fun providesBootstrapThread(): CoroutineContext =
    Preconditions.checkNotNull(FeatureFlagsThreadModule.providesBootstrapThread(), NOT_NULL)
}

/**
 * The Application is resolved per call, and the module method opens the same private preferences
 * file each time.
 */
class FeatureFlagsSharedPrefsProvider_ProvideDevicePreferencesFactory(
  private val application: Provider<Application>,
) : Factory<SharedPreferences> {
  override fun `get`(): SharedPreferences = provideDevicePreferences(application.get())

  companion object {
    @JvmStatic fun create(application: Provider<Application>) = FeatureFlagsSharedPrefsProvider_ProvideDevicePreferencesFactory(application)

    // If the module method returns null, this throws with NOT_NULL instead of returning.
    @JvmStatic fun provideDevicePreferences(application: Application): SharedPreferences =
      Preconditions.checkNotNull(FeatureFlagsSharedPrefsProvider.provideDevicePreferences(application), NOT_NULL)
  }
}
