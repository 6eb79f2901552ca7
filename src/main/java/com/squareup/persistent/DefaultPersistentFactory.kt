/*
 * Creates Persistent values backed by AtomicSyncedValue JSON files. Sync calls reach the file
 * directly on the caller's thread. Async calls run on fileThread and post their result or
 * completion to mainThread.
 */
package com.squareup.persistent

import com.google.gson.Gson
import com.squareup.thread.executor.MainThread
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.Executor
import javax.inject.Inject

/** Makes [Persistent] values stored as JSON files, written on [fileThread] and reported on [mainThread]. */
class DefaultPersistentFactory @Inject constructor(
  private val gson: Gson,
  private val fileThread: Executor,
  private val mainThread: MainThread,
) {
  /**
   * Each call makes a new wrapper with its own AtomicSyncedValue, so two wrappers over the same
   * file do not share a lock.
   */
  fun <T> getJsonFile(file: File, type: Type): Persistent<T> = JsonFilePersistent(file, type)

  private inner class JsonFilePersistent<T>(file: File, type: Type) : Persistent<T> {
    private val value = AtomicSyncedValue<T>(file, gson, type)

    override fun get(): T? = value.get()

    override fun set(value: T) = this.value.set(value)

    override fun getAsync(callback: (T?) -> Unit) = fileThread.execute {
      val read = get()
      // The value is read on the file thread before posting, so the callback runs on the main
      // thread with the value as it was read.
      mainThread.post { callback(read) }
    }

    override fun setAsync(value: T, done: (() -> Unit)?) = fileThread.execute {
      set(value)
      // If set throws, the exception ends the task on the executor and done is never posted.
      if (done != null) mainThread.post { done() }
    }

    override fun delete() = value.clear()
  }
}
