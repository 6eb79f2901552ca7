// Stand-in for the SQL query runtime, 1.x API (not served): written from this project's callers.
package com.squareup.sqldelight.db

import com.squareup.sqldelight.Transacter
import java.io.Closeable

/** Runs SQL statements on one database. */
interface SqlDriver : Closeable {
  /** Runs a statement that returns no rows; [binders] binds its [parameters] placeholders (1-based). */
  fun execute(identifier: Int?, sql: String, parameters: Int, binders: (SqlPreparedStatement.() -> Unit)? = null)

  fun executeQuery(identifier: Int?, sql: String, parameters: Int, binders: (SqlPreparedStatement.() -> Unit)? = null): SqlCursor

  /** Begins a transaction, nested in the current one if there is one. */
  fun newTransaction(): Transacter.Transaction

  /** The innermost open transaction of the calling thread. */
  fun currentTransaction(): Transacter.Transaction?

  /** Creates and migrates the tables of a database. */
  interface Schema {
    val version: Int
    fun create(driver: SqlDriver)
    fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int)
  }
}

interface SqlPreparedStatement {
  fun bindString(index: Int, string: String?)
  fun bindLong(index: Int, long: Long?)
}

/** Rows of a select; columns are 0-based. */
interface SqlCursor : Closeable {
  fun next(): Boolean
  fun getString(index: Int): String?
  fun getLong(index: Int): Long?
}
