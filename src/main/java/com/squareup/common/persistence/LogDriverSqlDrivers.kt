/*
 * Opens SQLDelight drivers for the queued-log store in two ways, both on AndroidSqliteDriver with
 * the application as context: in a named database file that persists, or in memory. Each
 * implementation has a small factory that reads the application from a provider and builds the
 * driver.
 */
package com.squareup.common.persistence

import android.app.Application
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import dagger.internal.Factory
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Qualifier
import kotlin.jvm.JvmStatic

/** Opens the SQL store that queued logs are kept in before upload. */
interface LogDriverSqlDriver {
  /**
   * Each open() call builds a new driver for the given schema; neither implementation caches
   * drivers.
   */
  fun open(schema: SqlDriver.Schema): SqlDriver
}

/** The store in a database file, which survives restarts. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class LogDriverSqlFileDriver

/** The store in memory, lost when the process ends. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class LogDriverInMemoryDriver

class RealSqliteFileDriver @Inject constructor(private val application: Application) : LogDriverSqlDriver {
  /**
   * The file name is fixed, so every driver opened this way works on the same database file in the
   * app's database directory.
   */
  override fun open(schema: SqlDriver.Schema): SqlDriver = AndroidSqliteDriver(schema, application, "logdriver.db")
}

class RealSqliteInMemoryDriver @Inject constructor(private val application: Application) : LogDriverSqlDriver {
  /**
   * A null name makes Android's SQLite helper open a private in-memory database, so each driver
   * opened here starts empty and loses its rows once closed.
   */
  override fun open(schema: SqlDriver.Schema): SqlDriver = AndroidSqliteDriver(schema, application, null)
}

class RealSqliteFileDriver_Factory(private val application: Provider<Application>) : Factory<RealSqliteFileDriver> {
  /**
   * Each get() reads the application from the provider and builds a new driver object.
   */
  override fun get() = newInstance(application.get())

  companion object {
    @JvmStatic fun create(application: Provider<Application>) = RealSqliteFileDriver_Factory(application)
    @JvmStatic fun newInstance(application: Application) = RealSqliteFileDriver(application)
  }
}

class RealSqliteInMemoryDriver_Factory(private val application: Provider<Application>) : Factory<RealSqliteInMemoryDriver> {
  override fun get() = newInstance(application.get())

  companion object {
    @JvmStatic fun create(application: Provider<Application>) = RealSqliteInMemoryDriver_Factory(application)
    @JvmStatic fun newInstance(application: Application) = RealSqliteInMemoryDriver(application)
  }
}
