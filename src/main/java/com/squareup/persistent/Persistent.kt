package com.squareup.persistent

/** A value kept in a file; the async calls read and write on the file thread and answer on the main thread. */
interface Persistent<T> {
  /** Reads the value now; null when none is stored. */
  fun get(): T?

  fun set(value: T)

  fun getAsync(callback: (T?) -> Unit)

  fun setAsync(value: T, done: (() -> Unit)? = null)

  fun delete()
}
