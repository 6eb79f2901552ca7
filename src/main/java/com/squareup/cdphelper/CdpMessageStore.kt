package com.squareup.cdphelper

import com.squareup.cdp.internal.json.CdpMessageJson
import com.squareup.cdp.internal.json.CdpMessageJsonJsonAdapter
import com.squareup.cdp.internal.json.CdpTimestampAdapter
import com.squareup.common.persistence.LogDriverSqlDriver
import com.squareup.moshi.Moshi
import com.squareup.sqldelight.db.SqlDriver

/** The CDP messages waiting for upload, oldest first, in a table of the log store's database. */
internal class CdpMessageStore(sqlDriver: LogDriverSqlDriver) {
  private val driver: SqlDriver = sqlDriver.open(Schema)
  private val adapter = CdpMessageJsonJsonAdapter(Moshi.Builder().add(CdpTimestampAdapter()).build())

  init {
    // The database may have been created by another log store's schema first.
    Schema.create(driver)
  }

  fun add(message: CdpMessageJson) =
    driver.execute(null, "INSERT INTO cdp_message (json) VALUES (?)", 1) { bindString(1, adapter.toJson(message)) }

  fun count(): Long = driver.executeQuery(null, "SELECT COUNT(*) FROM cdp_message", 0).use { cursor ->
    if (cursor.next()) cursor.getLong(0) ?: 0L else 0L
  }

  /** Up to [limit] of the oldest messages, with the id of the last one. */
  fun oldest(limit: Int): Pair<List<CdpMessageJson>, Long> {
    val messages = mutableListOf<CdpMessageJson>()
    var lastId = -1L
    driver.executeQuery(null, "SELECT id, json FROM cdp_message ORDER BY id LIMIT ?", 1) { bindLong(1, limit.toLong()) }
      .use { cursor ->
        while (cursor.next()) {
          lastId = cursor.getLong(0)!!
          messages += adapter.fromJson(cursor.getString(1)!!)!!
        }
      }
    return messages to lastId
  }

  /** Drops the messages up to and including [id]. */
  fun deleteThrough(id: Long) =
    driver.execute(null, "DELETE FROM cdp_message WHERE id <= ?", 1) { bindLong(1, id) }

  /** Drops the [count] oldest messages. */
  fun dropOldest(count: Long) = driver.execute(
    null, "DELETE FROM cdp_message WHERE id IN (SELECT id FROM cdp_message ORDER BY id LIMIT ?)", 1
  ) { bindLong(1, count) }

  private object Schema : SqlDriver.Schema {
    override val version: Int = 1

    override fun create(driver: SqlDriver) = driver.execute(
      null, "CREATE TABLE IF NOT EXISTS cdp_message (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL)", 0
    )

    override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {}
  }
}
