/*
 * Builds what flag storage needs: a database file and driver under one name, the database with its
 * column adapters, and two single-thread coroutine contexts for database and bootstrap work. It
 * also opens a preferences file read before bootstrap. The provide methods carry no scope, so each
 * request builds anew, whether a driver, a thread or a Database.
 */
package com.squareup.featureflags

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.squareup.dagger.AppScope
import com.squareup.featureflags.bootstrap.FeatureFlagsBootstrapThread
import com.squareup.featureflags.database.FeatureFlagsDatabaseContext
import com.squareup.featureflags.database.PersistedFlagTarget
import com.squareup.featureflags.database.PersistedFlagValueType
import com.squareup.featureflags.database.PersistedMissingValueReason
import com.squareup.featureflags.db.Feature_flags
import com.squareup.featureflags.impl.Database
import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.EnumColumnAdapter
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.Executors
import javax.inject.Named
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asCoroutineDispatcher
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import shadow.com.squareup.anvil.annotations.ContributesTo

/**
 * The file path and the driver share this name, so both refer to the same SQLite file.
 */
private const val DATABASE_NAME = "feature_flags.db"

/** Builds the flag database (file, driver, adapters) and the thread it is used on. */
@Module
@ContributesTo(AppScope::class)
object FeatureFlagsDbModule {
  /**
   * This only computes the path inside the app's databases directory and opens nothing.
   */
  @Provides
  fun provideDatabaseFile(application: Application): File = application.getDatabasePath(DATABASE_NAME)

  /**
   * The driver opens or creates the file under DATABASE_NAME with Database.Schema.
   */
  @Provides
  fun providesDatabaseDriver(application: Application): SqlDriver =
    AndroidSqliteDriver(Database.Schema, application, DATABASE_NAME)

  /**
   * EnumColumnAdapter stores each constant by its name. Renaming a Persisted enum constant
   * therefore makes rows written under the old name fail to decode.
   */
  @Provides
  fun providesDatabase(driver: SqlDriver): Database = Database(
    driver,
    Feature_flags.Adapter(
      missingValueReasonAdapter = EnumColumnAdapter<PersistedMissingValueReason>(),
      flagValueTypeAdapter = EnumColumnAdapter<PersistedFlagValueType>(),
      flagTargetAdapter = EnumColumnAdapter<PersistedFlagTarget>(),
      updated_at_date_time_utcAdapter = UtcDateTimeAdapter,
    ),
  )

  /**
   * Qualified so it is not confused with the bootstrap thread. All coroutines in this context run
   * one at a time on one thread, which keeps database work in order.
   */
  @Provides
  @FeatureFlagsDatabaseContext
  fun providesDedicatedDatabaseThread(): CoroutineContext = singleThread("feature-flags-db")
}

/**
 * Stores times as SQLite's CURRENT_TIMESTAMP writes them ("yyyy-MM-dd HH:mm:ss", UTC), so rows
 * stamped by the column default and rows written through this adapter read back alike.
 */
internal object UtcDateTimeAdapter : ColumnAdapter<LocalDateTime, String> {
  /**
   * The pattern has no zone and no fraction of a second. For example, a time of 12:30:45.9 is
   * written as 12:30:45 and reads back without the .9.
   */
  private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

  /**
   * Text in any other shape, such as with a T separator or fractional seconds, makes parse throw
   * DateTimeParseException.
   */
  override fun decode(databaseValue: String): LocalDateTime = LocalDateTime.parse(databaseValue, format)

  /**
   * The value is written as it stands, with no zone conversion, so callers must pass a time
   * already in UTC.
   */
  override fun encode(value: LocalDateTime): String = value.format(format)
}

@Module
@ContributesTo(AppScope::class)
object FeatureFlagsThreadModule {
  /**
   * This is a separate thread from the database one, so bootstrap work and database work do not
   * queue behind each other.
   */
  @Provides
  @FeatureFlagsBootstrapThread
  fun providesBootstrapThread(): CoroutineContext = singleThread("feature-flags-bootstrap")
}

/** The preferences file that keeps the last known flag values for reads before bootstrap. */
@Module
@ContributesTo(AppScope::class)
object FeatureFlagsSharedPrefsProvider {
  /**
   * Named so it does not clash with other SharedPreferences bindings. MODE_PRIVATE keeps the file
   * readable only by this app.
   */
  @Provides
  @Named("feature-flags-prefs")
  fun provideDevicePreferences(application: Application): SharedPreferences =
    application.getSharedPreferences("feature_flags_pre_bootstrap", Context.MODE_PRIVATE)
}

/**
 * The thread is a daemon, so it never holds the JVM open. Each call makes a new executor, and the
 * dispatcher built from it runs tasks in submission order on that one thread.
 */
private fun singleThread(name: String): CoroutineContext =
  Executors.newSingleThreadExecutor { runnable -> Thread(runnable, name).apply { isDaemon = true } }
    .asCoroutineDispatcher()
