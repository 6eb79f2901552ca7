// Stand-in for the SQL query runtime, 1.x API (not served): written from this project's callers.
package com.squareup.sqldelight

import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * A select whose rows [mapper] turns into [RowType]. While it has listeners the query sits in
 * [queries], the list its Transacter walks to tell listeners that a write changed the table.
 */
abstract class Query<out RowType : Any>(
  private val queries: MutableList<Query<*>>,
  val mapper: (SqlCursor) -> RowType,
) {
  private val listeners = copyOnWriteList<Listener>()

  /** Runs the select; the caller closes the cursor. */
  abstract fun execute(): SqlCursor

  fun executeAsList(): List<RowType> = execute().use { cursor ->
    val rows = ArrayList<RowType>()
    while (cursor.next()) rows += mapper(cursor)
    rows
  }

  fun executeAsOne(): RowType = executeAsOneOrNull() ?: throw NullPointerException("ResultSet returned null for $this")

  fun executeAsOneOrNull(): RowType? = execute().use { cursor ->
    if (!cursor.next()) return null
    val row = mapper(cursor)
    check(!cursor.next()) { "ResultSet returned more than 1 row for $this" }
    row
  }

  /** Tells every listener that the results may have changed. */
  fun notifyDataChanged() {
    listeners.forEach { it.queryResultsChanged() }
  }

  fun addListener(listener: Listener) = synchronized(listeners) {
    if (listeners.isEmpty()) queries.add(this)
    listeners.add(listener)
  }

  fun removeListener(listener: Listener) = synchronized(listeners) {
    listeners.remove(listener)
    if (listeners.isEmpty()) queries.remove(this)
  }

  fun interface Listener {
    fun queryResultsChanged()
  }
}

/** A query that runs the fixed [query] text with no arguments. */
fun <RowType : Any> Query(
  identifier: Int,
  queries: MutableList<Query<*>>,
  driver: SqlDriver,
  fileName: String,
  label: String,
  query: String,
  mapper: (SqlCursor) -> RowType,
): Query<RowType> = object : Query<RowType>(queries, mapper) {
  override fun execute(): SqlCursor = driver.executeQuery(identifier, query, 0)
  override fun toString() = "$fileName:$label"
}
