// Stand-in for the SQL query runtime, 1.x API (not served): the column adapters that generated
// table classes hold, written from this project's callers.
package com.squareup.sqldelight

/** Maps a column value of type [S] stored in the database to [T] and back. */
interface ColumnAdapter<T : Any, S> {
  fun decode(databaseValue: S): T
  fun encode(value: T): S
}

/** Stores an enum by its constant name. */
class EnumColumnAdapter<T : Enum<T>>(private val enumValues: Array<T>) : ColumnAdapter<T, String> {
  override fun decode(databaseValue: String): T = enumValues.first { it.name == databaseValue }
  override fun encode(value: T): String = value.name
}

inline fun <reified T : Enum<T>> EnumColumnAdapter(): EnumColumnAdapter<T> = EnumColumnAdapter(enumValues())
