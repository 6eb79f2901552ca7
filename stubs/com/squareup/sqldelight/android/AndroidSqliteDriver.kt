// Stand-in for the SQL query runtime's Android driver, 1.x API (not served): hands on to
// android.database.sqlite. Written for the project's generated Database to run on.
package com.squareup.sqldelight.android

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteProgram
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.db.SqlPreparedStatement

/** A driver over the database file [name] (in memory when null), created or migrated by [schema]. */
class AndroidSqliteDriver(
  schema: SqlDriver.Schema,
  context: Context,
  name: String? = null,
) : SqlDriver {
  private val transactions = ThreadLocal<Transacter.Transaction?>()
  private val opening = ThreadLocal<SQLiteDatabase?>()
  /**
   * This driver is built on the framework SQLiteOpenHelper and takes no factory or callback
   * arguments. The library's driver opens through an androidx SupportSQLiteOpenHelper, whose
   * factory and callback can be passed to its constructor.
   */
  private val helper = object : SQLiteOpenHelper(context, name, null, schema.version) {
    override fun onCreate(db: SQLiteDatabase) = whileOpening(db) { schema.create(this@AndroidSqliteDriver) }
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
      whileOpening(db) { schema.migrate(this@AndroidSqliteDriver, oldVersion, newVersion) }
  }

  private val database: SQLiteDatabase get() = opening.get() ?: helper.writableDatabase

  private inline fun whileOpening(db: SQLiteDatabase, block: () -> Unit) {
    opening.set(db)
    try { block() } finally { opening.remove() }
  }

  /**
   * The identifier and parameters arguments are ignored here, as in executeQuery, so every call
   * compiles a new statement. The library's Android driver instead keeps compiled statements in a
   * cache keyed by identifier.
   */
  override fun execute(identifier: Int?, sql: String, parameters: Int, binders: (SqlPreparedStatement.() -> Unit)?) {
    database.compileStatement(sql).use { statement ->
      binders?.invoke(ProgramStatement(statement))
      statement.execute()
    }
  }

  override fun executeQuery(identifier: Int?, sql: String, parameters: Int, binders: (SqlPreparedStatement.() -> Unit)?): SqlCursor {
    val cursor = database.rawQueryWithFactory({ _, cursorDriver, editTable, query ->
      binders?.invoke(ProgramStatement(query))
      SQLiteCursor(cursorDriver, editTable, query)
    }, sql, null, null)
    return AndroidCursor(cursor)
  }

  override fun newTransaction(): Transacter.Transaction {
    val db = database
    val enclosing = transactions.get()
    db.beginTransaction()
    val transaction = object : Transacter.Transaction() {
      override val enclosingTransaction = enclosing
      override fun endTransaction(successful: Boolean) {
        check(transactions.get() === this) { "Transaction ended out of order or on another thread" }
        try {
          if (successful) db.setTransactionSuccessful()
          db.endTransaction()
        } finally {
          transactions.set(enclosing)
        }
      }
    }
    transactions.set(transaction)
    return transaction
  }

  override fun currentTransaction(): Transacter.Transaction? = transactions.get()

  override fun close() = helper.close()

  private class ProgramStatement(private val program: SQLiteProgram) : SqlPreparedStatement {
    override fun bindString(index: Int, string: String?) =
      if (string == null) program.bindNull(index) else program.bindString(index, string)

    override fun bindLong(index: Int, long: Long?) =
      if (long == null) program.bindNull(index) else program.bindLong(index, long)
  }

  private class AndroidCursor(private val cursor: Cursor) : SqlCursor {
    override fun next() = cursor.moveToNext()
    override fun getString(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)
    override fun getLong(index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)
    override fun close() = cursor.close()
  }
}
