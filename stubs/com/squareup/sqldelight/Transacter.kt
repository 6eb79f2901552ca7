// Stand-in for the SQL query runtime, 1.x API (not served): written from this project's callers.
package com.squareup.sqldelight

import com.squareup.sqldelight.db.SqlDriver

interface Transacter {
  /**
   * Runs [body] in a transaction: its writes are kept only if it (and every transaction nested in
   * it) returns normally, and the queries it changed are told after the outermost one commits.
   */
  fun transaction(noEnclosing: Boolean = false, body: () -> Unit)

  /** A driver's transaction; [endTransaction] commits or rolls back. */
  abstract class Transaction {
    abstract val enclosingTransaction: Transaction?
    internal val pendingNotifications = LinkedHashMap<Int, () -> List<Query<*>>>()
    internal var childFailed = false

    abstract fun endTransaction(successful: Boolean)
  }
}

abstract class TransacterImpl(private val driver: SqlDriver) : Transacter {
  /** Tells the queries of [queryList] now, or when the current transaction commits. */
  protected fun notifyQueries(identifier: Int, queryList: () -> List<Query<*>>) {
    var root = driver.currentTransaction()
    if (root == null) {
      queryList().forEach { it.notifyDataChanged() }
      return
    }
    while (true) root = root!!.enclosingTransaction ?: break
    root!!.pendingNotifications.putIfAbsent(identifier, queryList)
  }

  /** "(?, ?, ...)" with [count] placeholders. */
  protected fun createArguments(count: Int): String = List(count) { "?" }.joinToString(prefix = "(", postfix = ")")

  override fun transaction(noEnclosing: Boolean, body: () -> Unit) {
    val enclosing = driver.currentTransaction()
    check(enclosing == null || !noEnclosing) { "Already in a transaction" }
    val transaction = driver.newTransaction()
    var successful = false
    try {
      body()
      successful = true
    } finally {
      transaction.endTransaction(successful)
      if (enclosing != null) {
        if (!successful || transaction.childFailed) enclosing.childFailed = true
      } else if (successful && !transaction.childFailed) {
        transaction.pendingNotifications.values.flatMap { it() }.distinct().forEach { it.notifyDataChanged() }
      }
    }
  }
}
