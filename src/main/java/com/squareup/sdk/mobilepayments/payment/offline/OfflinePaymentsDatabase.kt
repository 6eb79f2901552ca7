/*
 * Keeps offline payments in one SQLite table through hand-written SQL on a SQLDelight driver.
 * RealOfflinePaymentsDatabase runs every statement on the single OfflinePaymentsSqliteDriver,
 * binds values by position, and maps rows back with toRow. Schema creates the table when the
 * database file is first opened.
 */
package com.squareup.sdk.mobilepayments.payment.offline

import android.app.Application
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import javax.inject.Inject

/** One row of the offline payments table. */
class OfflinePaymentRow(
  val localId: String,
  val idempotencyKey: String,
  val applicationId: String,
  val locationId: String,
  val amount: Long,
  val status: String,
  val createdAt: Long,
  val paymentJson: String,
  val payload: String,
  val clientVersion: String,
  val sdkVersion: Long
)

/** The payments taken offline, kept in SQLite until uploaded. */
interface OfflinePaymentsDatabase {
  fun insert(row: OfflinePaymentRow)

  /** Sum of the amounts of [locationId]'s payments in one of [statuses]. */
  fun sumAmount(locationId: String, statuses: List<String>): Long

  /** Rows matching the given column value, oldest first. */
  fun select(column: Column, value: String): List<OfflinePaymentRow>

  fun updateStatus(localId: String, status: String)

  /** Deletes the rows of other application ids; gives how many were deleted. */
  fun deleteWithDifferentAppId(applicationId: String): Int

  /**
   * The constant names double as SQL column names: select splices column.name straight into its
   * query, so each name must match a column of the table in Schema.
   */
  enum class Column { location_id, status }
}

/**
 * Delegates every SqlDriver call to an Android SQLite driver over one database file; that driver
 * runs Schema.create when the file is first made.
 */
@SingleIn(AppScope::class)
class OfflinePaymentsSqliteDriver @Inject constructor(application: Application) :
  SqlDriver by AndroidSqliteDriver(RealOfflinePaymentsDatabase.Schema, application, "mpsdk_offline_payments.db")

@SingleIn(AppScope::class)
class RealOfflinePaymentsDatabase @Inject constructor(
  private val sqliteDriver: OfflinePaymentsSqliteDriver
) : OfflinePaymentsDatabase {

  /**
   * Binds by position, so this order must follow the column order of the CREATE TABLE in Schema.
   * local_id is the primary key, so SQLite refuses a second row with the same local id.
   */
  override fun insert(row: OfflinePaymentRow) = sqliteDriver.execute(
    null, "INSERT INTO offline_payments VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 11
  ) {
    bindString(1, row.localId)
    bindString(2, row.idempotencyKey)
    bindString(3, row.applicationId)
    bindString(4, row.locationId)
    bindLong(5, row.amount)
    bindString(6, row.status)
    bindLong(7, row.createdAt)
    bindString(8, row.paymentJson)
    bindString(9, row.payload)
    bindString(10, row.clientVersion)
    bindLong(11, row.sdkVersion)
  }

  /**
   * Adds one placeholder per status after the location's: for two statuses the clause is IN (?, ?)
   * with three arguments, the location bound at 1 and the statuses at 2 and 3. TOTAL gives a
   * floating-point result, 0.0 when no row matches, so it is read as text and turned into a Long.
   */
  override fun sumAmount(locationId: String, statuses: List<String>): Long = sqliteDriver.executeQuery(
    null,
    "SELECT TOTAL(amount) FROM offline_payments WHERE location_id = ? AND status IN " +
      statuses.joinToString(prefix = "(", postfix = ")") { "?" },
    statuses.size + 1
  ) {
    bindString(1, locationId)
    statuses.forEachIndexed { i, status -> bindString(i + 2, status) }
  }.use { cursor -> if (cursor.next()) cursor.getString(0)!!.toDouble().toLong() else 0L }

  /**
   * Reads rows one at a time until the cursor runs out; no match gives an empty list.
   */
  override fun select(column: OfflinePaymentsDatabase.Column, value: String): List<OfflinePaymentRow> =
    sqliteDriver.executeQuery(
      null, "SELECT * FROM offline_payments WHERE ${column.name} = ? ORDER BY created_at", 1
    ) { bindString(1, value) }.use { cursor ->
      generateSequence { if (cursor.next()) cursor.toRow() else null }.toList()
    }

  override fun updateStatus(localId: String, status: String) = sqliteDriver.execute(
    null, "UPDATE offline_payments SET status = ? WHERE local_id = ?", 2
  ) {
    bindString(1, status)
    bindString(2, localId)
  }

  /**
   * The count is read with the same condition before the delete runs, so it gives how many rows
   * the delete is about to remove.
   */
  override fun deleteWithDifferentAppId(applicationId: String): Int {
    val count = sqliteDriver.executeQuery(
      null, "SELECT COUNT(*) FROM offline_payments WHERE application_id != ?", 1
    ) { bindString(1, applicationId) }.use { if (it.next()) it.getLong(0)!!.toInt() else 0 }
    sqliteDriver.execute(null, "DELETE FROM offline_payments WHERE application_id != ?", 1) {
      bindString(1, applicationId)
    }
    return count
  }

  /**
   * Reads by column index, which follows the CREATE TABLE order because select uses SELECT *.
   */
  private fun SqlCursor.toRow() = OfflinePaymentRow(
    getString(0)!!, getString(1)!!, getString(2)!!, getString(3)!!, getLong(4)!!, getString(5)!!,
    getLong(6)!!, getString(7)!!, getString(8)!!, getString(9)!!, getLong(10)!!
  )

  object Schema : SqlDriver.Schema {
    override val version: Int
      get() = 1

    override fun create(driver: SqlDriver) {
      driver.execute(null, """
          |CREATE TABLE offline_payments (
          |  local_id TEXT NOT NULL PRIMARY KEY,
          |  idempotency_key TEXT NOT NULL,
          |  application_id TEXT NOT NULL,
          |  location_id TEXT NOT NULL,
          |  amount INTEGER NOT NULL,
          |  status TEXT NOT NULL,
          |  created_at INTEGER NOT NULL,
          |  payment_json TEXT NOT NULL,
          |  payload TEXT NOT NULL,
          |  client_version TEXT NOT NULL,
          |  sdk_version INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
    }

    override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {}
  }
}
